/*
 * Shows course types as buttons and keeps a single selection in selectCourseTypeBean. Tapping a
 * button or calling setSelectCourseType marks one entry and redraws every row. setNewData puts a
 * "全部" entry with type "" at the front, and reSetSelect selects that entry.
 */
package com.pritatec.mlmanager.module.home.report;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.CourseTypeBean;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.List;

public class FilterCourseTypeAdapter extends BaseQuickAdapter<CourseTypeBean, BaseViewHolder> {
    /**
     * Null until something is selected; convert compares it with each bean using equals.
     */
    private CourseTypeBean selectCourseTypeBean;

    public FilterCourseTypeAdapter() {
        super(R.layout.item_common_filter_course_type);
    }

    public CourseTypeBean getSelectCourseType() {
        return selectCourseTypeBean;
    }

    public void reSetSelect() {
        setSelectCourseType("");
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseTypeBean courseTypeBean) {
        helper.setText(R.id.btnCourseType, courseTypeBean.title);
        QMUIRoundButton btnCourseType = helper.getView(R.id.btnCourseType);
        // The selected button gets a light blue background and the theme text colour; all others
        // get the split-line grey background and grey text.
        if (selectCourseTypeBean != null && selectCourseTypeBean.equals(courseTypeBean)) {
            btnCourseType.setBackgroundColor(Color.parseColor("#EBF5FF"));
            btnCourseType.setTextColor(mContext.getResources().getColor(R.color.colorTheme));
        } else {
            btnCourseType.setBackgroundColor(mContext.getResources().getColor(R.color.colorSplit2));
            btnCourseType.setTextColor(mContext.getResources().getColor(R.color.gray_666));
        }
        // Tapping stores the tapped bean and redraws all rows, so the old highlight is cleared.
        btnCourseType.setOnClickListener(v -> {
            selectCourseTypeBean = courseTypeBean;
            notifyDataSetChanged();
        });
    }

    /**
     * Selects the first entry whose type equals courseType; if none matches, the previous
     * selection and display stay as they were.
     */
    public void setSelectCourseType(String courseType) {
        List<CourseTypeBean> data = getData();
        for (CourseTypeBean courseTypeBean : data) {
            if (courseTypeBean.type.equals(courseType)) {
                selectCourseTypeBean = courseTypeBean;
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void setNewData(List<CourseTypeBean> data) {
        // Adds the "全部" entry at index 0 of the caller's own list before passing it on.
        CourseTypeBean courseTypeBean = new CourseTypeBean();
        courseTypeBean.type = "";
        courseTypeBean.title = "全部";
        data.add(0, courseTypeBean);
        super.setNewData(data);
    }
}
