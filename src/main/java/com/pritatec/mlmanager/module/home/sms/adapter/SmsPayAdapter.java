/*
 * Binds each SmsBean into the shared item_user_point row as an SMS package purchase, showing
 * package name, added amount with decNumber, pay time and expiry date.
 */
package com.pritatec.mlmanager.module.home.sms.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.SmsBean;

public class SmsPayAdapter extends BaseQuickAdapter<SmsBean, BaseViewHolder> {

    public SmsPayAdapter() {
        super(R.layout.item_user_point);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmsBean item) {

        helper.setText(R.id.tv_card_type, item.setmealName);
        // The sign is fixed to "+" here, unlike SmsAdapter, which picks it from creType. For
        // example, number 100 and decNumber 300 gives "+100(余额:300)".
        helper.setText(R.id.tv_point, "+" + item.number + "(余额:" + item.decNumber + ")");
        helper.setText(R.id.tv_date, item.payTime);
        helper.setText(R.id.tv_name, "失效时间:" + item.expireDate);
    }
}
