/*
 * Lists scheduled lessons with date, course name, sign-in, reservation and people counts, fee and
 * start time. A tap on a row's content passes its LessonPlanBean to the listener given to
 * setOnClickListener.
 */
package com.pritatec.mlmanager.module.home.report.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.LessonPlanBean;
import com.pritatec.mlmanager.utils.StringUtil;

/*
 *门店营业额
 *
 * */
public class LessonFeePlanAdapter extends BaseQuickAdapter<LessonPlanBean, BaseViewHolder> {

    public LessonFeePlanAdapter() {
        super(R.layout.item_fee_detial);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LessonPlanBean item) {
        // Drops the first five characters of scheduleDate, so a "yyyy-MM-dd" string becomes
        // "MM-dd"; an empty date shows nothing.
        String dateStr = StringUtil.isEmpty(item.scheduleDate)?"":item.scheduleDate.substring(5,item.scheduleDate.length());
        helper.setText(R.id.tv_date,dateStr);
        // Any exception while binding is printed and skipped, so the divider lines and the tag
        // below are still set.
        try {
            helper.setGone(R.id.iv_user_head, false);
            helper.setText(R.id.tv_name, item.courseName);
            helper.setGone(R.id.layout_group_center, true);

            helper.setText(R.id.tv_sign_num, item.signNum);
            helper.setText(R.id.tv_reserve_num, item.reserveNum);
            helper.setText(R.id.tv_people_num, item.peopleNum);

            helper.setGone(R.id.tv_private_center, false);
            helper.setGone(R.id.iv_arrow, true);
            // The listener is read at tap time, not at bind time, so a listener set after binding
            // still gets clicks.
            helper.getView(R.id.layout_content).setOnClickListener(view -> {
                if(onClickListener != null){
                    onClickListener.onClick(item);
                }
            });

            helper.setText(R.id.tv_fee,"¥"+item.lessonFee);
            helper.setText(R.id.tv_time,item.scheduleStartTime);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Hides the top line on the first item and the bottom line on the last one, found with
        // indexOf, which returns the first equal element.
        helper.setGone(R.id.line_top,getData().indexOf(item) == 0 ? false : true);
        helper.setGone(R.id.line_bottom, getData().indexOf(item) == getData().size() - 1 ? false : true);

        helper.setTag(R.id.layout_content,item);


    }


    public interface OnClickListener{
        void onClick(LessonPlanBean item);
    }


    /**
     * Stays null until setOnClickListener is called, and taps are ignored until then.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
