/*
 * Lists course-type totals in a count column and an amount column, and pads both columns to a
 * shared minimum width so their numbers line up. setNewData scans the new list for the longest
 * totalMoney and totalNum strings and turns each length into pixels. convert then applies those
 * widths to every row it binds.
 */
package com.pritatec.mlmanager.module.home.report.adapter;

import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.LessonFeeReportBean;
import com.pritatec.mlmanager.utils.StringUtil;

import java.util.List;

public class LessonFeeReportCourseAdapter extends BaseQuickAdapter<LessonFeeReportBean.CourseTypeList, BaseViewHolder> {

    public LessonFeeReportCourseAdapter() {
        super(R.layout.item_lesson_fee_report_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonFeeReportBean.CourseTypeList item) {
        helper.setText(R.id.tv_name, item.title);
        helper.setText(R.id.tv_count_tuan, item.totalNum);
        helper.setText(R.id.tv_amount_tuan, item.totalMoney);
        ((TextView) helper.getView(R.id.tv_amount_tuan)).setMinWidth(maxAmountWidth);
        ((TextView) helper.getView(R.id.tv_count_tuan)).setMinWidth(maxNumWidth);
    }

    /**
     * Minimum widths in pixels. They stay zero until a non-empty list is set, and null or empty
     * input keeps the previous values.
     */
    int maxAmountWidth = 0;
    int maxNumWidth = 0;

    @Override
    public void setNewData(List<LessonFeeReportBean.CourseTypeList> data) {
        super.setNewData(data);
        // The widths are computed after super.setNewData, within this same call. Rows bound on the
        // following layout pass therefore already see the new widths.
        if (data == null || data.isEmpty()) return;
        int maxAmountLength = 0;
        int maxNumLength = 0;
        for (LessonFeeReportBean.CourseTypeList item : data) {
            if (StringUtil.isNotEmpty(item.totalMoney)) {
                int length = item.totalMoney.length();
                if (length > maxAmountLength) {
                    maxAmountLength = length;
                }
            }
            if (StringUtil.isNotEmpty(item.totalNum)) {
                int length = item.totalNum.length();
                if (length > maxNumLength) {
                    maxNumLength = length;
                }
            }
        }
        // Each character is given 12dp, so a longest amount of "1234.50" (7 characters) gives 7 ×
        // dp2px(12) pixels.
        maxAmountWidth = maxAmountLength * SizeUtils.dp2px(12);
        maxNumWidth = maxNumLength * SizeUtils.dp2px(12);
    }

}
