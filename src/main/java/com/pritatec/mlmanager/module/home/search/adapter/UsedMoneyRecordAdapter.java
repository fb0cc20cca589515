/*
 * Binds one card-deduction record to a row: member name and mobile, card name, signed value with
 * its currency or count unit, time with operator, and remark.
 */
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
        // Falls back to userName when trueName is empty.
        String name = StringUtil.isEmpty(item.trueName) ? item.userName : item.trueName;
        helper.setText(R.id.tv_name, name + "  " + StringUtil.nullToEmpty(item.userMobile));
        helper.setText(R.id.tv_card_name, item.cardName);
        // 同卡的余额明细: feeOption "1" 为 "+", 否则为 "-"; 储值卡(3)、支付卡(4) 为 "¥", 次数卡(1)、套餐卡(0) 为 "次"
        String sign = "1".equals(item.feeOption) ? "+" : "-";
        String money = "3".equals(item.cardType) || "4".equals(item.cardType) ? "¥" : "";
        String unit = "1".equals(item.cardType) || "0".equals(item.cardType) ? "次" : "";
        // For example, feeOption "2" on card type "3" with feeValue "50" shows "-¥50", and
        // feeOption "1" on type "1" with "5" shows "+5次". Any other card type shows the bare
        // number with no symbol or unit.
        helper.setText(R.id.tv_value, sign + money + StringUtil.nullToEmpty(item.feeValue) + unit);
        helper.setText(R.id.tv_date, StringUtil.nullToEmpty(item.createTime) + "  " + StringUtil.nullToEmpty(item.operateTrueName));
        helper.setText(R.id.tv_remark, StringUtil.nullToEmpty(item.remark));
    }
}
