/*
 * Fills each card-sale record row with its change type, paid amount, customer, date, adviser,
 * operator and card details. The payment and remark rows are hidden when those fields are empty,
 * and the type badge background depends on changeType.
 */
package com.pritatec.mlmanager.module.home.report.adapter;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.CardSaleReportBean;
import com.pritatec.mlmanager.utils.StringUtil;

public class SaleCardSearchAdapter extends BaseQuickAdapter<CardSaleReportBean, BaseViewHolder> {

    public SaleCardSearchAdapter() {
        super(R.layout.item_card_sale_report);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardSaleReportBean item) {

        helper.setText(R.id.tv_type, item.changeTypeStr);
        helper.setText(R.id.tv_amount, "实收金额：" + item.paidMoney);
        // The payment row is set and shown only when a payment name exists; otherwise it is hidden
        // so a recycled row drops the old text.
        if (ObjectUtils.isNotEmpty(item.paymentName)) {
            helper.setText(R.id.tv_payment, item.paymentName);
            helper.setGone(R.id.tv_payment, true);
        } else {
            helper.setGone(R.id.tv_payment, false);
        }
        if (ObjectUtils.isNotEmpty(item.remark)) {
            helper.setText(R.id.tv_remark, item.remark);
            helper.setGone(R.id.tv_remark, true);
        } else {
            helper.setGone(R.id.tv_remark, false);
        }

        helper.setText(R.id.tv_name, item.trueName);
        helper.setText(R.id.tv_date, item.createDate);
        // An empty referrer name shows 无 (none) instead of a blank sales adviser.
        helper.setText(R.id.tv_sale_man, StringUtil.isEmpty(item.referrerTrueName) ? "销售顾问:无" : "销售顾问: " + item.referrerTrueName);
        helper.setText(R.id.tv_operate, "操作人:" + item.operateTrueName);
        helper.setText(R.id.tv_card_name, item.cardName);
        helper.setText(R.id.tv_card_type, item.cardTypeStr);
        // changeType "1" and "7" each get their own oval background; every other type shares a
        // third one.
        if (item.changeType.equals("1")) {
            helper.setBackgroundRes(R.id.tv_type, R.drawable.shape_oval_salecard_0);
        } else if (item.changeType.equals("7")) {
            helper.setBackgroundRes(R.id.tv_type, R.drawable.shape_oval_salecard_1);
        } else {
            helper.setBackgroundRes(R.id.tv_type, R.drawable.shape_oval_salecard_2);
        }
        // The top spacer is hidden only for adapter position 1. Adapter positions count header
        // views, so with one header this is the first record.
        if (helper.getAdapterPosition() == 1) {
            helper.setGone(R.id.view_top, false);
        } else {
            helper.setGone(R.id.view_top, true);
        }
    }

}
