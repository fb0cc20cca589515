/*
 * Renders each CourseBean as a checkbox row labelled with the course name, checked when
 * item.isSelected is set.
 */
package com.pritatec.mlmanager.module.home.schedule.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.CourseBean;
import com.pritatec.mlmanager.customview.ViewUtil;

public class CourseChooseAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {
    public CourseChooseAdapter(Context context){
        super(R.layout.item_coach);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {

        helper.setText(R.id.box, item.courseName);
        CheckBox cb = ((CheckBox)helper.getView(R.id.box));
        cb.setChecked(item.isSelected);
        ViewUtil.setBtnImg(cb,23,2);
        // The box stays clickable and its taps go to the child-click listener; the next bind
        // resets it from isSelected, so that flag must be updated for a change to stick.
        helper.addOnClickListener(R.id.box);
    }
}
