/*
 * Binds each CardSaleReportBean ledger entry to a row showing its type, received amount, payment
 * method, name, date, operator and card details. The type label's background is chosen from
 * changeType.
 */
package com.pritatec.mlmanager.module.home.account;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.CardSaleReportBean;

public class AccountDetailAdapter extends BaseQuickAdapter<CardSaleReportBean, BaseViewHolder> {

    private Context context;

    public AccountDetailAdapter() {
        super(R.layout.item_card_sale_report);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardSaleReportBean item) {
        helper.setText(R.id.tv_type, item.changeTypeStr);
        helper.setText(R.id.tv_amount, "实收金额：" + item.paidMoney);
        helper.setText(R.id.tv_payment, item.paymentName);
        helper.setText(R.id.tv_name, item.trueName);
        helper.setText(R.id.tv_date, item.createDate);
        helper.setText(R.id.tv_operate, "操作人:" + item.operateTrueName);
        helper.setText(R.id.tv_card_name, item.cardName);
        helper.setText(R.id.tv_card_type, item.cardTypeStr);

        // changeType "1" gets style 0, "7" gets style 1, and every other value gets style 2.
        // changeType must be non-null because equals is called on it.
        if (item.changeType.equals("1")) {
            helper.setBackgroundRes(R.id.tv_type, R.drawable.shape_oval_salecard_0);
        } else if (item.changeType.equals("7")) {
            helper.setBackgroundRes(R.id.tv_type, R.drawable.shape_oval_salecard_1);
        } else {
            helper.setBackgroundRes(R.id.tv_type, R.drawable.shape_oval_salecard_2);
        }
    }
}
