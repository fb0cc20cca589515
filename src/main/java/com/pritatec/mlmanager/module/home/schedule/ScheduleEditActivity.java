/*
 * Edits one group-class schedule entry. In add mode it takes a CourseBean and an optional "MM.dd"
 * date from startAtyForResult. In edit mode it takes a "scheduleBean" extra, which wins when both
 * are present. The form is seeded from whichever bean is given. The coach comes back from
 * CoachListActivity under request code 10, the date and times come from a shared picker, and
 * picking a start time recomputes the end time from lessonTime. Saving checks course, date and
 * times, time order and coach, then posts to place.addGroupPlan, or to place.editGroupPlan with
 * planId. A 200 retCode returns RESULT_OK.
 */
package com.pritatec.mlmanager.module.home.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.bean.DateType;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.CourseBean;
import com.pritatec.mlmanager.bean.ScheduleBean;
import com.pritatec.mlmanager.bean.StaffBean;
import com.pritatec.mlmanager.module.home.courseManager.course.CoachListActivity;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.Map;

/**
 * 排课编辑：新增（选中的课程 + 日期）或编辑已排的团课（"scheduleBean"），成功后 RESULT_OK
 */
public class ScheduleEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These keys are shared by startAtyForResult and onCreate, so sender and reader always use the
     * same names.
     */
    private static final String KEY_COURSE = "courseBean";
    private static final String KEY_DATE = "addPlanDate";

    private ScheduleBean scheduleBean;
    private CourseBean courseBean;
    /**
     * Must be non-empty to save. In add mode it comes from courseBean.courseId, or from
     * courseBean.id when that is empty.
     */
    private String courseId = "";
    /**
     * The chosen coach, set from the bean or from the coach list result. Saving is blocked while
     * it is empty.
     */
    private String employeId = "";
    /**
     * Lesson length in minutes used to derive the end time. It falls back to 60 when the bean's
     * value is missing or unparsable.
     */
    private int lessonTime = 60;
    private TextView tvCourseName, tvDate, tvStartTime, tvEndTime, tvCoach;
    private EditText edPeopleNum;

    /**
     * 选好课程后新增排课；addPlanDate 为 "MM.dd"（今年），可为空
     */
    public static void startAtyForResult(Activity activity, int requestCode, CourseBean course, String addPlanDate) {
        Intent intent = new Intent(activity, ScheduleEditActivity.class);
        intent.putExtra(KEY_COURSE, course);
        intent.putExtra(KEY_DATE, addPlanDate);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_edit);
        tvCourseName = findViewById(R.id.tv_course_name);
        tvDate = findViewById(R.id.tv_date);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        tvCoach = findViewById(R.id.tv_coach);
        edPeopleNum = findViewById(R.id.ed_people_num);
        tvDate.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        tvCoach.setOnClickListener(this);

        // Only the presence of scheduleBean selects edit mode. In that case courseBean is read but
        // not used.
        scheduleBean = (ScheduleBean) getIntent().getSerializableExtra("scheduleBean");
        courseBean = (CourseBean) getIntent().getSerializableExtra(KEY_COURSE);
        if (scheduleBean != null) {
            initTitleAndRightText("编辑排课", "保存");
            courseId = scheduleBean.courseId;
            employeId = StringUtil.isEmpty(scheduleBean.employeId) ? "" : scheduleBean.employeId;
            lessonTime = toInt(scheduleBean.lessonTime, 60);
            tvCourseName.setText(scheduleBean.courseName);
            tvDate.setText(scheduleBean.scheduleDate);
            tvStartTime.setText(scheduleBean.scheduleStartTime);
            tvEndTime.setText(scheduleBean.scheduleEndTime);
            tvCoach.setText(scheduleBean.coachTrueName);
            edPeopleNum.setText(scheduleBean.peopleNum);
        } else {
            initTitleAndRightText("新增排课", "保存");
            if (courseBean != null) {
                courseId = StringUtil.isEmpty(courseBean.courseId) ? courseBean.id : courseBean.courseId;
                lessonTime = toInt(courseBean.lessonTime, 60);
                tvCourseName.setText(courseBean.courseName);
                tvCoach.setText(courseBean.coachTrueName);
                edPeopleNum.setText(courseBean.peopleNum);
            }
            // In add mode the date is always filled, either from the extra or with today.
            tvDate.setText(toDate(getIntent().getStringExtra(KEY_DATE)));
        }
    }

    /**
     * Any parse failure yields the default, including null or "45.5". So toInt("90", 60) is 90 and
     * toInt(null, 60) is 60.
     */
    private int toInt(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return def;
        }
    }

    /** "MM.dd" 转为今年的 yyyy-MM-dd，空时为今天 */
    private String toDate(String monthDay) {
        // Only one or two digits, a dot, then one or two digits are accepted. Anything else, such
        // as "3-5", falls back to today's date.
        if (StringUtil.isEmpty(monthDay) || !monthDay.matches("\\d{1,2}\\.\\d{1,2}")) {
            return DateUtil.getNowDateStr();
        }
        String[] parts = monthDay.split("\\.");
        // The year comes from the current clock, and month and day are zero-padded, so "3.5"
        // becomes "<this year>-03-05".
        return String.format("%s-%02d-%02d", DateUtil.getNowTime("yyyy"), Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
    }

    @Override
    public void onClick(View v) {
        // The coach list opens in CHOOSE mode with this entry's courseId. Its result is read in
        // onActivityResult under request code 10.
        if (v.getId() == R.id.tv_coach) {
            Intent intent = new Intent(this, CoachListActivity.class);
            intent.putExtra("index", CoachListActivity.CHOOSE);
            intent.putExtra("courseId", courseId);
            startActivityForResult(intent, 10);
        } else if (v.getId() == R.id.tv_date) {
            showPicker(tvDate, DateType.TYPE_YMD, "yyyy-MM-dd");
        } else {
            // Both time views fall through to this branch and share the HH:mm picker.
            showPicker((TextView) v, DateType.TYPE_HM, "HH:mm");
        }
    }

    private void showPicker(final TextView textView, DateType type, final String pattern) {
        DatePickDialog dialog = new DatePickDialog(this);
        dialog.setYearLimt(5);
        dialog.setTitle(type == DateType.TYPE_HM ? "选择时间" : "选择日期");
        dialog.setType(type);
        dialog.setMessageFormat(pattern);
        dialog.setOnSureLisener(date -> {
            textView.setText(DateUtil.dateToStr(date, pattern));
            // Only a new start time changes the end time, using DateUtil.getNextMinte with
            // lessonTime. It overwrites any end time picked by hand, while picking an end time
            // never changes the start.
            if (textView == tvStartTime) {
                tvEndTime.setText(DateUtil.getNextMinte(tvStartTime.getText().toString(), "HH:mm", lessonTime));
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null coachBean in the result keeps the previously chosen coach and its name.
        if (resultCode == RESULT_OK && requestCode == 10 && data != null) {
            StaffBean coach = (StaffBean) data.getSerializableExtra("coachBean");
            if (coach != null) {
                employeId = coach.employeId;
                tvCoach.setText(coach.trueName);
            }
        }
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        String date = tvDate.getText().toString();
        String start = tvStartTime.getText().toString();
        String end = tvEndTime.getText().toString();
        // The checks run in order and stop at the first failure, so only one message is shown at a
        // time.
        if (StringUtil.isEmpty(courseId)) {
            showMsg("请选择课程");
            return;
        }
        if (StringUtil.isEmpty(date) || StringUtil.isEmpty(start) || StringUtil.isEmpty(end)) {
            showMsg("请选择上课时间");
            return;
        }
        // Saving is refused whenever DateUtil.compareDate returns true for the start and end times
        // in HH:mm.
        if (DateUtil.compareDate(start, end, "HH:mm")) {
            showMsg("结束时间需晚于开始时间");
            return;
        }
        if (StringUtil.isEmpty(employeId)) {
            showMsg("请选择教练");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("courseId", courseId);
        params.put("employeId", employeId);
        params.put("scheduleDate", date);
        params.put("scheduleStartTime", start);
        params.put("scheduleEndTime", end);
        // The trimmed people count is sent as typed, even when empty.
        params.put("peopleNum", edPeopleNum.getText().toString().trim());
        String method = "place.addGroupPlan";
        // Edit mode adds planId and switches the method. All other parameters are identical to add
        // mode.
        if (scheduleBean != null) {
            params.put("planId", scheduleBean.planId);
            method = "place.editGroupPlan";
        }
        NetTools.shared().post(this, method, params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }
        });
    }
}
