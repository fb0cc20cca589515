/*
 * Lists courses to choose from; each row reads the course name, then its number of sessions, so
 * name "A" with courseNum 10 reads "A 10节". No clicks or other views are bound.
 */
package com.pritatec.mlmanager.module.home.vip.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.CourseBean;

public class ViperChooseCourseAdater extends BaseQuickAdapter<CourseBean, BaseViewHolder> {
    private Context context;

    public ViperChooseCourseAdater(Context context) {
        super(R.layout.item_viper_choose_course);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {
        helper.setText(R.id.tv_choose, item.courseName + " " + item.courseNum + "节");
    }
}
