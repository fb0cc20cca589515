/*
 * Binds one group order per row: status text, buyer name, group price, creation date, and how many
 * have joined out of the group size. Depending on status, the third line shows a live countdown,
 * the completion time, or a fixed failure reason.
 */
package com.pritatec.mlmanager.module.home.groupon;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.ActivityBean;

public class GrouponOrderAdapter extends BaseQuickAdapter<ActivityBean.ActivityOrderBean, BaseViewHolder> {


    public GrouponOrderAdapter() {
        super(R.layout.item_groupon_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean.ActivityOrderBean item) {


        helper.setText(R.id.tv_status, item.statusStr);
        helper.setText(R.id.tv_name, item.trueName);
        helper.setText(R.id.tv_right1, "团购价:" + item.tuanPrice);
        helper.setText(R.id.tv_right2, item.createDate);
        helper.setText(R.id.tv_right41, item.joinNum);
        helper.setText(R.id.tv_right42, "人/" + item.peopleNum + "人团");

        helper.setText(R.id.tv_order_no, "No." + item.tuanSn);

        // Both optional views are hidden first because rows are recycled. Each branch then shows
        // only the one it needs.
        helper.setGone(R.id.count_down, false);
        helper.setGone(R.id.tv_right3, false);

        if (item.status.equals("3")) {
            helper.setText(R.id.tv_left3, "倒计时");
            helper.setGone(R.id.count_down, true);
            // For example, diffValidTime "90" becomes 90000 ms. If the value does not parse, the
            // exception is caught and the countdown stays visible but not started.
            try {
                // diffValidTime is in seconds; append "000" to get milliseconds
                ((CountdownView) helper.getView(R.id.count_down)).start(Integer.valueOf(item.diffValidTime + "000"));
            } catch (Exception e) {

            }
        } else if (item.status.equals("4")) {
            helper.setText(R.id.tv_left3, "成团时间");
            helper.setText(R.id.tv_right3, item.finishDate);
            helper.setGone(R.id.tv_right3, true);
        } else {
            // Every status other than "3" and "4" shows this same fixed reason, not a value taken
            // from the item.
            helper.setText(R.id.tv_left3, "失败原因");
            helper.setText(R.id.tv_right3, "人数不足");
            helper.setGone(R.id.tv_right3, true);
        }
    }


}
