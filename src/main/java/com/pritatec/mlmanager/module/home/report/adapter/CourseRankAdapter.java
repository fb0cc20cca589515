/*
 * Lists courses with a rank number, opened and planned counts, and a rate percentage, highlighting
 * the first ranks.
 */
package com.pritatec.mlmanager.module.home.report.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.CourseRankBean;

public class CourseRankAdapter extends BaseQuickAdapter<CourseRankBean, BaseViewHolder> {

    public CourseRankAdapter() {
        super(R.layout.item_course_rank);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseRankBean item) {
        // The rank text is the raw adapter position. Positions below 4 get the blue oval with
        // white text, so position 2 shows a blue "2" while position 5 shows a plain dark "5". Both
        // branches set background and color because views are recycled.
        helper.setText(R.id.tv_num,""+helper.getAdapterPosition());
        if (helper.getAdapterPosition()<4){
            helper.setBackgroundRes(R.id.tv_num,R.drawable.shape_oval_bluebg);
            helper.setTextColor(R.id.tv_num, Color.parseColor("#ffffff"));
        }else {
            helper.setBackgroundColor(R.id.tv_num, Color.parseColor("#ffffff"));
            helper.setTextColor(R.id.tv_num, Color.parseColor("#333333"));
        }

        helper.setText(R.id.tv_name,item.courseName);
        helper.setText(R.id.tv_right,item.openTotalNum+"/"+item.planTotalNum);
        helper.setText(R.id.tv_right2,item.courseRate+"%");

    }
}
