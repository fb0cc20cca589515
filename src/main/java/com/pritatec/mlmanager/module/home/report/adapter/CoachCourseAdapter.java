/*
 * Lists private courses, one line each, as courseName, then lessonTime followed by "分钟", then
 * "私教".
 */
package com.pritatec.mlmanager.module.home.report.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.ConfirmCoachBean;

/*
 *私教课程列表
 * */
public class CoachCourseAdapter extends BaseQuickAdapter<ConfirmCoachBean.CourseListBean, BaseViewHolder> {

    public CoachCourseAdapter() {
        super(R.layout.item_reserve_add);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ConfirmCoachBean.CourseListBean item) {
        helper.setText(R.id.tv_card,item.courseName+"/"+item.lessonTime+"分钟/私教");


        // The last data position gets a white background and every other row gets the underline
        // drawable. Both branches set the background because views are recycled.
        if (helper.getAdapterPosition()==getData().size()-1){
            helper.setBackgroundColor(R.id.tv_card, Color.parseColor("#ffffff"));
        }else {
            helper.setBackgroundRes(R.id.tv_card,R.drawable.layer_under_line_gray);
        }

    }


}
