/*
 * Binds a CourseRankBean to each row of the course ranking list: a one-based rank, the course
 * name, statistics gated by isVipShop() and the course type. It has no image.
 */
package com.pritatec.mlmanager.module.report.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.CourseRankBean;

public class CourseArrangeAdapter extends BaseQuickAdapter<CourseRankBean, BaseViewHolder> {

    public CourseArrangeAdapter() {
        super(R.layout.item_course_arrange_rank);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseRankBean item) {
        // The first row shows rank "1", because the position is zero-based.
        helper.setText(R.id.tv_rank, "" + (helper.getAdapterPosition() + 1));
        helper.setText(R.id.tv_name, item.courseName);
        if (MyApplication.isVipShop()) {
            helper.setText(R.id.tv_course_1, item.totalNum);
            helper.setText(R.id.tv_course_2, item.successRatio + "%");
            helper.setText(R.id.tv_course_3, item.signRatio + "%");
            helper.setText(R.id.tv_msg, "预约:" + item.reserveSum + "人  签到:" + item.signSum + "人  容纳:" + item.peopleSum + "人");
        } else {
            helper.setText(R.id.tv_course_1, "***");
            helper.setText(R.id.tv_course_2, "**%");
            helper.setText(R.id.tv_course_3, "**%");
            helper.setText(R.id.tv_msg, "预约:**人  签到:**人");
        }
        // The course type is set outside the VIP check, so it shows for every shop.
        helper.setText(R.id.tv_type, item.courseTypeStr);
    }
}
