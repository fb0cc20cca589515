/*
 * Renders course types as an indicator strip with one selected entry held in mCourseTypeBean.
 * Binding styles the selected entry bold at size 17 with a visible indicator and all others normal
 * at 15 with a hidden one; tapping a different entry updates the selection, redraws every row and
 * reports the choice to OnSelectCourseTypeListener. setNewData selects the first item
 * automatically, so the listener should be set before data arrives to receive that initial
 * selection.
 */
package com.pritatec.mlmanager.module.home.bookCourse.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.CourseTypeBean;
import com.pritatec.mlmanager.utils.ComClickUtils;

import java.util.List;

public class RVIndicatorAdapter extends BaseQuickAdapter<CourseTypeBean, BaseViewHolder> {

    private CourseTypeBean mCourseTypeBean;
    private OnSelectCourseTypeListener onSelectCourseTypeListener;


    public void setOnSelectCourseTypeListener(OnSelectCourseTypeListener onSelectCourseTypeListener) {
        this.onSelectCourseTypeListener = onSelectCourseTypeListener;
    }


    public RVIndicatorAdapter() {
        super(R.layout.item_rv_indicator);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseTypeBean item) {

        TextView tvName = helper.getView(R.id.tvName);
        View viewIndicator = helper.getView(R.id.viewIndicator);
        tvName.setText(item.title);
        if (mCourseTypeBean != null && mCourseTypeBean.equals(item)) {
            tvName.setTextColor(Color.parseColor("#333333"));
            tvName.setTextSize(17);
            tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewIndicator.setVisibility(View.VISIBLE);
        } else {
            tvName.setTextColor(Color.parseColor("#777777"));
            tvName.setTextSize(15);
            tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // INVISIBLE rather than GONE keeps the indicator's space, so the row's layout does not
            // shift when selection moves.
            viewIndicator.setVisibility(View.INVISIBLE);
        }

        ComClickUtils.setOnClickListener(helper.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-tapping the current selection does nothing; otherwise
                // onSelectCourseTypeListener must already be set, since it is called without a
                // null check.
                if ((mCourseTypeBean != null && mCourseTypeBean.equals(item))) {
                    return;
                }
                setCourseTypeBean(item);
                onSelectCourseTypeListener.onSelectCourseType(mCourseTypeBean, helper.getLayoutPosition());
            }
        });


    }

    @Override
    public void setNewData(List<CourseTypeBean> data) {
        super.setNewData(data);
        // Null or empty data keeps the old selection and reports nothing.
        if (data != null && data.size() > 0) {
            setCourseTypeBean(data.get(0));
            if (onSelectCourseTypeListener != null) {
                onSelectCourseTypeListener.onSelectCourseType(mCourseTypeBean, 0);
            }
        }
    }

    /**
     * Changes the selection and redraws without notifying the listener.
     */
    public void setCourseTypeBean(CourseTypeBean mCourseTypeBean) {
        this.mCourseTypeBean = mCourseTypeBean;
        notifyDataSetChanged();
    }


    public interface OnSelectCourseTypeListener {
        void onSelectCourseType(CourseTypeBean courseTypeBean, int pos);
    }
}
