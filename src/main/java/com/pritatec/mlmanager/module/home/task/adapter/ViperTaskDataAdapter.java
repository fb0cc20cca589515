/*
 * Binds a task record to a row of the viper task list, filling creator, date, type, assignees and
 * remark, and colouring the status text by status code. Status "1" keeps the action buttons
 * visible, and other codes show the operator, operation date and operation remark instead. Cancel
 * and confirm taps go to the adapter's child-click listener.
 */
package com.pritatec.mlmanager.module.home.task.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.TaskBean;

public class ViperTaskDataAdapter extends BaseQuickAdapter<TaskBean, BaseViewHolder> {

    public ViperTaskDataAdapter() {
        super(R.layout.item_viper_task);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskBean item) {
        helper.setText(R.id.tv_1, item.createEmploye.trueName);

        helper.setText(R.id.tv_2, item.createDate);
        helper.setText(R.id.tv_3, item.typeStr);
        // With an empty or null employee list tv_4 is cleared.
        if (item.employeList != null && item.employeList.size() > 0) {
            String employeesName = "";
            // Names are joined with one space between each pair and no trailing space, so two
            // names X and Y give "X Y".
            for (int i = 0; i < item.employeList.size(); i++) {
                if (i == item.employeList.size() - 1) {
                    employeesName = employeesName + item.employeList.get(i).trueName;
                } else {
                    employeesName = employeesName + item.employeList.get(i).trueName + " ";
                }
            }
            helper.setText(R.id.tv_4, employeesName);
        } else {
            helper.setText(R.id.tv_4, "");
        }

        helper.setGone(R.id.layout_btns, item.status.equals("1"));
        helper.setGone(R.id.layout_sure, !item.status.equals("1"));

        helper.setText(R.id.tv_5, item.remark);

        // Operation fields are filled only for statuses other than "1", the same condition that
        // makes layout_sure visible above.
        if (!item.status.equals("1")) {
            helper.setText(R.id.tv_11, item.operateEmploye.trueName);
            helper.setText(R.id.tv_12, item.operateDate);
            helper.setText(R.id.tv_13, item.operateRemark);
        }

        helper.addOnClickListener(R.id.tv_cancel, R.id.tv_sure);
        // Status "2", status "1" and every other code each get their own fixed text colour. The
        // status label text is set afterwards from statusStr.
        if (item.status.equals("2")) {
            helper.setTextColor(R.id.tv_status, Color.parseColor("#aab0ed"));
        } else if (item.status.equals("1")) {
            helper.setTextColor(R.id.tv_status, Color.parseColor("#FFC666"));
        } else {
            //其他
            helper.setTextColor(R.id.tv_status, Color.parseColor("#999999"));
        }

        helper.setText(R.id.tv_status, item.statusStr);

    }


}
