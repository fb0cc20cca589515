/*
 * Books one member with the same coach at one start time on several dates, seven days apart,
 * starting from the date passed in. onCreate reads the date and the coach item from the intent,
 * sets up three lists (time slots, courses, member cards) and calls requestGetCoachPlan. That
 * request fills the course list and builds the time grid from the first day's business hours and
 * bookings. Choices are made in order (course, then member from a search screen, then card), and
 * changing an earlier choice clears the later ones. requestAddBatch checks every choice and the
 * week count, expands them into a list of dates and posts them in one reserve.addBatchCoach call.
 */
package com.pritatec.mlmanager.module.home.bookCourse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.ConfirmCoachBean;
import com.pritatec.mlmanager.bean.SelfLessonItemBean;
import com.pritatec.mlmanager.bean.TimeHandleBean;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.module.InputActivity;
import com.pritatec.mlmanager.module.home.bookCourse.adapter.BookSelfAdapter;
import com.pritatec.mlmanager.module.home.report.adapter.AddReserveCardAdapter;
import com.pritatec.mlmanager.module.home.report.adapter.CoachCourseAdapter;
import com.pritatec.mlmanager.module.home.vip.BookSearchViperActivity;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 私教批量预约：同一教练、同一时间，从 "date" 起每周一次，连续 N 周
 */
public class BookPrivateAddBatchActivity extends BaseActivity {

    /**
     * Coach item from the intent. Its employeId is sent with both requests.
     */
    private SelfLessonItemBean selfLessonItemBean;
    /**
     * First booking date, in yyyy-MM-dd. The time grid is built from this day's schedule only.
     */
    private String currentDate;
    private BookSelfAdapter timeAdapter;
    private CoachCourseAdapter courseAdapter;
    private AddReserveCardAdapter cardAdapter;
    private RecyclerView recyclerCourse, recyclerCard;
    private TextView tvCourseName, tvViper, tvCard, tvRemark;
    private EditText edWeeks;
    /**
     * The single selected slot. Its isSelected flag is kept in step with this field.
     */
    private TimeHandleBean selectTime;
    /**
     * The three choices sent on save. puserId and cardId are cleared whenever an earlier choice
     * changes.
     */
    private String courseId, puserId, cardId;
    /**
     * Minutes between slots. It stays at 15 unless the server's timeAdjust is above 0.
     */
    private int timeSplitNum = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_self_batch_lesson);
        initTitleLayout("批量预约");
        currentDate = getIntent().getStringExtra("date");
        selfLessonItemBean = (SelfLessonItemBean) getIntent().getSerializableExtra("bean");
        ((TextView) findViewById(R.id.tv_coach)).setText(selfLessonItemBean.coachTrueName);
        ((TextView) findViewById(R.id.tv_reserve_time)).setText(currentDate);
        tvCourseName = findViewById(R.id.tv_course_name);
        tvViper = findViewById(R.id.tv_viper);
        tvCard = findViewById(R.id.tv_card);
        tvRemark = findViewById(R.id.tv_remark);
        edWeeks = findViewById(R.id.ed_weeks);

        RecyclerView recyclerTime = findViewById(R.id.recyclerView);
        recyclerTime.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerTime.setNestedScrollingEnabled(false);
        timeAdapter = new BookSelfAdapter();
        timeAdapter.bindToRecyclerView(recyclerTime);
        timeAdapter.setOnItemClickListener((adapter, view, position) -> {
            TimeHandleBean bean = timeAdapter.getData().get(position);
            // Booked slots and the slot already chosen are ignored. Otherwise the old slot is
            // unmarked first, so only one slot stays selected.
            if (!bean.canSelected || bean == selectTime) return;
            if (selectTime != null) selectTime.isSelected = false;
            bean.isSelected = true;
            selectTime = bean;
            timeAdapter.notifyDataSetChanged();
        });

        recyclerCourse = findViewById(R.id.recyclerView2);
        recyclerCourse.setLayoutManager(new LinearLayoutManager(this));
        recyclerCourse.setNestedScrollingEnabled(false);
        courseAdapter = new CoachCourseAdapter();
        courseAdapter.bindToRecyclerView(recyclerCourse);
        courseAdapter.setOnItemClickListener((adapter, view, position) -> {
            ConfirmCoachBean.CourseListBean bean = courseAdapter.getData().get(position);
            courseId = bean.courseId;
            tvCourseName.setText(bean.courseName);
            recyclerCourse.setVisibility(View.GONE);
            // 课程变了，会员卡需重选
            puserId = null;
            cardId = null;
            tvViper.setText("");
            tvCard.setText("");
            recyclerCard.setVisibility(View.GONE);
        });

        recyclerCard = findViewById(R.id.recyclerView3);
        recyclerCard.setLayoutManager(new LinearLayoutManager(this));
        recyclerCard.setNestedScrollingEnabled(false);
        cardAdapter = new AddReserveCardAdapter();
        cardAdapter.bindToRecyclerView(recyclerCard);
        cardAdapter.setOnItemClickListener((adapter, view, position) -> {
            ViperBean.CardBean bean = cardAdapter.getData().get(position);
            // A card whose isReserve is "0" can't be chosen, and the list stays open.
            if ("0".equals(bean.isReserve)) {
                showMsg("此卡无法预约该课程");
                return;
            }
            cardId = bean.userCardId;
            tvCard.setText(bean.cardName);
            recyclerCard.setVisibility(View.GONE);
        });

        findViewById(R.id.layout_course).setOnClickListener(v -> recyclerCourse.setVisibility(recyclerCourse.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        findViewById(R.id.layout_vip).setOnClickListener(v -> {
            // The member search takes the course id, so a member can't be picked before a course.
            if (StringUtil.isEmpty(courseId)) {
                showMsg("请选择课程");
                return;
            }
            Intent intent = new Intent(this, BookSearchViperActivity.class);
            intent.putExtra("courseId", courseId);
            // The result comes back under request code 10 as a ViperBean extra.
            pushNextWithResult(intent, 10);
        });
        findViewById(R.id.layout_card).setOnClickListener(v -> {
            // The card list has content only after a member is picked, so it stays closed until
            // then.
            if (StringUtil.isEmpty(puserId)) {
                showMsg("请选择会员");
                return;
            }
            recyclerCard.setVisibility(recyclerCard.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });
        findViewById(R.id.layout_remark).setOnClickListener(v -> {
            Intent intent = new Intent(this, InputActivity.class);
            intent.putExtra("title", "备注");
            intent.putExtra("content", tvRemark.getText().toString());
            // The result comes back under request code 11 with the text in inputStr.
            pushNextWithResult(intent, 11);
        });
        findViewById(R.id.btn_book).setOnClickListener(v -> requestAddBatch());
        requestGetCoachPlan();
    }

    /**
     * 用首日的教练排期生成可选时间（营业时间内，按 timeAdjust 分段，已约时段不可选）
     */
    private void requestGetCoachPlan() {
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("reserveDate", currentDate);
        params.put("employeId", selfLessonItemBean.employeId);
        NetTools.shared().post(this, "reserve.confirmCoach", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (!response.getString("retCode").equals("200") || !response.containsKey("retData")) {
                    return;
                }
                JSONObject retData = response.getJSONObject("retData");
                int adjust = retData.getIntValue("timeAdjust");
                // A missing or zero timeAdjust keeps the current step, which is 15 minutes at
                // first.
                if (adjust > 0) timeSplitNum = adjust;
                JSONObject business = retData.getJSONObject("dailyBusinessDate");
                // The same retData is also parsed into a bean for the course and booking lists.
                // Courses are shown even when business hours are missing.
                ConfirmCoachBean bean = JSON.parseObject(response.getString("retData"), ConfirmCoachBean.class);
                courseAdapter.setNewData(bean.courseList);
                // Without both a start and an end time, no slots are built and the grid keeps its
                // old data.
                if (business == null || StringUtil.isEmpty(business.getString("start")) || StringUtil.isEmpty(business.getString("end"))) {
                    return;
                }
                ArrayList<TimeHandleBean> list = new ArrayList<>();
                String time = business.getString("start");
                String end = business.getString("end");
                // Slots start at the opening time and step by timeSplitNum while
                // DateUtil.compareDate(end, time, "HH:mm") holds. For example, a 09:00 start with
                // a 15-minute step gives 09:00, 09:15, 09:30 and so on until that check fails.
                while (DateUtil.compareDate(end, time, "HH:mm") && !StringUtil.isEmpty(time)) {
                    TimeHandleBean handleBean = new TimeHandleBean();
                    handleBean.time = time;
                    handleBean.canSelected = !isBooked(bean, time);
                    list.add(handleBean);
                    String next = DateUtil.getNextMinte(time, "HH:mm", timeSplitNum);
                    // A next value that does not sort after the current one, such as one that
                    // wrapped to an earlier hour, ends the loop, so the loop only moves forward.
                    if (next.compareTo(time) <= 0) break;
                    time = next;
                }
                timeAdapter.setNewData(list);
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
            }
        });
    }

    /**
     * A slot counts as booked when, for some booking, compareDate(time, startTime) holds and
     * compareDate(time, endTime) does not. With no booking list, every slot is free.
     */
    private boolean isBooked(ConfirmCoachBean bean, String time) {
        if (bean.consumeList == null) return false;
        for (ConfirmCoachBean.ConsumeListBean consume : bean.consumeList) {
            if (DateUtil.compareDate(time, consume.startTime, "HH:mm") && !DateUtil.compareDate(time, consume.endTime, "HH:mm")) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored for both request codes.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == 10) {
            ViperBean viperBean = (ViperBean) data.getSerializableExtra("ViperBean");
            if (viperBean == null) return;
            puserId = viperBean.puserId;
            tvViper.setText(viperBean.trueName);
            // A new member clears the chosen card, because the card list belongs to the member.
            cardId = null;
            tvCard.setText("");
            // With no usable card, a message takes the card's place and the list is emptied, so no
            // earlier member's card can be picked.
            if (viperBean.cardList == null || viperBean.cardList.isEmpty()) {
                tvCard.setText("无适用此课程的卡");
                cardAdapter.setNewData(new ArrayList<>());
            } else {
                cardAdapter.setNewData(viperBean.cardList);
                recyclerCard.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == 11) {
            tvRemark.setText(data.getStringExtra("inputStr"));
        }
    }

    private void requestAddBatch() {
        if (selectTime == null) {
            showMsg("请选择预约开始时间");
            return;
        }
        if (StringUtil.isEmpty(courseId)) {
            showMsg("请选择课程");
            return;
        }
        if (StringUtil.isEmpty(puserId)) {
            showMsg("请选择会员");
            return;
        }
        if (StringUtil.isEmpty(cardId)) {
            showMsg("请选择会员卡");
            return;
        }
        // An empty field counts as 0, which the 1 to 52 range check then rejects.
        int weeks = StringUtil.isEmpty(edWeeks.getText().toString()) ? 0 : Integer.parseInt(edWeeks.getText().toString());
        if (weeks < 1 || weeks > 52) {
            showMsg("请输入1~52周");
            return;
        }
        ArrayList<String> dates = new ArrayList<>();
        // Dates step by 7 days from currentDate. For example, 3 weeks gives the first date and the
        // dates 7 and 14 days after it.
        for (int i = 0; i < weeks; i++) {
            dates.add(DateUtil.getNextDayOfOneDay(currentDate, "yyyy-MM-dd", i * 7));
        }
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("operateUserId", MyApplication.getUserId_2());
        params.put("employeId", selfLessonItemBean.employeId);
        params.put("courseId", courseId);
        params.put("puserId", puserId);
        params.put("userCardId", cardId);
        // Each booking is for one person.
        params.put("peopleNum", "1");
        params.put("remark", tvRemark.getText().toString());
        params.put("reserveHourMin", selectTime.time);
        // All dates go as one JSON array, with reserveHourMin as the start time they share.
        params.put("reserveDates", JSON.toJSONString(dates));
        NetTools.shared().post(this, "reserve.addBatchCoach", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The screen closes with RESULT_OK only when retCode is 200 and the reply also
                // carries retData.
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
            }
        });
    }
}
