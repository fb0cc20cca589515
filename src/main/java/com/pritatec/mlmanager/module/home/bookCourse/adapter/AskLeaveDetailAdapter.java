/*
 * Binds leave time ranges into time rows whose start, end and delete views report clicks through
 * the adapter's child-click listener. Start text is the weekday from DateUtil.getWeekZhou, the
 * date from its sixth character on, and the start time; end text is the trimmed date and end time;
 * an empty date leaves the text blank.
 */
package com.pritatec.mlmanager.module.home.bookCourse.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.LeaveTimeBean;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.StringUtil;

/**
 * 请假详情adapter
 */
public class AskLeaveDetailAdapter extends BaseQuickAdapter<LeaveTimeBean, BaseViewHolder> {
    private Boolean isAdd = false;

    public AskLeaveDetailAdapter() {
        super(R.layout.item_time);
    }

    /**
     * Controls the delete button's visibility; it does not refresh the list, so call it before
     * data is set or notify afterwards.
     */
    public void setStatus(Boolean status) {
        isAdd = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaveTimeBean item) {
        helper.addOnClickListener(R.id.tv_time_start, R.id.tv_time_end, R.id.btn_del);
        helper.setGone(R.id.btn_del, isAdd);
        if (!StringUtil.isEmpty(item.startDate)) {
            helper.setText(R.id.tv_time_start, DateUtil.getWeekZhou(item.startDate) + " " + item.startDate.substring(5) + " " + item.startTime);
        } else {
            helper.setText(R.id.tv_time_start, "");
        }
        if(!StringUtil.isEmpty(item.endDate)){
            helper.setText(R.id.tv_time_end, item.endDate.substring(5) + " " + item.endTime);
        }else{
            helper.setText(R.id.tv_time_end, "");
        }
    }

}
