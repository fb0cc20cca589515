/*
 * Binds each SmsBean into the shared item_user_point row as an SMS balance change, showing source,
 * signed amount with remaining balance, date and place name.
 */
package com.pritatec.mlmanager.module.home.sms.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.SmsBean;

public class SmsAdapter extends BaseQuickAdapter<SmsBean, BaseViewHolder> {


    public SmsAdapter() {
        super(R.layout.item_user_point);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmsBean item) {

        helper.setText(R.id.tv_card_type, item.fromStr);
        // A creType of "0" shows the number unsigned and any other value adds "+", so number 50
        // and surNumber 120 gives "+50(余额:120)".
        helper.setText(R.id.tv_point, (item.creType.equals("0") ? "" : "+") + item.number + "(余额:" + item.surNumber + ")");
        helper.setText(R.id.tv_date, item.createDate);
        helper.setText(R.id.tv_name, item.placeName);
    }
}
