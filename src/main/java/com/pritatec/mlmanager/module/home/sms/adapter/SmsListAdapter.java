/*
 * Renders each SmsBean as a row of the SMS send list, with the status text coloured by status
 * code, the recipient total, success and fail counts, total messages used, send time and content.
 */
package com.pritatec.mlmanager.module.home.sms.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.SmsBean;

public class SmsListAdapter extends BaseQuickAdapter<SmsBean, BaseViewHolder> {

    public SmsListAdapter() {
        super(R.layout.item_sms_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmsBean item) {
        helper.setText(R.id.tv_status, item.statusStr);
        //按状态设置颜色，状态0和1之外的加上勾号
        if (item.status.equals("0")) {
            helper.setTextColor(R.id.tv_status, Color.parseColor("#FF5722"));
        } else if (item.status.equals("1")) {
            helper.setTextColor(R.id.tv_status, Color.parseColor("#666666"));
        } else {
            // This overwrites the plain text set above.
            helper.setText(R.id.tv_status, "✓ " + item.statusStr);
            helper.setTextColor(R.id.tv_status, Color.parseColor("#2bc689"));
        }
        helper.setText(R.id.tv_total_num, "总共" + item.totalNum + "人");
        helper.setText(R.id.tv_success_num, item.successNum + "");
        helper.setText(R.id.tv_fail_num, item.failNum + "");
        // Both strings are parsed as integers and multiplied, so feeNum "2" with successNum "30"
        // shows "60条".
        helper.setText(R.id.tv_fee_sumcount, Integer.valueOf(item.feeNum) * Integer.valueOf(item.successNum) + "条");//总消耗，总共的条数
        helper.setText(R.id.tv_time, item.createDate);
        helper.setText(R.id.tv_content, item.content);
        // The divider is hidden only on the row whose adapter position equals the last index of
        // the current data list.
        helper.setVisible(R.id.bottom_line, helper.getAdapterPosition() != getData().size() - 1);

    }

}
