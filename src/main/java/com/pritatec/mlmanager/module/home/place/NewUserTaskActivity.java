/*
 * Shows a checklist of seven setup tasks for a brand and lets each row open the screen where that
 * task is done. Each time the activity resumes, it makes two requests: one for the per-task
 * completion flags and one for the brand status. The responses restyle the status labels and set
 * boolean fields. The click handlers read those fields to block tasks whose prerequisites are not
 * done yet. Because the fields start false, clicks made before the first response arrives are
 * treated as if nothing is complete.
 */
package com.pritatec.mlmanager.module.home.place;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.customview.easypopu.EasyPopup;
import com.pritatec.mlmanager.module.VideoPlayerActivity;
import com.pritatec.mlmanager.module.home.bookCourse.BookClassActivity;
import com.pritatec.mlmanager.module.home.brand.CreateBrandVerifyActivity;
import com.pritatec.mlmanager.module.home.cardType.CardTypeListActivity;
import com.pritatec.mlmanager.module.home.courseManager.course.AllCourseActivityKT;
import com.pritatec.mlmanager.module.home.schedule.CurriculumScheduleActivity;
import com.pritatec.mlmanager.module.home.vip.AllVipCardActivity;
import com.pritatec.mlmanager.module.home.vip.ViperMsgActivity;
import com.pritatec.mlmanager.utils.AppLogUtil;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.Map;

public class NewUserTaskActivity extends BaseActivity {

    /**
     * Row containers and their status labels are numbered to match the tasks: employees, course,
     * schedule, card type, member and card, booking, and brand verification.
     */
    private ImageView ivIcon;
    private RelativeLayout layout1, layout2, layout3, layout4, layout5, layout6, layout7;
    private TextView tvStatus1, tvStatus2, tvStatus3, tvStatus4, tvStatus5, tvStatus6, tvStatus7;

    /**
     * Prerequisite flags filled in by getNewUserTaskData. They only ever change from false to
     * true, so a refresh never re-locks a task that was already unlocked.
     */
    boolean isHanEmploye = false;
    boolean isHadCourse = false;
    boolean isHadPlan = false;
    boolean isHadCardType = false;
    boolean isHadViper = false;
    boolean isHadViperCard = false;
    /**
     * Gates the completion popup in getNewUserTaskData together with the booking flag.
     */
    boolean isCanGetVip = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run again on every resume, so returning from a task screen refreshes the
        // checklist. onCreate has already bound the views by the time onResume runs.
        getNewUserTaskData();

        requestBrandStatus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_task);

        setWhiteTheme();
        ivIcon = findViewById(R.id.iv_icon);
        layout1 = findViewById(R.id.layout_1);
        tvStatus1 = findViewById(R.id.tv_status_1);
        layout2 = findViewById(R.id.layout_2);
        tvStatus2 = findViewById(R.id.tv_status_2);
        layout3 = findViewById(R.id.layout_3);
        tvStatus3 = findViewById(R.id.tv_status_3);
        layout4 = findViewById(R.id.layout_4);
        tvStatus4 = findViewById(R.id.tv_status_4);
        layout5 = findViewById(R.id.layout_5);
        tvStatus5 = findViewById(R.id.tv_status_5);
        layout6 = findViewById(R.id.layout_6);
        tvStatus6 = findViewById(R.id.tv_status_6);
        layout7 = findViewById(R.id.layout_7);
        tvStatus7 = findViewById(R.id.tv_status_7);

        // The creation date is read from the cached brand, and the icon is swapped only when that
        // date is non-empty.
        String signDate = MyApplication.getBrand().createDate;
        initTitleLayout("新手任务 - 快速上手");

        if (!StringUtil.isEmpty(signDate)) {
            DateUtil.dateDiff(signDate, DateUtil.getNowDateStr(), "yyyy-MM-dd");
            ivIcon.setImageResource(R.drawable.new_task_no_vip);
        }

        //员工
        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row logs its tap through AppLogUtil with a label and key before it
                // navigates.
                AppLogUtil.insertLog("新手任务-录入员工", "newUser_isEmploye", false);
                Intent intent = new Intent(NewUserTaskActivity.this, StaffListActivity.class);
                pushNext(intent);
            }
        });

        //课程
        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogUtil.insertLog("新手任务-新建课程", "newUser_isCourse", false);
                Intent intent = new Intent(NewUserTaskActivity.this, AllCourseActivityKT.class);

                pushNext(intent);
            }
        });

        //排课
        layout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Scheduling needs employees first and then a course. Only the first missing
                // prerequisite is reported, so with neither done the user sees the employee
                // prompt.
                if (!isHanEmploye) {
                    showMsg("排课前 - 需录入员工");
                    return;
                } else if (!isHadCourse) {
                    showMsg("排课前 - 需新建课程");
                    return;
                }

                AppLogUtil.insertLog("新手任务-排课表", "newUser_isPlan", false);
                Intent intent = new Intent(NewUserTaskActivity.this, CurriculumScheduleActivity.class);

                pushNext(intent);
            }
        });

        //会员卡种类
        layout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogUtil.insertLog("新手任务-新建会员卡种类", "newUser_isCard", false);
                Intent intent = new Intent(NewUserTaskActivity.this, CardTypeListActivity.class);
                pushNext(intent);
            }
        });

        //会员&&会员卡
        layout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Row 5 serves as two steps: with no card type it shows a prompt, with a card type
                // but no member it opens member entry, and once a member exists it opens the card
                // list.
                if (!isHadCardType) {
                    showMsg("发卡前 - 需新建会员卡种类");
                    return;
                } else if (!isHadViper) {
                    AppLogUtil.insertLog("新手任务-录入新会员", "newUser_isUser", false);
                    Intent intent = new Intent(NewUserTaskActivity.this, ViperMsgActivity.class);
                    // The member-entry screen receives the extra isGuest set to "0".
                    intent.putExtra("isGuest", "0");
                    pushNext(intent);

                } else {
                    AppLogUtil.insertLog("新手任务-发出第一张会员卡", "newUser_isUserCard", false);
                    Intent intent = new Intent(NewUserTaskActivity.this, AllVipCardActivity.class);
                    pushNext(intent);
                }
            }
        });

        //预约
        layout6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Booking is checked against schedule, then member, then member card, and the
                // first one missing stops the click.
                if (!isHadPlan) {
                    showMsg("预约前 - 需排好课程");
                    return;
                } else if (!isHadViper) {
                    showMsg("预约前 - 需建立会员");
                    return;
                } else if (!isHadViperCard) {
                    showMsg("预约前 - 需给会员发好卡");
                    return;
                }

                AppLogUtil.insertLog("新手任务-替会员预约1节课", "newUser_isReserve", false);
                Intent intent = new Intent(NewUserTaskActivity.this, BookClassActivity.class);
                pushNext(intent);
            }
        });

        //认证
        layout7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other rows, verification uses startActivity instead of pushNext, and
                // a tap does nothing when MyApplication.brandNeedVerification() returns false.
                if (MyApplication.brandNeedVerification()) {
                    Intent intent = new Intent(NewUserTaskActivity.this, CreateBrandVerifyActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Each video button opens VideoPlayerActivity with a "url" extra pointing to the tutorial
        // clip of the same step number, from 1 to 6.
        findViewById(R.id.btnPlayVideo).setOnClickListener(v -> {
            Intent intent = new Intent(this, VideoPlayerActivity.class);
            intent.putExtra("url", "http://static.videohost.example/saas/h5/video/step1.mp4");
            pushNext(intent);
        });

        findViewById(R.id.btnPlayVideo2).setOnClickListener(v -> {
            Intent intent = new Intent(this, VideoPlayerActivity.class);
            intent.putExtra("url", "http://static.videohost.example/saas/h5/video/step2.mp4");
            pushNext(intent);
        });

        findViewById(R.id.btnPlayVideo3).setOnClickListener(v -> {
            Intent intent = new Intent(this, VideoPlayerActivity.class);
            intent.putExtra("url", "http://static.videohost.example/saas/h5/video/step3.mp4");
            pushNext(intent);
        });

        findViewById(R.id.btnPlayVideo4).setOnClickListener(v -> {
            Intent intent = new Intent(this, VideoPlayerActivity.class);
            intent.putExtra("url", "http://static.videohost.example/saas/h5/video/step4.mp4");
            pushNext(intent);
        });

        findViewById(R.id.btnPlayVideo5).setOnClickListener(v -> {
            Intent intent = new Intent(this, VideoPlayerActivity.class);
            intent.putExtra("url", "http://static.videohost.example/saas/h5/video/step5.mp4");
            pushNext(intent);
        });

        findViewById(R.id.btnPlayVideo6).setOnClickListener(v -> {
            Intent intent = new Intent(this, VideoPlayerActivity.class);
            intent.putExtra("url", "http://static.videohost.example/saas/h5/video/step6.mp4");
            pushNext(intent);
        });
    }

    /**
     * 获取品牌状态
     */
    private void requestBrandStatus() {
        // The request carries only the brandId taken from the cached brand values.
        Map<String, String> map = new HashMap<>();
        map.put("brandId", MyApplication.getBrandValue("brandId"));
        // The parameter map goes in the third argument here, whereas getNewUserTaskData passes its
        // map in the fourth.
        NetTools.shared().post(this, "brand.getStatus", map, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {

                // The body runs only when retCode is "200" and retData is present, so any other
                // response leaves row 7 unchanged.
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    JSONObject retData = response.getJSONObject("retData");
                    if (retData.containsKey("status")) {
                        String status = retData.getString("status");
                        if (!StringUtil.isEmpty(status)) {
                            // A non-empty status from the server is written back to the cached
                            // brand values only when it differs from the cached one. A missing or
                            // empty status leaves the cached value as it is.
                            if (!status.equals(MyApplication.getBrandValue("status"))) {
                                // 将最新状态单独保存
                                MyApplication.setBrandValue("status", status);
                            }
                        }
                    }

                    // The check reads the cached value, not the response, so it uses either the
                    // status just saved or the previous one. For example, status "3" marks the row
                    // done and status "2" marks it pending.
                    if (MyApplication.getBrandValue("status").equals("1") || MyApplication.getBrandValue("status").equals("3")) {
                        tvStatus7.setText("已完成");
                        // Done style: grey text on a white background. The pending branch only
                        // changes the text and background, not the text color.
                        tvStatus7.setTextColor(Color.parseColor("#959595"));
                        tvStatus7.setBackgroundResource(R.color.white);
                    } else {
                        tvStatus7.setText("去完成");
                        tvStatus7.setBackgroundResource(R.drawable.corner14_theme);
                    }


                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    /**
     * Fetches the completion flags for all task rows, styles each label, and sets the prerequisite
     * fields used by the click handlers.
     */
    private void getNewUserTaskData() {
        Map<String, String> params = new HashMap<>();
        // The request sends the single parameter newMerge set to "1".
        params.put("newMerge", "1");
        NetTools.shared().post(this, "brand.getNoviceTask", null, params, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {


                // Only retCode "200" is handled. Other codes and failures leave every label and
                // flag as it was.
                if (response.getString("retCode").equals("200")) {

                    // Any exception in the block is caught and ignored. With fastjson, getString
                    // returns null for an absent key, so calling equals on it would throw and skip
                    // all rows after that key while earlier rows keep their new state.
                    try {
                        JSONObject retData = response.getJSONObject("retData");

                        //员工
                        if (ObjectUtils.isNotEmpty(retData.getString("isEmploye")) &&
                                retData.getString("isEmploye").equals("1")) {
                            isHanEmploye = true;
                            tvStatus1.setText("已完成");
                            tvStatus1.setTextColor(Color.parseColor("#959595"));
                            tvStatus1.setBackgroundResource(R.color.white);

                        } else {
                            tvStatus1.setText("去完成");
                            tvStatus1.setBackgroundResource(R.drawable.corner14_theme);
                        }

                        //课程
                        if (retData.getString("isCourse").equals("1")) {
                            tvStatus2.setText("已完成");
                            isHadCourse = true;
                            tvStatus2.setTextColor(Color.parseColor("#959595"));
                            tvStatus2.setBackgroundResource(R.color.white);
                        } else {
                            tvStatus2.setText("去完成");
                            tvStatus2.setBackgroundResource(R.drawable.corner14_theme);
                        }

                        //排课
                        if (retData.getString("isPlan").equals("1")) {
                            tvStatus3.setText("已完成");
                            isHadPlan = true;
                            tvStatus3.setTextColor(Color.parseColor("#959595"));
                            tvStatus3.setBackgroundResource(R.color.white);
                        } else {
                            tvStatus3.setText("去完成");
                            tvStatus3.setBackgroundResource(R.drawable.corner14_theme);
                        }

                        //会员卡种类
                        if (retData.getString("isCard").equals("1")) {
                            tvStatus4.setText("已完成");
                            isHadCardType = true;

                            tvStatus4.setTextColor(Color.parseColor("#959595"));
                            tvStatus4.setBackgroundResource(R.color.white);
                        } else {
                            tvStatus4.setText("去完成");
                            tvStatus4.setBackgroundResource(R.drawable.corner14_theme);
                        }

                        //会员
                        if (retData.getString("isUser").equals("1")) {

                            isHadViper = true;
                        }
                        //会员卡
                        if (retData.getString("isUser").equals("1") &&
                                retData.getString("isUserCard").equals("1")) {
                            tvStatus5.setText("已完成");
                            isHadViperCard = true;

                            tvStatus5.setTextColor(Color.parseColor("#959595"));
                            tvStatus5.setBackgroundResource(R.color.white);
                        } else {
                            tvStatus5.setText("去完成");
                            tvStatus5.setBackgroundResource(R.drawable.corner14_theme);
                        }

                        //预约
                        if (retData.getString("isReserve").equals("1")) {
                            tvStatus6.setText("已完成");

                            tvStatus6.setTextColor(Color.parseColor("#959595"));
                            tvStatus6.setBackgroundResource(R.color.white);
                        } else {
                            tvStatus6.setText("去完成");
                            tvStatus6.setBackgroundResource(R.drawable.corner14_theme);
                        }


                        // The popup needs both isCanGetVip and a booking flag of "1". It is
                        // evaluated on every successful refresh, so it would appear again on each
                        // resume while both conditions hold.
                        if (isCanGetVip && retData.getString("isReserve").equals("1")) {
                            // The popup uses the layout_task_ok layout over a black dim at 0.6,
                            // and taps outside it can close it.
                            final EasyPopup okWindow = EasyPopup.create()
                                    .setDimColor(Color.BLACK)
                                    .setDimValue(0.6f)
                                    .setBackgroundDimEnable(true)
                                    .setContentView(NewUserTaskActivity.this, R.layout.layout_task_ok)
                                    .setFocusAndOutsideEnable(true)
                                    .apply();

                            // Tapping the background view inside the popup also dismisses it.
                            okWindow.findViewById(R.id.layout_bg).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    okWindow.dismiss();
                                }
                            });
                            // 在父控件的对应位置显示
                            okWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                        }



                    } catch (Exception e) {
                    }


                }
            }

            // Failures are ignored, so the checklist keeps whatever state it last showed.
            @Override
            public void onFailure(int statusCode, String error_msg) {


            }
        });
    }

}
