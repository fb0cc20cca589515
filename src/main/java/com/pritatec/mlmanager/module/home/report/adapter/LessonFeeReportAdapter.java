/*
 * Renders a two-level fee report list from MExpandItem entries. Item type 0 is a coach header with
 * an avatar and total amount, and type 1 is a course row with name, lesson count, place and fee.
 * Each convert call casts getData() to the bean that matches the item type. Callers must therefore
 * pair type 0 with CoachItemBean and type 1 with CourseItemBean, or the cast throws.
 */
package com.pritatec.mlmanager.module.home.report.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.LessonFeeReportBean;
import com.pritatec.mlmanager.bean.MExpandItem;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.StringUtil;

import java.util.List;

public class LessonFeeReportAdapter extends BaseMultiItemQuickAdapter<MExpandItem, BaseViewHolder> {
    public LessonFeeReportAdapter(List<MExpandItem> data) {
        super(data);
        addItemType(0, R.layout.item_lessonfee_report_0);
        addItemType(1, R.layout.item_lessonfee_report);
    }

    @Override
    protected void convert(BaseViewHolder helper, MExpandItem item) {
        if (item.getItemType() == 0) {
            LessonFeeReportBean.CoachItemBean coachItemBean = (LessonFeeReportBean.CoachItemBean) item.getData();
            helper.setText(R.id.tv_name, coachItemBean.coachTrueName);
            ImageLoaderManager.loadImage(mContext, coachItemBean.coachAvatarUrl, (ImageView) helper.getView(R.id.iv_user));
            // totalAmount is parsed with Double.valueOf and formatted to two decimals, so 12.5
            // becomes "总计：¥ 12.50". Non-numeric text throws here, because nothing in this method
            // catches it.
            helper.setText(R.id.tv_total_amount, "总计：¥ " + String.format("%.2f", Double.valueOf(coachItemBean.totalAmount)));
        } else {
            LessonFeeReportBean.CourseItemBean courseItemBean = (LessonFeeReportBean.CourseItemBean) item.getData();
            // The course type is appended in parentheses only when present, so a name "A" with
            // type "B" shows as "A(B)".
            if (StringUtil.isEmpty(courseItemBean.courseTypeStr)) {
                helper.setText(R.id.tv_course_name, courseItemBean.courseName);
            } else {
                helper.setText(R.id.tv_course_name, courseItemBean.courseName + "(" + courseItemBean.courseTypeStr + ")");
            }

            helper.setText(R.id.tv_num, courseItemBean.lessonNum + "次");
            helper.setText(R.id.tv_place_name, courseItemBean.placeName);
            helper.setText(R.id.tv_fee, "¥ " + String.format("%.2f", Double.valueOf(courseItemBean.lessonFee)));
        }
    }
}
