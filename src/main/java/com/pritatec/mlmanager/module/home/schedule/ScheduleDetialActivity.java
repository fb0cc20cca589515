/*
 * Shows one scheduled group class read-only and hands it on for editing. onCreate looks up the
 * views through initView, then reads the ScheduleBean passed under the extra "bean" and copies its
 * fields into those views in bindView. That order matters because bindView writes to fields that
 * only initView sets. The top-right edit button sends the same bean to ScheduleEditActivity, and a
 * RESULT_OK coming back is passed on to this screen's caller before it closes. A "more" header
 * toggles an extra section with scale and arrow-rotate animations, tracked by one boolean.
 */
package com.pritatec.mlmanager.module.home.schedule;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.ScheduleBean;
import com.pritatec.mlmanager.customview.Animator;
import com.pritatec.mlmanager.customview.InterceptableLinearLayout;
import com.pritatec.mlmanager.customview.MRelativeLayout;
import com.pritatec.mlmanager.customview.StarLayout;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.StringUtil;

/**
 * 单个课程展示
 */
public class ScheduleDetialActivity extends BaseActivity {

    private MRelativeLayout layoutQueue;
    private TextView tvCourseName;
    private TextView tvSubtitle;
    private TextView tvCourseDate;
    private TextView tvCourseTime;
    private TextView tvCoach;
    private TextView tvTip0;
    private TextView tvTimeLong;
    private TextView tvRoom;
    private TextView tvTip2;
    private TextView tvPeopleCount;
    private View viewColor;
    private StarLayout layoutStar;
    private TextView tvPeopleLimit;
    private ImageView ivArrow;
    private LinearLayout layoutMore;
    private View limitCancelLayout;
    private InterceptableLinearLayout moreContentLayout;
    private View limitPeopleLayout;
    private TextView tvPeopleLimitNum;
    private TextView tvPeopleLimitCancel;
    private LinearLayout layoutCoursePrice;
    private TextView etCoursePrice;

    /**
     * Set once in onCreate from the intent and may be null; then bindView shows nothing and the
     * edit button does nothing.
     */
    ScheduleBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_detial);
        initView();
        bean = (ScheduleBean) getIntent().getSerializableExtra("bean");
        bindView(bean);
    }

    /**
     * Fills the views from bean, and a null bean leaves the layout defaults. The date and color
     * steps each swallow their own exceptions, so one bad field does not stop the rest from
     * binding.
     */
    private void bindView(ScheduleBean bean) {
        if (bean == null)return;
        tvCourseName.setText(bean.courseTypeStr + bean.courseName);
        tvSubtitle.setText(bean.courseSubtitle);
        try {
            // Shows the week name, three spaces, then the date text from index 5 onward. A null
            // scheduleDate or one shorter than 5 characters throws here and is ignored, leaving
            // the date view as laid out.
            tvCourseDate.setText(
                    DateUtil.getWeekZhou(bean.scheduleDate) + "   " +
                            bean.scheduleDate.substring(5, bean.scheduleDate.length())
            );
        }catch (Exception e){}


        tvCourseTime.setText(bean.scheduleStartTime);
        tvCoach.setText(bean.coachTrueName);
        tvTimeLong.setText(bean.lessonTime);
        tvRoom.setText(bean.roomName);
        tvPeopleCount.setText(bean.peopleNum);
        String  color = bean.courseColor;
        // Accepts colors with or without a leading '#', so "ff0000" and "#ff0000" both parse. A
        // null courseColor is left to the try below, which keeps the default background.
        if(color != null && !color.startsWith("#")){
            color = "#"+color;
        }
        try {
            viewColor.setBackgroundColor(Color.parseColor(color));
        }catch (Exception e){ }

        // courseDifficult is converted to an int for the star widget; how non-numeric text
        // converts is up to StringUtil.toInt.
        layoutStar.initSingelModel(StringUtil.toInt(bean.courseDifficult));

        // Only option "1" shows the people-limit and cancel-time rows. The label instead checks
        // for "0", so any value other than "0" reads 限制, even when the rows stay hidden.
        limitCancelLayout.setVisibility(bean.peopleLimitOption.equals("1") ? View.VISIBLE:View.GONE);
        limitPeopleLayout.setVisibility(bean.peopleLimitOption.equals("1") ? View.VISIBLE:View.GONE);
        tvPeopleLimit.setText(bean.peopleLimitOption.equals("0") ? "不限制" : "限制");
        tvPeopleLimitNum.setText(bean.peopleLimitNum);
        tvPeopleLimitCancel.setText(bean.peopleLimitCancel);

        String price = bean.coursePrice;
        // The price row appears only when a price is present and the shop is a VIP shop; otherwise
        // it is hidden even if a price exists.
        if(ObjectUtils.isNotEmpty(price) && MyApplication.isVipShop()){
            layoutCoursePrice.setVisibility(View.VISIBLE);
            etCoursePrice.setText(price);
        }else {
            layoutCoursePrice.setVisibility(View.GONE);
        }
    }

    private void initView() {
        initTitleLayout("团课排课详情");

        layoutQueue = (MRelativeLayout) findViewById(R.id.layout_queue);
        tvCourseName = (TextView) findViewById(R.id.tv_course_name);
        tvSubtitle = (TextView) findViewById(R.id.tv_subtitle);
        tvCourseDate = (TextView) findViewById(R.id.tv_course_date);
        tvCourseTime = (TextView) findViewById(R.id.tv_course_time);
        tvCoach = (TextView) findViewById(R.id.tv_coach);
        tvTip0 = (TextView) findViewById(R.id.tv_tip_0);
        tvTimeLong = (TextView) findViewById(R.id.tv_time_long);
        tvRoom = (TextView) findViewById(R.id.tv_room);
        tvTip2 = (TextView) findViewById(R.id.tv_tip_2);
        tvPeopleCount = (TextView) findViewById(R.id.tv_people_count);
        viewColor = findViewById(R.id.view_color);
        layoutStar = (StarLayout) findViewById(R.id.layout_star);
        tvPeopleLimit = (TextView) findViewById(R.id.tv_people_limit);

        ImageView rightBtn = (ImageView) findViewById(R.id.top_right_btn);
        rightBtn.setImageResource(R.drawable.icon_edit_bi);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setPadding(5,5,5,5);
        // Opens the editor with request code 10; what comes back is handled in onActivityResult.
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bean != null){
                    Intent intent = new Intent(ScheduleDetialActivity.this,ScheduleEditActivity.class);
                    intent.putExtra("scheduleBean", bean);
                    pushNextWithResult(intent, 10);
                }
            }
        });

        limitCancelLayout = findViewById(R.id.layout_canceltime_limit);
        limitPeopleLayout = findViewById(R.id.layout_people_limit);
        tvPeopleLimitNum = (TextView) findViewById(R.id.ed_people_limit);
        tvPeopleLimitCancel = (TextView) findViewById(R.id.ed_cancel_time_limit);

        layoutCoursePrice = (LinearLayout) findViewById(R.id.layout_course_price);
        etCoursePrice = (TextView) findViewById(R.id.et_course_price);


        ivArrow = (ImageView) findViewById(R.id.iv_arrow);
        // Starts the arrow rotated to 90 to match isMoreContentLayoutExpand starting as true,
        // since the section begins expanded.
        Animator.rotate(ivArrow, 0, 90);
        layoutMore = (LinearLayout) findViewById(R.id.layout_more);
        moreContentLayout = (InterceptableLinearLayout) findViewById(R.id.layout_more_content);

        layoutMore.setOnClickListener(v -> setMoreViewVisibility());


    }



    boolean isMoreContentLayoutExpand = true;			//查看更多布局是否展开

    /**
     * Flips the section on each tap. When expanded, it animates the content's scale from 1 to 0
     * over 300 and rotates the arrow from 90 back to 0. When collapsed, it first makes the content
     * VISIBLE if it is GONE, then animates 0 to 1 and rotates the arrow to 90. The flag flips
     * right after the animations start, without waiting for them to end.
     */
    private void setMoreViewVisibility(){
        if(isMoreContentLayoutExpand){
            Animator.scale(moreContentLayout, 1, 1, 1, 0, moreContentLayout.getWidth()/2, 0, 300);
            Animator.rotate(ivArrow, 90, 0);
        }else{
            if(moreContentLayout.getVisibility() == View.GONE){
                moreContentLayout.setVisibility(View.VISIBLE);
            }
            Animator.scale(moreContentLayout, 1, 1, 0, 1, moreContentLayout.getWidth()/2, 0, 300);
            Animator.rotate(ivArrow, 0, 90);
        }
        isMoreContentLayoutExpand = !isMoreContentLayoutExpand;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any request code is accepted here. A successful edit forwards RESULT_OK to whoever
        // started this screen and closes it, rather than showing the stale bean again.
        if (resultCode == RESULT_OK) {//编辑后返回
            setResult(RESULT_OK);
            finish();
        }
    }
}
