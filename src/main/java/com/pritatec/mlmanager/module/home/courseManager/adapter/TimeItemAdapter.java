/*
 * Lists class time slots through BaseQuickAdapter. Each row shows a weekday with a shortened date,
 * the start and end times, and a delete button whose clicks go to the adapter's child-click
 * listener. setScheduleEndTime rewrites every slot's end time from its start time and a lesson
 * length, then redraws the list.
 */
package com.pritatec.mlmanager.module.home.courseManager.adapter;

import android.content.Context;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.TimeItemBean;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.StringUtil;

public class TimeItemAdapter extends BaseQuickAdapter<TimeItemBean, BaseViewHolder> {
    public TimeItemAdapter(Context context) {
        super(R.layout.item_class_time);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeItemBean item) {
        String date = item.scheduleDate;
        // substring(5) drops the first five characters, so scheduleDate must be at least five
        // characters long.
        helper.setText(R.id.tv_date, DateUtil.getWeek(date) + " " + date.substring(5, date.length()));
        helper.setText(R.id.tv_time, item.scheduleStartTime + " ~ " + item.scheduleEndTime);
        helper.addOnClickListener(R.id.btn_del);
    }

    public void setScheduleEndTime(String lesson) {
        if (ObjectUtils.isEmpty(lesson)) return;
        if (ObjectUtils.isEmpty(getData())) return;
        try {
            for (TimeItemBean bean : getData()) {
                // The lesson length is minutes given as text. If any slot throws, the loop stops,
                // earlier slots keep their new end times, and the list still redraws.
                bean.scheduleEndTime = DateUtil.getNextMinte(bean.scheduleStartTime, "HH:mm", StringUtil.toInt(lesson));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }
}
