/*
 * Binds leave records into list rows showing the date range, operator, daily time span, weekdays
 * and places, and registers clicks on the row menu, delete and edit views.
 */
package com.pritatec.mlmanager.module.home.bookCourse.adapter;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.LeaveTimeBean;
import com.pritatec.mlmanager.bean.PlaceBean;

public class AskLeaveListAdatper extends BaseQuickAdapter<LeaveTimeBean, BaseViewHolder> {
    public AskLeaveListAdatper() {
        super(R.layout.item_ask_leave_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaveTimeBean item) {
        // startDate and endDate must be non-null and at least five characters long, since
        // substring(5) is applied to both.
        helper.setText(R.id.tv_date, "请假时间: " + item.startDate.substring(5) + " 至 " + item.endDate.substring(5));
        helper.setText(R.id.tv_operate, "操作人:" + item.operateTrueName);
        helper.setText(R.id.tv_time, item.startTime + "-" + item.endTime);
        //处理星期
        if (item.timeWeek.size() == 7) {
            helper.setText(R.id.tv_week, "每天");
        } else {
            // Day codes "1" to "7" map to Monday through Sunday in that fixed order regardless of
            // list order; e.g. ["3","1"] yields 周一,周三 once the trailing comma is trimmed. Exactly
            // seven entries show 每天 instead.
            String week = "";
            if (item.timeWeek.contains("1")) week += "周一,";
            if (item.timeWeek.contains("2")) week += "周二,";
            if (item.timeWeek.contains("3")) week += "周三,";
            if (item.timeWeek.contains("4")) week += "周四,";
            if (item.timeWeek.contains("5")) week += "周五,";
            if (item.timeWeek.contains("6")) week += "周六,";
            if (item.timeWeek.contains("7")) week += "周日,";
            if (week.endsWith(",")) {
                week = week.substring(0, week.length() - 1);
            }
            helper.setText(R.id.tv_week, week);
        }


        // Place names are joined with commas; an empty or null placeList yields an empty text.
        StringBuffer place = new StringBuffer();
        if (ObjectUtils.isNotEmpty(item.placeList)) {
            for (PlaceBean placeBean : item.placeList) {
                if (place.length() > 0) place.append(",");
                place.append(placeBean.placeName);
            }
        }
        helper.setText(R.id.tv_places, place);


        helper.addOnClickListener(R.id.menulayout, R.id.btn_del, R.id.btn_edit);

    }
}
