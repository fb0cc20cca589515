/*
 * Binds CourseBean rows for the course lists. Every row gets its name, lesson length in minutes,
 * headcount and a difficulty star view. Joined coach names and a coach count are added only when
 * the adapter is built with R.layout.item_course. The layout id passed to the constructor is kept
 * in layoutIds for that check alone.
 */
package com.pritatec.mlmanager.module.home.courseManager.course;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.CourseBean;
import com.pritatec.mlmanager.customview.StarLayout;
import com.pritatec.mlmanager.utils.StringUtil;

import java.util.List;

public class CourseAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {

    private int layoutIds;

    public CourseAdapter(int layoutResId) {
        super(layoutResId);
        layoutIds = layoutResId;
    }

    protected void convert(BaseViewHolder helper, CourseBean item) {
        helper.setText(R.id.tv_course_name, item.courseName);
        helper.setText(R.id.tv_course_time,item.lessonTime + "分钟");
        helper.setText(R.id.tv_people_count,item.peopleNum + "人");

        StarLayout starLayout = ((StarLayout)helper.getView(R.id.layout_star));
        // courseDifficult is a string, so it goes through StringUtil.toInt before reaching the
        // star layout.
        starLayout.initSingelModel(StringUtil.toInt(item.courseDifficult));

        if (layoutIds == R.layout.item_course) {
            List<CourseBean.CoachListBean> coachList = item.coachList;
            if(coachList != null && coachList.size() > 0) {
                StringBuilder builder = new StringBuilder();
                // Names are joined with two spaces, e.g. "A  B". With no coaches the name view is
                // cleared, and the count still shows "0人".
                for (int i = 0; i < coachList.size();i++){
                    if (builder.length() > 0) {
                        builder.append("  ");
                    }
                    builder.append(coachList.get(i).trueName);
                }
                helper.setText(R.id.tv_user_name, builder);
            } else {
                helper.setText(R.id.tv_user_name, "");
            }
            helper.setText(R.id.tv_user_num, (coachList == null ? 0 : coachList.size()) + "人");
        }

    }



}
