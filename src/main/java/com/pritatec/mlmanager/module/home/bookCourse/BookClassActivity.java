/*
 * Runs a course-booking screen. A week pager picks a date and a horizontal strip picks a course
 * type, and the schedule for that date and type is fetched into one of two lists: group classes or
 * private-coach plans, each in its own pull-to-refresh container. onCreate builds the views,
 * requests the course types, then wires the listeners. Shared state mDate and mCourseTypeBean
 * drives every schedule request, and two leave configs fetched on resume decide whether a holiday
 * notice appears. The top bar also opens a WeChat share popup and a timetable screen.
 */
package com.pritatec.mlmanager.module.home.bookCourse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.CourseTypeBean;
import com.pritatec.mlmanager.bean.PlaceCofigBean;
import com.pritatec.mlmanager.bean.ScheduleBean;
import com.pritatec.mlmanager.bean.SelfLessonItemBean;
import com.pritatec.mlmanager.customview.easypopu.EasyPopup;
import com.pritatec.mlmanager.module.home.bookCourse.adapter.AgentLessonAdapter;
import com.pritatec.mlmanager.module.home.bookCourse.adapter.RVIndicatorAdapter;
import com.pritatec.mlmanager.module.home.bookCourse.adapter.SelfLessonAdapter;
import com.pritatec.mlmanager.module.home.bookCourse.adapter.WeekAdapter;
import com.pritatec.mlmanager.module.home.schedule.CurriculumScheduleActivity;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.LogUtils;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.WXShareUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * 课程预约
 */
public class BookClassActivity extends BaseActivity {
    /**
     * Holds group-class ScheduleBean rows; its container is shown whenever the selected type is
     * not the coach type.
     */
    private AgentLessonAdapter mGroupAdapter;
    /**
     * Holds SelfLessonItemBean private plans; its container is shown only under the coach course
     * type.
     */
    private SelfLessonAdapter mSelfLessonAdapter;
    RecyclerView mGroupRecycleView;
    RecyclerView mSelfRecycleView;
    /**
     * groupSpringView wraps recyclerView and selfSpringView wraps recyclerView2;
     * setCurrentCourseTypeBea keeps exactly one of them visible.
     */
    private SpringView groupSpringView;
    private SpringView selfSpringView;
    private TextView tvLeaveMsg;
    /**
     * Selected day as yyyy-MM-dd, starting as today; it is sent as the date of every schedule
     * request and tested against the leave ranges.
     */
    private String mDate;
    private ViewPager viewPager;
    private WeekAdapter mPagerAdapter;
    private EasyPopup shareWindow;
    private RecyclerView rvIndicator;
    private RVIndicatorAdapter mRVIndicatorAdapter = new RVIndicatorAdapter();
    /**
     * Currently selected course type; it stays null until the type list loads, and getScheduleInfo
     * sends nothing while it is null.
     */
    private CourseTypeBean mCourseTypeBean;
    /**
     * Read from the intent extra "isPrivate"; when true, initTabList preselects the coach course
     * type instead of the first type.
     */
    boolean isPrivate;
    /**
     * Leave configs for group and coach booking; refreshLeaveTimeView shows nothing until both
     * have been assigned.
     */
    PlaceCofigBean groupLeaveConfig;
    PlaceCofigBean coachLeaveConfig;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_lesson);
        // initView must run before initListener, because the listeners are attached to adapters
        // and views that initView creates.
        initView();
        getCourseTypeList();
        initListener();
    }

    private void initView() {
        initTitleLayout("课程预约");
        rvIndicator = findViewById(R.id.rvIndicator);
        rvIndicator.setAdapter(mRVIndicatorAdapter);
        rvIndicator.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        tvLeaveMsg=findViewById(R.id.tv_leave_msg);
        // An offset of 0 yields today's date, in the same format that the week pager later reports
        // through onDateSelected.
        mDate = DateUtil.getNextDay("yyyy-MM-dd", 0);
        isPrivate=getIntent().getBooleanExtra("isPrivate",false);
        //滑动的viewpage
        viewPager = findViewById(R.id.view_pager);
        mPagerAdapter = new WeekAdapter(this, viewPager);
        viewPager.setAdapter(mPagerAdapter);
        viewPager.setCurrentItem(10000);
        groupSpringView=findViewById(R.id.spriview);
        selfSpringView=findViewById(R.id.spriview2);
        mGroupRecycleView=findViewById(R.id.recyclerView);
        mGroupRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mGroupAdapter = new AgentLessonAdapter();
        View headerView2 = getLayoutInflater().inflate(R.layout.layout_empty, null);
        ((TextView) headerView2.findViewById(R.id.tv_content)).setText("今天还没有排课");
        mGroupAdapter.setEmptyView(headerView2);
        // Lets the empty view show even when the adapter also has a header, so the "no classes"
        // text still appears.
        mGroupAdapter.setHeaderAndEmpty(true);
        mGroupAdapter.bindToRecyclerView(mGroupRecycleView);
        mSelfRecycleView=findViewById(R.id.recyclerView2);
        mSelfRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mSelfLessonAdapter = new SelfLessonAdapter(this);
        // The private list is bound before its empty view is set, and its empty text asks the user
        // to create a private course first.
        mSelfLessonAdapter.bindToRecyclerView(mSelfRecycleView);
        View headerView1 = getLayoutInflater().inflate(R.layout.layout_empty, null);
        ((TextView) headerView1.findViewById(R.id.tv_content)).setText("请先在 首页-课程资料-私教课 创建私教课程");
        mSelfLessonAdapter.setEmptyView(headerView1);
        mSelfLessonAdapter.setHeaderAndEmpty(true);
    }

    private void initListener() {
        mPagerAdapter.setOnDateSelectedListener(new WeekAdapter.OnDateSelectedListener() {
            @Override
            public void onDateSelected(String dateTime) {
                // The date is stored before the fetch because getScheduleInfo and
                // refreshLeaveTimeView both read mDate rather than taking it as an argument.
                mDate = dateTime;
                getScheduleInfo();
            }
        });

        mGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(BookClassActivity.this,BookDetailActivity.class);
                // The group detail screen receives only the plan id, taken from the adapter's data
                // at the clicked position.
                intent.putExtra("planId",mGroupAdapter.getData().get(position).planId);
                startActivity(intent);
            }
        });
        groupSpringView.setHeader(new DefaultHeader(this));
        groupSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Both refresh listeners call the same getScheduleInfo, which reloads the list of
                // whichever type is selected; load-more does nothing.
                getScheduleInfo();
            }

            @Override
            public void onLoadmore() {

            }
        });

        mSelfLessonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(BookClassActivity.this,BookPrivateDetailActivity.class);
                // The whole item is passed, so SelfLessonItemBean must implement Serializable or
                // this cast throws; the date goes along because plans are per day.
                intent.putExtra("bean",(Serializable) mSelfLessonAdapter.getData().get(position));
                intent.putExtra("date",mDate);
                startActivity(intent);
            }
        });
        selfSpringView.setHeader(new DefaultHeader(this));
        selfSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                getScheduleInfo();
            }

            @Override
            public void onLoadmore() {

            }
        });
        ImageView mTopRightBtn=findViewById(R.id.top_right_btn);
        mTopRightBtn.setVisibility(View.VISIBLE);
        mTopRightBtn.setImageResource(R.drawable.menu_share);
        mTopRightBtn.setOnClickListener(v -> showShareWindow());
        ImageView mTopRightBtn2=findViewById(R.id.top_right_btn_2);
        mTopRightBtn2.setVisibility(View.VISIBLE);
        int dp7=SizeUtils.dp2px(7);
        mTopRightBtn2.setPadding(dp7,dp7,dp7,dp7);
        mTopRightBtn2.setImageResource(R.drawable.ic_kcb);
        mTopRightBtn2.setOnClickListener(v -> {
            // The timetable button checks the "schedule" place permission first and shows a
            // message instead of navigating when it is missing.
            if (!MyApplication.placeHasPower("schedule")){
                showMsg("权限不足");
                return;
            }
            pushNextWithResult(new Intent(this, CurriculumScheduleActivity.class), 10);
        });
    }
    private void showShareWindow() {
        // The popup is built once on first use and then reused; each button shares and then
        // dismisses it.
        if (shareWindow==null){
            shareWindow = EasyPopup.create().setDimColor(Color.BLACK).setDimValue(0.5f)
                    .setBackgroundDimEnable(true).setContentView(this,R.layout.layout_share).apply();
            shareWindow.findViewById(R.id.btn_friend).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Any exception from testWx is swallowed, and the dismiss after it is
                        // skipped, so the popup stays open.
                        testWx(true);
                        shareWindow.dismiss();
                    } catch (Exception e) {
                    }
                }
            });
            shareWindow.findViewById(R.id.btn_pyq).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        testWx(false);
                        shareWindow.dismiss();
                    } catch (Exception e) {
                    }
                }
            });
        }
        shareWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
    void testWx(Boolean isFriend) {
        //微信
        String title = MyApplication.getPlaceValue("placeName") + "最新课表已生成，点击即可预约！";
        String url2 = MyApplication.getPlaceValue("previewCourseUrl");
        String image = MyApplication.getBrandValue("logoImage");
        String urlMp = MyApplication.getPlaceValue("mpCourseUrl");
        // A mini program is shared only for the friend button, with MP enabled and a non-empty
        // mpCourseUrl; for example, a friend share with an empty mpCourseUrl falls through to the
        // web-link share of previewCourseUrl.
        if (isFriend && MyApplication.isOpenMP() && !ObjectUtils.isEmpty(urlMp)) {
            if (TextUtils.isEmpty(image)) {
                WXShareUtil.shareMiniProgram(title, urlMp, R.drawable.ic_share_mini_class);
            } else {
                // Glide's submit().get() blocks until the bitmap is ready and may not run on the
                // main thread, so loading happens on a new thread; on failure the trace is printed
                // and nothing is shared.
                new Thread(() -> {
                    try {
                        Bitmap result = Glide.with(this).
                                asBitmap().
                                load(image)
                                .transform(new CenterCrop())
                                .submit(300, 238).get();
                        WXShareUtil.shareMiniProgram(title, urlMp, " ", result);
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }).start();
            }
        } else {
            if (TextUtils.isEmpty(image)) {
                WXShareUtil.share(isFriend, title, "点击展开，随时随地约课哦", R.drawable.ic_share_mini_class, url2);
            } else {
                // Same background load as the mini-program path, but the bitmap goes to a web-link
                // share that carries isFriend and url2.
                new Thread(() -> {
                    try {
                        Bitmap result = Glide.with(this).
                                asBitmap().
                                load(image).
                                transform(new CenterCrop())
                                .submit(300, 238).get();
                        WXShareUtil.share(isFriend, title, "点击展开，随时随地约课哦", result, url2);
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }).start();
            }
        }


    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate; if the type list has
        // not arrived by then, getScheduleInfo returns without a request.
        getScheduleInfo();
        requestPlaceLeaveMsg();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Activity.RESULT_OK) getScheduleInfo();
    }

    private void getCourseTypeList() {
        Map<String, String> parames = new HashMap<>();
        // Asks only for types flagged for display; a non-200 code or an empty list builds no tabs,
        // so mCourseTypeBean stays null and no schedule is fetched.
        parames.put("isDisplay", "1");
        NetTools.shared().post(this, "course.getCourseTypeList", parames, null, true, new FastResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    List<CourseTypeBean> beanList = CourseTypeBean.arrayFromData(response.getString("retData"));
                    if (beanList != null && beanList.size() > 0) {
                        initTabList(beanList);
                    }
                }
            }

            @Override
            public void onFailure(int status, String msg) {
                stopLoading();
            }
        });
    }
    private void initTabList(List<CourseTypeBean> list) {
        // Set before the listener, the list selects its first type without asking for its classes.
        mRVIndicatorAdapter.setNewData(list);
        // Later taps on a type switch the current type, which triggers a fetch, and scroll the
        // strip to the tapped position.
        mRVIndicatorAdapter.setOnSelectCourseTypeListener(( bean,  position) -> {
            setCurrentCourseTypeBea(bean);
            rvIndicator.scrollToPosition(position);
        });
        // Opened for 私教预约, the screen selects the private-lesson course type before it asks, and asks once.
        for (CourseTypeBean bean : list) {
            // Every coach-type entry that matches is applied in turn, so with several matches the
            // last one stays selected.
            if (isPrivate && bean.type.equals(MyApplication.COURSE_TYPE_COACH)) {
                mRVIndicatorAdapter.setCourseTypeBean(bean);
                setCurrentCourseTypeBea(bean);
                rvIndicator.scrollToPosition(list.indexOf(bean));
            }
        }
        // Falls back to the first type when the screen is not private or no coach type exists; the
        // caller guarantees the list is non-empty.
        if (mCourseTypeBean == null) setCurrentCourseTypeBea(list.get(0));
    }
    private void setCurrentCourseTypeBea(CourseTypeBean courseTypeBean){
        mCourseTypeBean=courseTypeBean;
        // Fetches for the new type, then switches which pull-to-refresh container is visible,
        // coach type showing the private list.
        getScheduleInfo();
        if (mCourseTypeBean.type.equals(MyApplication.COURSE_TYPE_COACH)){
            groupSpringView.setVisibility(View.GONE);
            selfSpringView.setVisibility(View.VISIBLE);
        }else{
            groupSpringView.setVisibility(View.VISIBLE);
            selfSpringView.setVisibility(View.GONE);
        }
    }
    private void getScheduleInfo() {
        if (mCourseTypeBean==null) return;
        String url;
        Map<String, String> parames = new HashMap<>();
        parames.put("placeId", MyApplication.getPlaceId());
        // Group types ask place.getScheduleInfo for a single day, with startDate and endDate both
        // set to mDate, filtered by course type.
        if (!mCourseTypeBean.type.equals(MyApplication.COURSE_TYPE_COACH)) {
            url="place.getScheduleInfo";
            parames.put("startDate", mDate);
            parames.put("endDate", mDate);
            parames.put("courseType", mCourseTypeBean.type);

        } else {
            // The coach type asks a different endpoint that is keyed by nowDate instead of a date
            // range.
            url="place.getCoachPlanInfo";
            parames.put("nowDate", mDate);
            parames.put("tomanyNumber", "1");
        }
        NetTools.shared().post(this,url, parames, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Ignores the response once the screen is finishing, so views are not touched
                // after close.
                if (isFinishing()) return;
                // Both containers stop refreshing because either one's pull may have started this
                // request.
                selfSpringView.onFinishFreshAndLoad();
                groupSpringView.onFinishFreshAndLoad();
                String result = response.getString("retCode");
                // If retCode is not 200 or retData is missing, both lists keep their previous
                // rows.
                if (result.equals("200") && response.containsKey("retData")) {
                    // The branch reads mCourseTypeBean when the response arrives, not when the
                    // request was sent.
                    if (mCourseTypeBean.type.equals(MyApplication.COURSE_TYPE_COACH)){
                        List<SelfLessonItemBean> selfList=JSON.parseArray(response.getString("retData"), SelfLessonItemBean.class);
                        // Without private_view_all, the loop keeps only the first item whose
                        // employeId equals the current user id, then stops; for example, three
                        // coaches with the user second yield one row, and no match yields an empty
                        // list and the empty view.
                        if (!MyApplication.placeHasPower("private_view_all")){
                            //没有权限查看全部
                            List<SelfLessonItemBean> list=new ArrayList<>();
                            for (SelfLessonItemBean bean2:selfList){
                                if (bean2.employeId.equals(MyApplication.getUserId_2())){
                                    list.add(bean2);
                                    break;
                                }
                            }
                            mSelfLessonAdapter.setNewData(list);
                        }else{
                            mSelfLessonAdapter.setNewData(selfList);
                        }

                    }else{
                        List<ScheduleBean> scheduleBeans=JSON.parseArray(response.getString("retData"), ScheduleBean.class);
                        mGroupAdapter.setNewData(scheduleBeans);
                    }
                    // Updates the leave notice for the type whose list was just loaded.
                    refreshLeaveTimeView(mCourseTypeBean.type.equals(MyApplication.COURSE_TYPE_COACH));
                }
            }

            @Override
            public void onFailure(int status, String msg) {
                selfSpringView.onFinishFreshAndLoad();
                groupSpringView.onFinishFreshAndLoad();
            }
        });
    }
    //放假事件
    private void requestPlaceLeaveMsg(){
        // Only VIP shops request leave configs; for others both configs stay null, so the notice
        // never shows.
        if (!MyApplication.isVipShop()) return;
        Map<String, String> parames = new HashMap<>();
        // Both keys are requested in one call, joined by a comma, and matched by configKey in the
        // response.
        parames.put("configKey","reserve_group_opening,reserve_coach_opening");
        NetTools.shared().post(this,"place.getPlaceConfigListV2", parames, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200")){
                    try {
                        List<PlaceCofigBean> cofigBeans = JSONObject.parseArray(response.getString("retData"), PlaceCofigBean.class);
                        if (cofigBeans.size()>0){
                            for (PlaceCofigBean cofigBean:cofigBeans){
                                if (cofigBean.configKey.equals("reserve_group_opening"))
                                    groupLeaveConfig=cofigBean;
                                if (cofigBean.configKey.equals("reserve_coach_opening"))
                                    coachLeaveConfig=cofigBean;
                                // Called once per config inside the loop and always for the group
                                // notice; it returns early until both configs are set.
                                refreshLeaveTimeView(false);
                            }
                        }
                    }catch (Exception e){
                        LogUtils.d("app course_display 异常");
                    }
                }
            }

            @Override
            public void onFailure(int status, String msg) {
            }
        });
    }
    void refreshLeaveTimeView(boolean isCoach){
        // Both configs must be present, even though only one is consulted for the given type.
        if (groupLeaveConfig==null||coachLeaveConfig==null) return;
        if (isCoach){
            // The notice is hidden first and shown again only when the coach config is active and
            // mDate falls inside its range.
            tvLeaveMsg.setVisibility(View.GONE);
            if (coachLeaveConfig.status.equals("1") && !StringUtil.isEmpty(coachLeaveConfig.configValue)){
                // configValue is parsed as JSON holding start_date and end_date, which are
                // compared with mDate through DateUtil and also printed in the notice.
                JSONObject jsonObject=JSONObject.parseObject(coachLeaveConfig.configValue);
                String start_date=jsonObject.getString("start_date");
                String end_date=jsonObject.getString("end_date");
                if (DateUtil.compareDate(mDate,start_date)&&DateUtil.isSmallAndEqual(mDate,end_date)){
                    tvLeaveMsg.setVisibility(View.VISIBLE);
                    tvLeaveMsg.setText("私教放假中，放假时间:"+start_date+" 至 "+end_date);
                }
            }
        }else{
            // Same check as the coach branch, using the group config and the group-class wording.
            tvLeaveMsg.setVisibility(View.GONE);
            if (groupLeaveConfig.status.equals("1") && !StringUtil.isEmpty(groupLeaveConfig.configValue)){
                JSONObject jsonObject=JSONObject.parseObject(groupLeaveConfig.configValue);
                String start_date=jsonObject.getString("start_date");
                String end_date=jsonObject.getString("end_date");
                if (DateUtil.compareDate(mDate,start_date)&&DateUtil.isSmallAndEqual(mDate,end_date)){
                    tvLeaveMsg.setVisibility(View.VISIBLE);
                    tvLeaveMsg.setText("团课放假中，放假时间:"+start_date+" 至 "+end_date);
                }
            }
        }
    }
}
