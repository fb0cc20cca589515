/*
 * Binds one task record to a row of the task list: creator, dates, type, assignees, remarks,
 * status colour, and the user's name and avatar. Status "1" selects the pending layout with action
 * buttons. Any other status shows the handling section with the operator, the operation date plus
 * elapsed days, and the operation remark. All binding runs inside one try block, so an exception
 * stops the row partway and is only printed.
 */
package com.pritatec.mlmanager.module.home.task.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.TaskBean;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.ImageLoaderManager;

public class TaskCenterAdapter extends BaseQuickAdapter<TaskBean, BaseViewHolder> {

    public TaskCenterAdapter() {
        super(R.layout.item_task);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskBean item) {
        try {
            helper.setText(R.id.tv_1, item.createEmploye.trueName);
            // The detail icon shows only when the current place id from MyApplication equals the
            // task's place id.
            helper.setGone(R.id.iv_user_detail, MyApplication.getPlaceId().equals(item.placeId));
            helper.setText(R.id.tv_2, item.createDate);
            helper.setText(R.id.tv_3, item.typeStr);
            if (item.employeList != null && item.employeList.size() > 0) {
                String employeesName = "";
                // Joins assignee names with single spaces and no space after the last, so A, B, C
                // becomes "A B C".
                for (int i = 0; i < item.employeList.size(); i++) {
                    if (i == item.employeList.size() - 1) {
                        employeesName = employeesName + item.employeList.get(i).trueName;
                    } else {
                        employeesName = employeesName + item.employeList.get(i).trueName + " ";
                    }
                }
                helper.setText(R.id.tv_4, employeesName);
            }
            // With BaseQuickAdapter's setGone, status "1" shows layout_btns and hides layout_sure,
            // and any other status does the reverse.
            helper.setGone(R.id.layout_btns, item.status.equals("1"));
            helper.setGone(R.id.layout_sure, !item.status.equals("1"));
            helper.setText(R.id.tv_5, item.remark);

            if (!item.status.equals("1")) {
                helper.setText(R.id.tv_11, item.operateEmploye.trueName);
                int day = DateUtil.getBetweenDay(item.createDate, item.operateDate);
                // Appends the day count from DateUtil.getBetweenDay between the creation and
                // operation dates, so a result of 3 gives " (3天)".
                helper.setText(R.id.tv_12, item.operateDate + " (" + day + "天)");
                helper.setText(R.id.tv_13, item.operateRemark);
            }
            if (item.status.equals("2")) {
                helper.setTextColor(R.id.tv_status, Color.parseColor("#aab0ed"));
            } else if (item.status.equals("1")) {
                helper.setTextColor(R.id.tv_status, Color.parseColor("#FFC666"));
            } else {
                //其他
                helper.setTextColor(R.id.tv_status, Color.parseColor("#999999"));
            }


            helper.setText(R.id.tv_name, item.user.trueName);
            helper.setText(R.id.tv_status, item.statusStr);
            ImageLoaderManager.loadImage(mContext, item.user.avatarUrl, (ImageView) helper.getView(R.id
                    .iv_user), R.drawable.default_mili);


            // Taps on the user area and on the cancel and confirm views are delivered through the
            // adapter's item-child click listener.
            helper.addOnClickListener(R.id.layout_user, R.id.tv_cancel, R.id.tv_sure);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
