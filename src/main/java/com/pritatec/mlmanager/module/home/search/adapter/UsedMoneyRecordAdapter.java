package com.pritatec.mlmanager.module.home.search.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.ViperCardBean;
import com.pritatec.mlmanager.utils.StringUtil;

/**
 * 刷卡扣费记录：会员、卡名、扣费值、操作时间和操作人
 */
public class UsedMoneyRecordAdapter extends BaseQuickAdapter<ViperCardBean, BaseViewHolder> {

    private final Context context;

    public UsedMoneyRecordAdapter(Context context) {
        super(R.layout.item_used_money_record);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ViperCardBean item) {
        String name = StringUtil.isEmpty(item.trueName) ? item.userName : item.trueName;
        helper.setText(R.id.tv_name, name + "  " + StringUtil.nullToEmpty(item.userMobile));
        helper.setText(R.id.tv_card_name, item.cardName);
        helper.setText(R.id.tv_value, StringUtil.nullToEmpty(item.feeValue));
        helper.setText(R.id.tv_date, StringUtil.nullToEmpty(item.createTime) + "  " + StringUtil.nullToEmpty(item.operateTrueName));
        helper.setText(R.id.tv_remark, StringUtil.nullToEmpty(item.remark));
    }
}
