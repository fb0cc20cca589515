/*
 * Fills one row per ConsumeCardBean with its date text only; no other field of the bean is shown.
 */
package com.pritatec.mlmanager.module.home.statistics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.ConsumeCardBean;

/**
 * 卡消耗统计表左侧固定的日期列
 */
public class CardConsumeDatesAdapter extends BaseQuickAdapter<ConsumeCardBean, BaseViewHolder> {

    public CardConsumeDatesAdapter() {
        super(R.layout.item_card_consume_dates);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsumeCardBean item) {
        helper.setText(R.id.tvDate, item.date);
    }
}
