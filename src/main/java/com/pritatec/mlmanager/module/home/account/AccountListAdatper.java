/*
 * Binds each PaymentBean to a simple row showing its payment name and paidMoney prefixed with "¥",
 * for AccountListActivity's list.
 */
package com.pritatec.mlmanager.module.home.account;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.PaymentBean;

public class AccountListAdatper extends BaseQuickAdapter<PaymentBean, BaseViewHolder> {

    public AccountListAdatper() {
        super(R.layout.item_common_display);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentBean item) {
        helper.setText(R.id.tv_title, item.paymentName);
        // paidMoney is shown as received from the server, unlike the header total, which is
        // formatted to two decimals.
        helper.setText(R.id.tv_detail, "¥" + item.paidMoney);
    }
}
