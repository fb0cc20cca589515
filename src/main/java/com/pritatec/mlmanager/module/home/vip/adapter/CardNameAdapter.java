/*
 * Renders each card name as a checkable text whose checked look follows item.isSelected only, and
 * makes that view non-clickable so it does not handle taps itself.
 */
package com.pritatec.mlmanager.module.home.vip.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.CardNameBean;

public class CardNameAdapter extends BaseQuickAdapter<CardNameBean, BaseViewHolder> {
    public CardNameAdapter() {
        super(R.layout.item_card_name);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardNameBean item) {

            helper.setText(R.id.tv_card_name, item.cardName);
            helper.setChecked(R.id.tv_card_name, item.isSelected);
            helper.getView(R.id.tv_card_name).setClickable(false);


    }
}
