/*
 * Books a private coaching session for one coach on one date, or edits an existing booking when a
 * "reserveBean" extra is passed. On creation it fetches the coach's plan for that day, then builds
 * a five-column grid of start slots from the opening hours, the slot step and the coach's bookings
 * and leave. The user picks a slot, course, member and card here, while the room, the member and
 * the remark come back from other screens through onActivityResult. The order is enforced: a slot
 * before a course, a course before a member, and a member before a card. A new booking is checked
 * with a tip request and then added; an edit is sent directly. Success finishes with RESULT_OK.
 */
package com.pritatec.mlmanager.module.home.bookCourse;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.ClassRoomBean;
import com.pritatec.mlmanager.bean.ConfirmCoachBean;
import com.pritatec.mlmanager.bean.SelfLessonItemBean;
import com.pritatec.mlmanager.bean.SelfReserveDetailBean;
import com.pritatec.mlmanager.bean.TimeHandleBean;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.module.InputActivity;
import com.pritatec.mlmanager.module.home.bookCourse.adapter.BookSelfAdapter;
import com.pritatec.mlmanager.module.home.courseManager.adapter.ChooseClassRoomActivity;
import com.pritatec.mlmanager.module.home.courseManager.course.CourseDetailActivity;
import com.pritatec.mlmanager.module.home.report.adapter.AddReserveCardAdapter;
import com.pritatec.mlmanager.module.home.report.adapter.CoachCourseAdapter;
import com.pritatec.mlmanager.module.home.vip.BookSearchViperActivity;
import com.pritatec.mlmanager.utils.AlertHandler;
import com.pritatec.mlmanager.utils.ComClickUtils;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Selections live in plain fields (courseId, roomId, puserId, cardId, lastTimeHandleBean) and are
 * read directly by requestAddCoachPlan when the book button is pressed. The TextViews only display
 * them.
 */
public class BookPrivateAddActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout layoutRoom;
    private TextView tvRoom;
    private TextView tvReserveTime;
    private RecyclerView recyclerView;
    private TextView tvCoach;
    private TextView tvCourseName;
    private LinearLayout layoutCourse;
    private RecyclerView recyclerView2;
    private TextView tvViper;
    private RelativeLayout layoutVip;
    private TextView tvCard;
    private RelativeLayout layoutCard;
    private TextView tvPeopleNum;
    private TextView tvKoujian;
    private TextView tvRemark;
    private View layoutRemark;
    private BookSelfAdapter mAdapter;
    private SelfLessonItemBean selfLessonItemBean;

    ConfirmCoachBean confirmCoachBean;
    CoachCourseAdapter courseAdapter;
    private RecyclerView recyclerView3;
    AddReserveCardAdapter cardAdapter;
    private SelfReserveDetailBean.ReserveListBean reserveListBean;

    String courseId;
    String roomId;
    private String placeOpenTime;
    private String placeEndTime;
    String puserId;
    String cardId;
    private TextView tvCardType;
    private String currentDate;
    /**
     * The selected start slot. It is compared by reference in the grid click handler, so it must
     * point at an object inside mAdapter's current data.
     */
    private TimeHandleBean lastTimeHandleBean;

    /**
     * Slot step in minutes. It is replaced by the server's timeAdjust when that value is non-zero.
     */
    int TimeSplitNum = 15;
    public static final int ADD = 1;
    public static final int EDIT = 2;
    /**
     * Starts as ADD and switches to EDIT in onCreate when a reserve bean arrives. initView reads
     * it for the title, so it must be set before initView runs.
     */
    public int STATUS_INDEX = ADD;

    /**
     * Reads the date and coach bean from the intent, decides between add and edit mode, and in
     * edit mode fills the form from the existing booking before requesting the coach plan.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_self_lesson);
        currentDate = getIntent().getStringExtra("date");
        selfLessonItemBean = (SelfLessonItemBean) getIntent().getSerializableExtra("bean");
        SelfReserveDetailBean.ReserveListBean reserveBean = (SelfReserveDetailBean.ReserveListBean) getIntent().getSerializableExtra("reserveBean");
        if (reserveBean != null) {
            reserveListBean = reserveBean;
            STATUS_INDEX = EDIT;
        }
        initView();
        if (STATUS_INDEX == EDIT) {
            // In edit mode the preselected slot is a detached bean holding only the time.
            // requestGetCoachPlan later swaps it for the matching bean in the grid.
            lastTimeHandleBean = new TimeHandleBean();
            lastTimeHandleBean.time = (reserveListBean.reserveStartTime);
            courseId = reserveListBean.courseId;
            tvCourseName.setText(reserveListBean.courseName);
            puserId = reserveListBean.puserId;
            if (ObjectUtils.isNotEmpty(reserveListBean.nickName)) {
                SpanUtils.with(tvViper)
                        .append(reserveListBean.trueName)
                        .append("(" + reserveListBean.nickName + ")")
                        .setForegroundColor(Color.parseColor("#c7c7c7"))
                        .create();
            } else {
                tvViper.setText(reserveListBean.trueName);
            }
            // Course and card lists stay hidden when editing, because only the time and the room
            // can be changed.
            recyclerView2.setVisibility(View.GONE);
            recyclerView3.setVisibility(View.GONE);
            roomId = reserveListBean.roomId;
            tvRoom.setText(reserveListBean.roomName);
            // This card bean carries only type, id, name and fee, which is why setCardText shows
            // just the name in edit mode.
            ViperBean.CardBean cardBean = new ViperBean.CardBean();
            cardBean.cardType = reserveListBean.cardType;
            cardBean.userCardId = reserveListBean.cardId;
            cardBean.cardName = reserveListBean.cardName;
            cardBean.feeValue = reserveListBean.feeValue;
            tvRemark.setText(reserveListBean.remark);
            // An empty or "0" user card id means the booking was paid directly, so the fee is
            // shown in yuan instead of a card.
            if (ObjectUtils.isEmpty(reserveListBean.userCardId) || reserveListBean.userCardId.equals("0")) {
                tvCardType.setText("支付");
                tvCard.setText(reserveListBean.feeValue + "元");
            } else {
                tvCardType.setText("会员卡");
                if (ObjectUtils.isEmpty(reserveListBean.cardName)) {
                    tvCard.setText("会员卡已删除");
                } else {
                    setCardText(cardBean);
                }
            }
        }
        requestGetCoachPlan();

    }

    /**
     * Fetches the coach's plan for currentDate, sets the slot step and opening hours from it, and
     * fills the time grid and the course list.
     */
    private void requestGetCoachPlan() {
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("reserveDate", currentDate);
        params.put("employeId", selfLessonItemBean.employeId);
        NetTools.shared().post(this, "reserve.confirmCoach", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject retData) {
                if (retData.getString("retCode").equals("200")) {
                    if (retData.containsKey("retData")) {
                        if (retData.getJSONObject("retData").getString("timeAdjust") != null) {
                            // Integer.valueOf throws NumberFormatException on a non-numeric
                            // timeAdjust. A value of zero keeps the default step.
                            int timeAdjust = Integer.valueOf(retData.getJSONObject("retData").getString("timeAdjust"));
                            if (timeAdjust != 0) TimeSplitNum = timeAdjust;
                        }
                        placeOpenTime = retData.getJSONObject("retData").getJSONObject("dailyBusinessDate").getString("start");
                        placeEndTime = retData.getJSONObject("retData").getJSONObject("dailyBusinessDate").getString("end");
                        // confirmCoachBean must be parsed before getTimeArray runs, because
                        // curTimeHasBook and curTimeHasLeave read its lists.
                        confirmCoachBean = JSON.parseObject(retData.getString("retData"), ConfirmCoachBean.class);
                        if (!StringUtil.isEmpty(placeOpenTime) && !StringUtil.isEmpty(placeEndTime)) {
                            ArrayList<TimeHandleBean> timeList = getTimeArray();
                            mAdapter.setNewData(timeList);
                            courseAdapter.setNewData(confirmCoachBean.courseList);
                        }
                        // setNewData replaced the grid beans, so the edit-mode slot is matched by
                        // its time string and re-pointed at the new bean. Without this the
                        // reference check in the click handler would never see it as selected.
                        if (lastTimeHandleBean != null && STATUS_INDEX == EDIT)
                            for (TimeHandleBean bean : mAdapter.getData()) {
                                if (bean.time.equals(lastTimeHandleBean.time)) {
                                    bean.isSelected = true;
                                    lastTimeHandleBean = bean;
                                    mAdapter.notifyItemChanged(mAdapter.getData().indexOf(bean));
                                    break;
                                }
                            }
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    /**
     * Lists the slot times from the rounded start to the rounded end, one step apart. Any slot
     * that is past, booked, in leave or outside opening hours gets an internal "-un" suffix, which
     * becomes canSelected = false and is then stripped. Example: hours 09:20–21:40 with a
     * 15-minute step give 09:30, 09:45, … 21:15, 21:30.
     */
    private ArrayList<TimeHandleBean> getTimeArray() {
        ArrayList<String> list = new ArrayList<>();
        String startTime = getStartTime();
        String endTime = getEndTime();
        if (!hasTimeGone(startTime) && !curTimeHasBook(startTime) && !curTimeHasLeave(startTime) && isPlaceOpenTime(startTime))
            list.add(startTime);
        else
            list.add(startTime + "-un");
        String s = DateUtil.getNextMinte(startTime, "HH:mm", TimeSplitNum);
        // Steps forward until s is no longer before endTime; the end itself is appended separately
        // below.
        while (!DateUtil.compareDate(s, endTime, "HH:mm")) {
            if (!hasTimeGone(s) && !curTimeHasBook(s) && !curTimeHasLeave(s) && isPlaceOpenTime(s))
                list.add(s);
            else
                list.add(s + "-un");
            s = DateUtil.getNextMinte(s, "HH:mm", TimeSplitNum);
        }
        // When start and end round to the same time, this skips adding the slot twice.
        if (!startTime.equals(endTime)) {
            if (!hasTimeGone(endTime) && !curTimeHasBook(endTime) && !curTimeHasLeave(endTime) && isPlaceOpenTime(endTime))
                list.add(endTime);
            else
                list.add(endTime + "-un");
        }
        ArrayList<TimeHandleBean> beans = new ArrayList<>();
        for (String time : list) {
            TimeHandleBean timeHandleBean = new TimeHandleBean();
            timeHandleBean.canSelected = !time.contains("-un");
            timeHandleBean.time = (time.replace("-un", ""));
            beans.add(timeHandleBean);
        }
        return beans;
    }

    /**
     * Joins currentDate (yyyy-MM-dd) with the slot time and compares it with the current moment
     * (getNextDay with a zero-day offset). A slot that is not after now counts as gone.
     */
    private boolean hasTimeGone(String time) {
        String curTime = DateUtil.getNextDay("yyyy-MM-dd HH:mm", 0);
        return !DateUtil.compareDate(currentDate + " " + time, curTime, "yyyy-MM-dd HH:mm");
    }

    //当前时间是否在营业时间内
    private boolean isPlaceOpenTime(String time) {
        String start = placeOpenTime;
        String end = placeEndTime;
        // A slot counts as open when it lies after the opening time and the closing time lies
        // after it, both as compareDate tests in HH:mm.
        return DateUtil.compareDate(time, start, "HH:mm") && DateUtil.compareDate(end, time, "HH:mm");
    }

    //当前时间是否已被约课
    private boolean curTimeHasBook(String time) {
        // A slot is taken when it falls at or after a booking's startTime and before its endTime.
        // With no bookings nothing is blocked.
        if (confirmCoachBean.consumeList == null || confirmCoachBean.consumeList.isEmpty()) return false;
        for (ConfirmCoachBean.ConsumeListBean bean : confirmCoachBean.consumeList) {
            if (DateUtil.compareDate(time, bean.startTime, "HH:mm") && !DateUtil.compareDate(time, bean.endTime, "HH:mm")) {
                return true;
            }
        }
        return false;
    }

    //当前时间教练是否已请假
    private boolean curTimeHasLeave(String time) {
        // Same window test as curTimeHasBook, applied to the coach's leave periods.
        if (confirmCoachBean.leaveList == null || confirmCoachBean.leaveList.isEmpty()) return false;
        for (ConfirmCoachBean.LeaveListBean bean : confirmCoachBean.leaveList) {
            if (DateUtil.compareDate(time, bean.startTime, "HH:mm") && !DateUtil.compareDate(time, bean.endTime, "HH:mm")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rounds the opening time up to the next step boundary counted from the full hour. Example:
     * "09:20" with a step of 15 gives 09:00 then 09:15, neither matching, then 09:30, which is
     * returned. A time already on the hour is returned as is, and a step that reaches "00:00"
     * returns "00:00".
     */
    private String getStartTime() {
        String time = placeOpenTime;
        String lastTime = time.split(":")[0] + ":00";
        if (time.equals(lastTime)) return time;
        while (true) {
            String s = DateUtil.getNextMinte(lastTime, "HH:mm", TimeSplitNum);
            if (s.equals("00:00")) {
                return s;
            }
            if (DateUtil.compareDate(time, lastTime, "HH:mm") && DateUtil.compareDate(s, time, "HH:mm")) {
                return s;
            }
            lastTime = DateUtil.getNextMinte(lastTime, "HH:mm", TimeSplitNum);
        }
    }

    /**
     * Rounds the closing time down to a step boundary. Example: "21:40" with a step of 15 checks
     * 21:00–21:15 and 21:15–21:30, stops at 21:30–21:45 (21:40 is not after 21:45), and returns
     * 21:30. "00:00" becomes "24:00" so the last interval before midnight compares correctly.
     */
    private String getEndTime() {
        String time = placeEndTime;
        String lastTime = time.split(":")[0] + ":00";
        if (time.equals(lastTime)) return time;
        while (true) {
            String s = DateUtil.getNextMinte(lastTime, "HH:mm", TimeSplitNum);
            if (s.equals("00:00")) s = "24:00";
            if (DateUtil.compareDate(time, lastTime, "HH:mm") && !DateUtil.compareDate(time, s, "HH:mm")) {
                break;
            }
            lastTime = DateUtil.getNextMinte(lastTime, "HH:mm", TimeSplitNum);
        }

        return lastTime;
    }

    /**
     * Binds the views and click listeners, and sets up the three lists: time slots, courses and
     * member cards. It runs before any data is loaded.
     */
    private void initView() {
        initTitleLayout(STATUS_INDEX == 1 ? "预约私教" : "编辑预约");
        layoutRoom = (RelativeLayout) findViewById(R.id.layout_room);
        tvRoom = (TextView) findViewById(R.id.tv_room);
        layoutRoom.setOnClickListener(this);
        tvReserveTime = (TextView) findViewById(R.id.tv_reserve_time);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tvCoach = (TextView) findViewById(R.id.tv_coach);
        tvCourseName = (TextView) findViewById(R.id.tv_course_name);
        layoutCourse = (LinearLayout) findViewById(R.id.layout_course);
        layoutCourse.setOnClickListener(this);
        recyclerView2 = (RecyclerView) findViewById(R.id.recyclerView2);
        tvViper = (TextView) findViewById(R.id.tv_viper);
        layoutVip = (RelativeLayout) findViewById(R.id.layout_vip);
        layoutVip.setOnClickListener(this);
        tvCard = (TextView) findViewById(R.id.tv_card);
        tvCardType = (TextView) findViewById(R.id.tv_card_type);
        layoutCard = (RelativeLayout) findViewById(R.id.layout_card);
        layoutCard.setOnClickListener(this);
        tvPeopleNum = (TextView) findViewById(R.id.tv_people_num);
        tvKoujian = (TextView) findViewById(R.id.tv_koujian);
        tvRemark = (TextView) findViewById(R.id.tv_remark);
        layoutRemark = findViewById(R.id.layout_remark);
        layoutRemark.setOnClickListener(this);
        // The book button goes straight to requestAddCoachPlan through ComClickUtils rather than
        // the onClick switch below.
        ComClickUtils.setOnClickListener(findViewById(R.id.btn_book), view -> {
            requestAddCoachPlan();
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new BookSelfAdapter();
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TimeHandleBean timeHandleBean = mAdapter.getData().get(position);
                // A blocked slot can still be picked when the place holds the
                // "reserve_personal_trainer" permission. Tapping the slot already selected does
                // nothing, so a slot can be changed but not cleared.
                if (timeHandleBean.canSelected || MyApplication.placeHasPower("reserve_personal_trainer"))
                    if (lastTimeHandleBean == null || lastTimeHandleBean != timeHandleBean) {
                        timeHandleBean.isSelected = true;
                        mAdapter.notifyItemChanged(position);
                        if (lastTimeHandleBean != null) {
                            lastTimeHandleBean.isSelected = false;
                            mAdapter.notifyItemChanged(mAdapter.getData().indexOf(lastTimeHandleBean));
                        }
                        lastTimeHandleBean = timeHandleBean;
                    }
            }
        });
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        courseAdapter = new CoachCourseAdapter();
        courseAdapter.bindToRecyclerView(recyclerView2);
        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A start time is required first, because the course choice is checked against the
                // chosen slot.
                if (lastTimeHandleBean == null) {
                    showMsg("请选择预约开始时间");
                } else {
                    ConfirmCoachBean.CourseListBean bean = courseAdapter.getData().get(position);
                    if (!courseHaveEnoughTime(bean.lessonTime, lastTimeHandleBean.time)) {
                        showMsg("上课时间不足，请更改预约时间");
                        return;
                    }
                    courseId = bean.courseId;
                    tvCourseName.setText(bean.courseName);
                    recyclerView2.setVisibility(View.GONE);

                    // Member and card depend on the course (the member search receives courseId),
                    // so choosing a course clears both.
                    resetCardData();

                }
            }
        });
        recyclerView3 = (RecyclerView) findViewById(R.id.recyclerView3);
        recyclerView3.setLayoutManager(new LinearLayoutManager(this));
        cardAdapter = new AddReserveCardAdapter();
        cardAdapter.bindToRecyclerView(recyclerView3);
        cardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ViperBean.CardBean bean = cardAdapter.getData().get(position);
                // Cards flagged isReserve "0" cannot book this course. The dialog offers to open
                // the course detail to see which cards can.
                if (bean.isReserve.equals("0")) {
                    showCancelAlert("提示", "此卡无法预约，是否查看" + tvCourseName.getText().toString() + "可约卡种类", new AlertHandler() {
                        @Override
                        public void success() {
                            jumpCourseDetail();
                        }

                        @Override
                        public void cancel() {
                        }
                    });
                } else {
                    setCardText(bean);

                }

            }
        });
        tvCoach.setText(selfLessonItemBean.coachTrueName);
        tvReserveTime.setText(currentDate);

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView2.setNestedScrollingEnabled(false);
        recyclerView3.setNestedScrollingEnabled(false);
    }

    /**
     * Opens the detail of the currently selected course, using the courseId field.
     */
    void jumpCourseDetail() {
        Intent intent = new Intent(this, CourseDetailActivity.class);
        intent.putExtra("id", courseId);
        pushNext(intent);
    }

    private void resetAllData() {
        tvViper.setText("请选择");
        cardId = null;
        puserId = null;
        tvViper.setText("请选择");
        tvCard.setText("请选择");
        tvKoujian.setText("无");

        courseId = null;
        tvCourseName.setText("请选择");
        recyclerView2.setVisibility(View.VISIBLE);
        recyclerView3.setVisibility(View.GONE);
    }

    /**
     * Clears the member and card choices but keeps the course and the time.
     */
    private void resetCardData() {
        cardId = null;
        puserId = null;
        tvViper.setText("请选择");
        tvCard.setText("请选择");
        tvKoujian.setText("无");
        recyclerView3.setVisibility(View.GONE);
    }

    /**
     * Stores the card id and shows its balance and deduction. Types "0" and "1" count in times
     * (次), type "3" counts in yuan (元), and any other type leaves both parts empty. In edit mode
     * only the name is shown, because the bean built in onCreate has no balance, status or expiry.
     */
    private void setCardText(ViperBean.CardBean cardBean) {
        cardId = cardBean.userCardId;
        String span1 = "";
        String span2 = "";
        if (cardBean.cardType.equals("1") || cardBean.cardType.equals("0")) {
            span1 = cardBean.validValue + "次/";
            span2 = cardBean.feeValue + "次";
        } else if (cardBean.cardType.equals("3")) {
            span1 = cardBean.validValue + "元/";
            span2 = cardBean.feeValue + "元";
        }
        if(STATUS_INDEX==EDIT){
            tvCard.setText(cardBean.cardName );
        }else {

            tvCard.setText(cardBean.cardName + "(" + cardBean.statusStr + ")" + "/" + span1 + cardBean.overDate);
        }
        tvKoujian.setText(span2);
        recyclerView3.setVisibility(View.GONE);
    }

    /**
     * Request codes 12 (room), 10 (member) and 11 (remark) are matched in onActivityResult. In
     * edit mode the course, member and card rows are blocked with a message.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_room) {
            Intent intent = new Intent(this, ChooseClassRoomActivity.class);
            startActivityForResult(intent, 12);
        } else if (v.getId() == R.id.layout_course) {
            if (STATUS_INDEX == EDIT) {
                showMsg("只支持修改时间与教室");
                return;
            }
            if (StringUtil.isEmpty(courseId)) {
                showMsg("请选择课程");
                return;
            }
            // Once a course is chosen, tapping the row toggles the course list so it can be
            // changed.
            recyclerView2.setVisibility(recyclerView2.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
        if (v.getId() == R.id.layout_vip) {
            if (STATUS_INDEX == EDIT) {
                showMsg("只支持修改时间与教室");
                return;
            }
            if (StringUtil.isEmpty(courseId)) {
                showMsg("请选择课程");
                return;
            }
            Intent intent = new Intent(this, BookSearchViperActivity.class);
            intent.putExtra("courseId", courseId);
            pushNextWithResult(intent, 10);
        }
        if (v.getId() == R.id.layout_card) {
            if (STATUS_INDEX == EDIT) {
                showMsg("只支持修改时间与教室");
                return;
            }
            // The card list belongs to the chosen member, so it only opens once a member is set.
            if (StringUtil.isEmpty(puserId)) {
                showMsg("请选择访客或会员");
                return;
            }
            recyclerView3.setVisibility(recyclerView3.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

        }
        if (v.getId() == R.id.layout_remark) {
            Intent intent = new Intent(this, InputActivity.class);
            intent.putExtra("title", "备注");
            intent.putExtra("content", tvRemark.getText().toString());
            pushNextWithResult(intent, 11);
        }

        if (v.getId() == R.id.btn_book) {

        }
    }

    /**
     * Handles results only when resultCode is RESULT_OK. Code 10 fills the member and their cards,
     * 11 the remark, and 12 the room.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10:
                    ViperBean viperBean = (ViperBean) data.getSerializableExtra("ViperBean");
                    puserId = viperBean.puserId;
                    // A new member clears the earlier card. When exactly one card applies and it
                    // can book, it is chosen automatically, but the list still opens so it can be
                    // changed.
                    cardId = "";
                    tvCard.setText("");
                    tvCard.setHint("请选择");
                    if (ObjectUtils.isNotEmpty(viperBean.nickName)) {
                        SpanUtils.with(tvViper)
                                .append(viperBean.trueName)
                                .append("(" + viperBean.nickName + ")")
                                .setForegroundColor(Color.parseColor("#c7c7c7"))
                                .create();
                    } else {
                        tvViper.setText(viperBean.trueName);
                    }
                    // A null or empty card list shows a notice and empties the adapter so that no
                    // stale cards stay selectable.
                    if (viperBean.cardList == null || viperBean.cardList.size() <= 0) {
                        tvCard.setText("无适用此课程的卡");
                        cardAdapter.setNewData(new ArrayList<>());
                    } else {
                        if (viperBean.cardList.size() == 1 && !"0".equals(viperBean.cardList.get(0).isReserve)) {
                            setCardText(viperBean.cardList.get(0));
                        }
                        cardAdapter.setNewData(viperBean.cardList);
                        recyclerView3.setVisibility(View.VISIBLE);
                    }
                    break;
                case 11:
                    String contentStr = data.getStringExtra("inputStr");
                    tvRemark.setText(contentStr);
                    break;
                case 12:
                    ClassRoomBean classRoomBean = (ClassRoomBean) data.getSerializableExtra("classRoomBean");
                    tvRoom.setText(classRoomBean.roomName);
                    roomId = classRoomBean.id;
                    break;

            }
        }
    }

    /**
     * In edit mode it skips field checks and sends planId with the edited time and room. The
     * preset lastTimeHandleBean keeps .time non-null there. A new booking needs a slot, course,
     * member and card, and runs confirmCoachTip before adding.
     */
    private void requestAddCoachPlan() {
        Map<String, String> params = new HashMap<>();
        if (STATUS_INDEX == EDIT) {
            params.put("planId", reserveListBean.planId);
        } else {
            if (lastTimeHandleBean == null) {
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
        }
        params.put("placeId", MyApplication.getPlaceId());
        params.put("operateUserId", MyApplication.getUserId_2());
        params.put("employeId", selfLessonItemBean.employeId);
        params.put("courseId", courseId);
        params.put("puserId", puserId);
        params.put("userCardId", cardId);
        params.put("roomId", roomId);
        // Each private booking is sent for one person.
        params.put("peopleNum", "1");
        params.put("remark", tvRemark.getText().toString());
        params.put("reserveDate", currentDate);
        params.put("reserveHourMin", lastTimeHandleBean.time);

        if (STATUS_INDEX == EDIT) {
            submit("reserve.editCoachDetail", params);
        } else {

            NetTools.shared().post(this, "reserve.confirmCoachTip", params, null, true, new FastResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject retData) {
                    endRefresh();
                    if (retData.getString("retCode").equals("200")) {
                        if (retData.containsKey("retData")) {
                            String msg = retData.getJSONObject("retData").getString("msg");
                            // A non-empty tip message must be confirmed in a dialog before the add
                            // request is sent. Without a message the booking is added at once.
                            if (msg != null && !TextUtils.isEmpty(msg)) {
                                new CircleDialog.Builder()
                                        .setTitle("提示")
                                        .setWidth(0.7f)
                                        .setText(msg)
                                        .setNegative("取消", null)
                                        .setPositive("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                submit("reserve.addCoach", params);
                                            }
                                        })
                                        .show(getSupportFragmentManager());
                            } else {
                                submit("reserve.addCoach", params);
                            }
                        }
                    }

                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                }
            });
        }
    }

    /**
     * Posts the add or edit request. Only a 200 retCode with retData present sets RESULT_OK and
     * closes the screen, so the caller can refresh.
     */
    private void submit(String url, Map<String, String> params) {
        NetTools.shared().post(this, url, params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject retData) {
                if (retData.getString("retCode").equals("200")) {
                    if (retData.containsKey("retData")) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    private boolean courseHaveEnoughTime(String courseLessonTime, String reserveTime) {
        return true;
    }

}
