/*
 * Binds a mixed list of MExpandItem rows to two layouts chosen by item type. Type 0 renders a
 * scheduled lesson as one slash-separated summary line read from a CoachRecentPlanInfoBean. Type 1
 * renders an editable start/end time row that only wires clicks and attaches the item's data to
 * its time views.
 */
package com.pritatec.mlmanager.module.home.bookCourse.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.CoachRecentPlanInfoBean;
import com.pritatec.mlmanager.bean.MExpandItem;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.StringUtil;

import java.util.List;

/**
 * 自定义课程列表item
 *
 */
public class AddSelfLessonAdapter extends BaseMultiItemQuickAdapter<MExpandItem, BaseViewHolder> {

    public AddSelfLessonAdapter(List<MExpandItem> data) {
        super(data);
        addItemType(0, R.layout.item_add_selflesson);
        addItemType(1, R.layout.item_time);
    }

    @Override
    protected void convert(BaseViewHolder helper, MExpandItem item) {
        if(item.getItemType() == 0){
            CoachRecentPlanInfoBean infoBean = (CoachRecentPlanInfoBean) item.getData();
            helper.setText(R.id.tv_type, infoBean.courseType.equals("1")? "":"");
            // Builds weekday/month-day/start-end/course/(place); substring(5) drops the first five
            // characters of scheduleDate, so a yyyy-MM-dd value shows as MM-dd, and an empty date
            // leaves that segment blank.
            helper.setText(R.id.tv_content, DateUtil.getWeek(infoBean.scheduleDate) +
                    "/" + (!StringUtil.isEmpty(infoBean.scheduleDate)?infoBean.scheduleDate.substring(5):"") +
                    "/" + infoBean.scheduleStartTime + "-" + infoBean.scheduleEndTime +
                    "/" + infoBean.courseName +
                    "/(" + infoBean.placeName + ")"
            );
        }else{
            helper.addOnClickListener(R.id.tv_time_start, R.id.tv_time_end, R.id.btn_del);
            // The tags let a child-click handler read the time data from the clicked view itself.
            helper.setTag(R.id.tv_time_start, item.getData());
            helper.setTag(R.id.tv_time_end, item.getData());
        }
    }
}
