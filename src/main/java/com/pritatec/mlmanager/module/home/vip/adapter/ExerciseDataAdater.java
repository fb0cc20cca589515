/*
 * Lists lessons one per row, showing the lesson length in minutes (e.g. lessonTime 45 shows
 * "45分钟"), the booking date, and the start time followed by the course name.
 */
package com.pritatec.mlmanager.module.home.vip.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.LessonPlanBean;

public class ExerciseDataAdater extends BaseQuickAdapter<LessonPlanBean, BaseViewHolder> {
    private Context context;

    public ExerciseDataAdater(Context context) {
        super(R.layout.item_exercise_data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonPlanBean item) {


        helper.setText(R.id.tv_min, item.lessonTime+"分钟");
        helper.setText(R.id.tv_date, item.reserveDate);
        helper.setText(R.id.tv_content, item.reserveStartTime + " " + item.courseName);

    }
}
