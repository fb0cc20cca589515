/*
 * Fills item_remind_cancel_course rows for cancelled classes: the schedule time, the course, the
 * coach, the booked members, and the cancellation time and reason. Unlike the member reminder
 * adapters, it loads no images and registers no click listeners.
 */
package com.pritatec.mlmanager.module.msg.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.CourseBean;
import com.pritatec.mlmanager.bean.ViperCardBean;
import com.pritatec.mlmanager.utils.LogUtils;

public class RemindCourseCancelAdater extends BaseQuickAdapter<CourseBean,BaseViewHolder> {


    private Context context;

    public RemindCourseCancelAdater(Context context) {
        super(R.layout.item_remind_cancel_course);
        this.context=context;

    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean bean) {

        // substring(5) drops the first five characters, so a yyyy-MM-dd value keeps only MM-dd
        // before the start time. scheduleDate must have at least five characters.
        helper.setText(R.id.tv_name,bean.scheduleDate.substring(5)+" "+bean.scheduleStartTime);
        helper.setText(R.id.tv_title,bean.courseName);
        helper.setText(R.id.tv_sub_title,"已约会员");
        helper.setText(R.id.remind_item_coach,bean.coachTrueName);

        // Each name is followed by a space, so members A and B give "A B ". A null userList leaves
        // the field as an empty string.
        String viper = "";
        if (bean.userList!=null){
            for (ViperCardBean viperCardBean:bean.userList){
                viper+=viperCardBean.trueName+" ";
            }
        }
        helper.setText(R.id.remind_item_viper,viper);
        helper.setText(R.id.remind_item_time,bean.cancelDate);
        helper.setText(R.id.remind_item_reason,bean.cancelRemark);

        int position = helper.getAdapterPosition();
        LogUtils.d(String.format("postion == %d",position));

        // The top line is visible only for the row at adapter position 0 and gone for every later
        // row.
        helper.setGone(R.id.remind_top_line,(position==0));
    }
}
