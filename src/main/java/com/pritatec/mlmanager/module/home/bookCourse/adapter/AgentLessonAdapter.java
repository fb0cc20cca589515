/*
 * Binds ScheduleBean rows into a class-schedule card showing course, room, coach, time span and
 * sign/reserve/people counts, plus an optional label tag, coach avatar and course color bar. One
 * ProgressBar per row takes peopleNum as its maximum, reserveNum as progress and signNum as
 * secondary progress. The lesson status picks between normal and cancelled backgrounds and
 * progress drawables, and only normal lessons can show a queue line. isShowCourseColor is
 * adapter-wide state that setShowCourseColor changes for all rows at once.
 */
package com.pritatec.mlmanager.module.home.bookCourse.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.ScheduleBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.StringUtil;

public class AgentLessonAdapter extends BaseQuickAdapter<ScheduleBean, BaseViewHolder> {

    /**
     * Shows or hides the color bar in every row; the setter redraws the whole list so the change
     * applies immediately.
     */
    private boolean isShowCourseColor = true;

    public AgentLessonAdapter() {
        super(R.layout.item_agent_lesson);
    }

    public void setShowCourseColor(boolean isShowCourseColor) {
        this.isShowCourseColor = isShowCourseColor;
        notifyDataSetChanged();
    }

    boolean isPublic = true;

    public void setType(boolean isPublic) {
        this.isPublic = isPublic;
    }


    @Override
    protected void convert(BaseViewHolder helper, ScheduleBean item) {
        ProgressBar pb = (ProgressBar) helper.getView(R.id.progress);
        pb.setMax(StringUtil.toInt(item.peopleNum));
        helper.setText(R.id.tv_name, item.getCourseNameAndSubtitle());
        helper.setText(R.id.tv_room_name, item.roomName);
        helper.setText(R.id.tv_coach, item.coachTrueName);
        helper.setText(R.id.tv_date, item.scheduleStartTime + "-" + item.scheduleEndTime);
        helper.setText(R.id.tv_sign_qty, item.signNum);
        helper.setText(R.id.tv_reserve_qty, item.reserveNum);
        helper.setText(R.id.tv_people_qty, item.newPeopleNum);

        // Hide the queue text first so a recycled view never keeps another row's queue count; it
        // is shown again only for a normal lesson with isLineup "1".
        helper.setGone(R.id.tv_queue, false);
        helper.setGone(R.id.tv_tag, !item.labelId.equals("") && !item.labelId.equals("0"));
        if (item.labelId.equals("1")) {//1火爆
            helper.getView(R.id.tv_tag).setBackgroundColor(Color.parseColor("#ce5154"));
            helper.setText(R.id.tv_tag, "火爆");
        } else if (item.labelId.equals("2")) {//特色
            helper.getView(R.id.tv_tag).setBackgroundColor(Color.parseColor("#dc8d39"));
            helper.setText(R.id.tv_tag, "特色");
        } else if (item.labelId.equals("3")) {//最新
            helper.getView(R.id.tv_tag).setBackgroundColor(Color.parseColor("#5fa363"));
            helper.setText(R.id.tv_tag, "最新");
        }
        //加载教练头像
        ImageLoaderManager.loadImage(mContext, item.coachAvatarUrl, (ImageView) helper.getView(R.id.iv_coach));

        helper.setGone(R.id.view_color, isShowCourseColor);
        // courseColor is accepted with or without a leading '#'; any exception here, such as from
        // an unparsable color, is caught so the rest of the row still binds.
        try {
            if (item.courseColor.contains("#"))
                helper.getView(R.id.view_color).setBackgroundColor(Color.parseColor(item.courseColor));
            else
                helper.getView(R.id.view_color).setBackgroundColor(Color.parseColor("#" + item.courseColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
        helper.setText(R.id.tv_course_type, item.courseTypeStr);
        //课程状态 1正常、0取消

        if (StringUtil.isEmpty(item.status))
            item.status = "1";

        // status was defaulted to "1" just above when empty, and that value is written back into
        // the bean, so only an explicit non-"1" status gets the grey background and alternate
        // progress drawable.
        if (!item.status.equals("1")) {
            helper.setBackgroundRes(R.id.layout,
                    R.drawable.layer_under_line_white_graybg);
            pb.setProgressDrawable(mContext.getDrawable(R.drawable.layer_progress2));
        } else {
            helper.setBackgroundRes(R.id.layout, R.drawable.layer_under_line_gray);
            pb.setProgressDrawable(mContext.getDrawable(R.drawable.layer_progress));

            if (item.isLineup.equals("1")) {
                helper.setGone(R.id.tv_queue, true);
                helper.setText(R.id.tv_queue, item.lineupNum + "人正在排队");
            }
        }
        //人数限制  0-无限制  1-有人数限制
        if (StringUtil.isNotEmpty(item.peopleLimitOption)) {
            // The minimum-people text shows only for option "1"; when the option is empty its
            // visibility is left as it was.
            helper.setGone(R.id.tv_limit_count, item.peopleLimitOption.equals("1"));
            if (item.peopleLimitOption.equals("1")) {
                helper.setText(R.id.tv_limit_count, item.peopleLimitNum + "人开课");
            }
        }

        helper.setGone(R.id.tv_statu_cancel, item.status.equals("0"));


        // Example: peopleNum 20, reserveNum 12 and signNum 5 give a bar with maximum 20, progress
        // 12 and secondary progress 5.
        pb.setProgress(StringUtil.toInt(item.reserveNum));
        pb.setSecondaryProgress(StringUtil.toInt(item.signNum));
    }
}
