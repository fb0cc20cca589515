/*
 * Builds the home tab: it inflates the layout, binds widgets, fills a function menu from a JSON
 * asset, and wires click handlers that open other screens after paid-user and permission checks.
 * The first time the fragment becomes visible it shows the place name and logo, may show a rating
 * dialog, and shows at most one popup poster. On each resume it posts NetTools requests for
 * schedule, statistics, tasks, place detail and owned brands, and redraws sections from the
 * fastjson-parsed replies. Place, brand and permission data are read from MyApplication
 * throughout. The message section is redrawn by setMsgData from the shared displayMsgArr and
 * isShowAllMsg fields.
 */
package com.pritatec.mlmanager.module.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.joooonho.SelectableRoundedImageView;
import com.liaoinstan.springview.utils.DensityUtil;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.BasePageFragment;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.BannerBean;
import com.pritatec.mlmanager.bean.BelowActivityData;
import com.pritatec.mlmanager.bean.BrandBean;
import com.pritatec.mlmanager.bean.HomeMsgSectionBean;
import com.pritatec.mlmanager.bean.HomePosterBean;
import com.pritatec.mlmanager.bean.PlaceBean;
import com.pritatec.mlmanager.bean.PlaceCofigBean;
import com.pritatec.mlmanager.bean.PosterSectionBean;
import com.pritatec.mlmanager.bean.ReserveRecordBean;
import com.pritatec.mlmanager.bean.ScheduleBean;
import com.pritatec.mlmanager.bean.SelfLessonItemBean;
import com.pritatec.mlmanager.bean.TaskBean;
import com.pritatec.mlmanager.bean.VipFuncSectionBean;
import com.pritatec.mlmanager.customview.BenefitView;
import com.pritatec.mlmanager.customview.DragFloatLayout;
import com.pritatec.mlmanager.customview.MLinearLayout;
import com.pritatec.mlmanager.customview.easypopu.EasyPopup;
import com.pritatec.mlmanager.module.MainActivity;
import com.pritatec.mlmanager.module.WebViewActivity;
import com.pritatec.mlmanager.module.ai.AIMainActivity;
import com.pritatec.mlmanager.module.fragment.adapter.AllFunctionAdapter;
import com.pritatec.mlmanager.module.fragment.adapter.FunctionGroupData;
import com.pritatec.mlmanager.module.fragment.adapter.FunctionMenuData;
import com.pritatec.mlmanager.module.fragment.adapter.FunctionMenuUtils;
import com.pritatec.mlmanager.module.home.AllFunctionActivityKT;
import com.pritatec.mlmanager.module.home.HomeSearchFuncActivity;
import com.pritatec.mlmanager.module.home.VipFuncActivity;
import com.pritatec.mlmanager.module.home.advert.DrawAdManager;
import com.pritatec.mlmanager.module.home.bookCourse.BookClassActivity;
import com.pritatec.mlmanager.module.home.bookCourse.BookDetailActivity;
import com.pritatec.mlmanager.module.home.bookCourse.BookPrivateDetailActivity;
import com.pritatec.mlmanager.module.home.bookCourse.SignInActivity;
import com.pritatec.mlmanager.module.home.bookCourse.adapter.AgentLessonAdapter;
import com.pritatec.mlmanager.module.home.brand.BrandManageActivity;
import com.pritatec.mlmanager.module.home.brand.BrandShareActivity;
import com.pritatec.mlmanager.module.home.cardType.CardTypeListActivity;
import com.pritatec.mlmanager.module.home.coupon.NewCouponActivity;
import com.pritatec.mlmanager.module.home.courseManager.course.AllCourseActivityKT;
import com.pritatec.mlmanager.module.home.journalCenter.JournalCenterActivity;
import com.pritatec.mlmanager.module.home.place.NewUserTaskActivity;
import com.pritatec.mlmanager.module.home.place.PlaceBaseSetActivity;
import com.pritatec.mlmanager.module.home.poster.PosterPreviewActivity;
import com.pritatec.mlmanager.module.home.schedule.CurriculumScheduleActivity;
import com.pritatec.mlmanager.module.home.search.GroupBookSearchActivity;
import com.pritatec.mlmanager.module.home.task.TaskCenterActivity;
import com.pritatec.mlmanager.module.home.vip.NewViperActivity;
import com.pritatec.mlmanager.module.home.vip.ViperListActivityKT;
import com.pritatec.mlmanager.module.home.vip.VisitorListActivity;
import com.pritatec.mlmanager.module.msg.MsgListActivity;
import com.pritatec.mlmanager.module.msg.RemindApplyCourseActivity;
import com.pritatec.mlmanager.module.msg.VipGiftActivity;
import com.pritatec.mlmanager.module.report.SaleCardSearchActivity;
import com.pritatec.mlmanager.module.report.StasticsCenterActivity;
import com.pritatec.mlmanager.utils.ActivityChangeCenter;
import com.pritatec.mlmanager.utils.AppLogUtil;
import com.pritatec.mlmanager.utils.ContactUtil;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.LogUtils;
import com.pritatec.mlmanager.utils.MarketTools;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.WXShareUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Relies on BasePageFragment for the onFragmentFirstVisible hook and for the mActivity field,
 * which onAttach assigns; most request callbacks return early when the fragment is no longer
 * added, because they touch views.
 */
public class HomeFragment extends BasePageFragment {

    /**
     * Static, and reassigned from the asset file on every onCreateView; initRecycle parses it, so
     * it must be filled before initView runs.
     */
    private static String COMPLEX_JSON_STR = "";

    private static final String TAG = "HomeFragment";

    /**
     * Rebuilt in initRecycle and redrawn by onActivityResult after a brand switch, so menu items
     * reflect the newly cached brand and permissions.
     */
    private AllFunctionAdapter mFunctionMeunAdapter;

    private TextView topTitle;
    private RecyclerView mRecyclerView;

    private SelectableRoundedImageView ivLogo;

    /**
     * The sub and report pairs back the three statistics tiles; getHomeStacticsData fills them, or
     * shows a dash when the matching permission is missing.
     */
    private TextView tvSub1;
    private TextView tvSub2;
    private TextView tvSub3;
    private TextView tvReport1;
    private TextView tvReport2;
    private TextView tvReport3;
    private ImageView ivContact;

    private HomePosterBean homeGiftBean;

    /**
     * Started by initEnableGiftView with the milliseconds left before the gift offer ends.
     */
    private CountdownView countDown;

    /**
     * Passed to DrawAdManager.refreshAd each time a place-detail request succeeds.
     */
    private ViewGroup flAdContainer;

    private RelativeLayout home;

    private TextView tvChange;
    private LinearLayout layoutService, layoutSign;
    private RelativeLayout layoutReport1, layoutReport2, layoutReport3;

    /**
     * Today's schedule list; its adapter is mAgentLessonAdapter, which is created in
     * initClassView.
     */
    private RecyclerView recyclerViewClass;
    private TextView tvEmptyMsg;
    /**
     * layoutMsgContent is cleared and refilled on each render; More and Up are toggles that
     * setMsgData shows only when there are more than three messages.
     */
    private LinearLayout layoutMsgContent, layoutMsgMore, layoutMsgUp;
    private TextView tvEmptyClass;

    private RelativeLayout layoutGift;
    private LinearLayout layoutTask;
    private LinearLayout layoutTodySchedule;
    private TextView tvEmptyTask;
    private TextView tvTaskDetail;
    private TextView tvGiftTitle;

    private LinearLayout layoutSwitch;
    private RelativeLayout layoutTopTitle;

    private MLinearLayout bannerMLinearLayout;
    private XBanner xBanner;
    /**
     * Click target for the floating contact image; its listener is replaced on every statistics
     * response, depending on brand state.
     */
    DragFloatLayout dfContact;

    /**
     * Overlay shown only when the brand status response equals "10", sized to the host activity's
     * assistant layout.
     */
    private View viewBannerNotopen;
    private AgentLessonAdapter mAgentLessonAdapter;

    /**
     * Rating dialog, built once on first use and reused on later calls.
     */
    AlertDialog dialog;

    /**
     * Set by the More and Up buttons and read by setMsgData; it is not reset when new messages
     * arrive, so the expanded or collapsed choice persists across resumes.
     */
    boolean isShowAllMsg = false;

    private ImageView ivTopBg;
    /**
     * Created with the fragment instance and released in onDestroyView.
     */
    private DrawAdManager mDrawAdManager=new DrawAdManager();
    private View rlNewCoupon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The assets are read before initView because initView ends by calling initRecycle, which
        // parses COMPLEX_JSON_STR.
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        COMPLEX_JSON_STR =  ResourceUtils.readAssets2String("home_funtion_meun.json");

        // initView must run first: initClassView uses recyclerViewClass, which initView binds.
        initView(rootView);
        initClassView(rootView);


        return rootView;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        Log.e(TAG, "---------------------onFragmentFirstVisible: 头部");
        // Unlike the work in onResume, the title and logo, the rating prompt and the popup poster
        // are started from this first-visibility hook.
        setPlaceMsg();


        showAppEvaAlert();//评价提示

        // Shows at most one popup per call; see the break statements in its loop.
        getHomePosterImage();


    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "---------------------onResume: 头部");
        // The push registration is repeated on every resume, not only once.
        NetTools.requestRegisterJpushId();
        //预约信息
        if (MyApplication.placeHasPower("reserve_course")){
            requestScheduleList();
            layoutTodySchedule.setVisibility(View.VISIBLE);
        }else {
            layoutTodySchedule.setVisibility(View.GONE);
        }

        getHomeStacticsData();//首页统计数据
        requestGetTaskList();//任务列表



        // The status is re-queried on every resume until the cached brand status is "1".
        if (!MyApplication.getBrandValue("status").equals("1")) {
            requestBrandStatus();
        }
        // The flag is set elsewhere in MyApplication; clearing it before the refresh means later
        // resumes skip this redraw unless it is set again.
        if(MyApplication.needUpdateHomePlaceMsg){
            MyApplication.needUpdateHomePlaceMsg = false;
            setPlaceMsg();
        }


        //礼包功能
        requestGetPlaceDetail();
        getSelfHavePlaces();//更新门店品牌状态

        Log.e(TAG, "---------------------onResume: 尾部");

    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel by adding 0.5 before truncation; for
     * example 11dp at density 2.75 gives 30.25 + 0.5 = 30.75, truncated to 30, and 50dp at density
     * 3 gives 150.5, truncated to 150.
     */
    public static int dp2px(Context context, float dpVal) {
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Posts the cached place id; a reply with retCode "200" and a retData key is parsed into a
     * PlaceBean, cached, used to decide the gift banner, and then triggers an ad refresh. Failures
     * are ignored, so the views keep their previous state.
     */
    private void requestGetPlaceDetail(){
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        NetTools.shared().post((BaseActivity) getActivity(), "place.getPlaceDetail", params, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int retState, JSONObject retData) {
                if (retData.getString("retCode").equals("200")) {
                    if (retData.containsKey("retData")) {
                        PlaceBean place = JSON.parseObject(retData.getString("retData"), PlaceBean.class);

                        MyApplication.savePlace(place);//保存门店新信息
                        initEnableGiftView(place);//初始化优惠

                        mDrawAdManager.refreshAd(mActivity,flAdContainer,"AD_POSITION_ID");
                    }
                }

            }

            @Override
            public void onFailure(int stateCode, String errMessage) {

            }
        });
    }

    //获取所有所属门店方法
    public void getSelfHavePlaces(){

        // Looks up every place owned by the current user id and, at the first brand whose brandId
        // equals the cached brand's id, caches that entry and returns; with no match or an empty
        // list nothing is saved.
        Map<String, String> params = new HashMap<>();
        params.put("puserId", MyApplication.getUserId_2());

        NetTools.shared().post((BaseActivity) getActivity(), "place.getSelfHavePlaces", params, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int retState, JSONObject retData) {
                if (retData.getString("retCode").equals("200")) {


                    List<BrandBean> dataListObj = JSONObject.parseArray(retData.getJSONArray("retData").toJSONString(),
                            BrandBean.class);

                    if (dataListObj != null && dataListObj.size() > 0) {
                        List<BrandBean> dataSourceListTemp = new ArrayList<>();
                        dataSourceListTemp.addAll(dataListObj);

                        for (BrandBean entity : dataSourceListTemp) {
                            if(entity.brandId.equals(MyApplication.getBrand().brandId)){
                                MyApplication.saveBrand(entity);//保存最新的品牌
                                return;
                            }
                        }

                    }

                }

            }

            @Override
            public void onFailure(int stateCode, String errMessage) {

            }
        });
    }

    /**
     * The gift banner is visible only when brandLevel is not "2", the mini program is not open,
     * the brand has a non-empty enableDate, and now is before enableDate plus seven days. For
     * example, with three days left getBetweenMillSecond yields 259,200,000 ms, which is positive,
     * so the banner shows and the countdown starts from that value.
     */
    void initEnableGiftView(PlaceBean place){
        try {
            if(place.brandLevel.equals("2")){
                layoutGift.setVisibility(View.GONE);
            }else {
                if(MyApplication.isOpenMP()){
                    layoutGift.setVisibility(View.GONE);
                }else {
                    String enableDate = MyApplication.getBrand().enableDate;
                    if(StringUtil.isNotEmpty(enableDate)){
                        String expDate = DateUtil.addDay(enableDate, "yyyy-MM-dd HH:mm:ss", 7);
                        String nowDate = DateUtil.getNowYMDHMSStr();

                        long between = DateUtil.getBetweenMillSecond(nowDate, expDate);
                        if(between>0){
                            layoutGift.setVisibility(View.VISIBLE);
                            countDown.start(between);//开启计时器
                        }else {
                            layoutGift.setVisibility(View.GONE);
                        }
                    }else {
                        layoutGift.setVisibility(View.GONE);
                    }

                }
            }
        }catch (Exception e){
            layoutGift.setVisibility(View.GONE);
        }

    }

    /**
     * Binds every widget, gives the top background 11dp rounded corners, registers the click
     * handlers, and finally builds the function menu through initRecycle.
     */
    void initView(View rootView) {
        flAdContainer=rootView.findViewById(R.id.flAdContainer);
        rlNewCoupon=rootView.findViewById(R.id.rlNewCoupon);
        ivTopBg=rootView.findViewById(R.id.iv_top_bg);
        // The bitmap is decoded from resources and wrapped in a RoundedBitmapDrawable so the
        // corner radius can be applied in code.
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(mActivity.getResources(), BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.home_bgx));
        drawable.setCornerRadius(dp2px(mActivity, 11));
        ivTopBg.setImageDrawable(drawable);
        ivContact=rootView.findViewById(R.id.iv_contact);

        home = rootView.findViewById(R.id.home);
        layoutTopTitle = (RelativeLayout) rootView.findViewById(R.id.layout_top_title);
        layoutSwitch = (LinearLayout) rootView.findViewById(R.id.layout_switch);
        ivLogo = (SelectableRoundedImageView) rootView.findViewById(R.id.iv_logo);
        topTitle = (TextView) rootView.findViewById(R.id.top_title);
        layoutSign = (LinearLayout) rootView.findViewById(R.id.layout_sign);
        layoutService = (LinearLayout) rootView.findViewById(R.id.layout_service);

        tvChange = (TextView) rootView.findViewById(R.id.tv_change);

        layoutReport1 = (RelativeLayout) rootView.findViewById(R.id.layout_report_1);
        tvReport1 = (TextView) rootView.findViewById(R.id.tv_report_1);
        tvSub1 = (TextView) rootView.findViewById(R.id.tv_sub_1);
        layoutReport2 = (RelativeLayout) rootView.findViewById(R.id.layout_report_2);
        tvReport2 = (TextView) rootView.findViewById(R.id.tv_report_2);
        tvSub2 = (TextView) rootView.findViewById(R.id.tv_sub_2);
        layoutReport3 = (RelativeLayout) rootView.findViewById(R.id.layout_report_3);
        tvReport3 = (TextView) rootView.findViewById(R.id.tv_report_3);
        tvSub3 = (TextView) rootView.findViewById(R.id.tv_sub_3);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);

        //今日预约信息
        layoutTodySchedule= (LinearLayout) rootView.findViewById(R.id.layout_tody_schedule);
        recyclerViewClass = (RecyclerView) rootView.findViewById(R.id.recyclerView_class);
        tvEmptyMsg = (TextView) rootView.findViewById(R.id.tv_empty_msg);
        layoutMsgContent = (LinearLayout) rootView.findViewById(R.id.layout_msg_content);
        layoutMsgMore = (LinearLayout) rootView.findViewById(R.id.layout_msg_more);
        layoutMsgUp = (LinearLayout) rootView.findViewById(R.id.layout_msg_up);
        tvEmptyClass = (TextView) rootView.findViewById(R.id.tv_empty_class);

        layoutTask = (LinearLayout) rootView.findViewById(R.id.layout_task);
        tvTaskDetail = (TextView) rootView.findViewById(R.id.tv_task_detail);
        tvEmptyTask = (TextView) rootView.findViewById(R.id.tv_empty_task);

        layoutGift = (RelativeLayout) rootView.findViewById(R.id.layout_gift);
        tvGiftTitle = (TextView) rootView.findViewById(R.id.tv_gift_title);
        countDown = (CountdownView) rootView.findViewById(R.id.count_down);


        bannerMLinearLayout = rootView.findViewById(R.id.layout_banner);
        xBanner = rootView.findViewById(R.id.xbanner);
        dfContact = rootView.findViewById(R.id.dfContact);

        viewBannerNotopen = rootView.findViewById(R.id.view_banner_notopen);

        // Logs the tap and then opens the gift window through BenefitView; no data object is
        // passed.
        layoutGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogUtil.insertLog("首页新用户优惠", "home_new_gift", false);

                BenefitView.shared().showGiftWindow(getActivity(), null);
            }
        });

        // More and Up only flip isShowAllMsg and re-render from the cached displayMsgArr, with no
        // new request.
        layoutMsgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowAllMsg = true;
                setMsgData();
            }
        });

        layoutMsgUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowAllMsg = false;
                setMsgData();
            }
        });

        // isUserSelf is passed as true to TaskCenterActivity.
        tvTaskDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, TaskCenterActivity.class);
                intent.putExtra("isUserSelf", true);
                startActivity(intent);
            }
        });

        //更改品牌
        layoutSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts BrandManageActivity with request code 1000, which onActivityResult
                // handles.
                jumpBrandVC();
            }
        });

        //约课端预览
        layoutService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the mini program is open the app checks that the messaging app is installed
                // and then opens mpHomeUrl, returning with a message if it is missing; otherwise,
                // or when anything in that path throws, the preview site URL opens in the in-app
                // web view.
                AppLogUtil.insertLog("约课端预览", "home_place_preview", false);
                try {


                    if(MyApplication.isOpenMP()){
                        if (!WXShareUtil.isWeixinAvilible(HomeFragment.this.getActivity())) {
                            showMsg("无法启动微信，请下载或升级");
                            return;
                        }
                        WXShareUtil.jumpToMiniProgram(MyApplication.getPlaceValue("mpHomeUrl"));
                    }else {
                        jumpWebUrl(MyApplication.getPlaceValue("previewSiteUrl"),"约课端预览");
                    }



                } catch (Exception e) {
                    jumpWebUrl(MyApplication.getPlaceValue("previewSiteUrl"),"约课端预览");
                }
            }
        });

        //签到
        layoutSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sign-in requires the "sign_in" permission; without it only a message is shown.
                if (!MyApplication.placeHasPower("sign_in")){
                    showMsg("权限不足");
                    return;
                }
                Intent intent = new Intent(getActivity(), SignInActivity.class);
                ((BaseActivity) getActivity()).pushNext(intent);
            }
        });

        tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The statistics center requires "stastics_more"; the log entry is written before
                // the permission check, so denied taps are logged too.
                AppLogUtil.insertLog("今日销售", "more_stastics", false);
                if (!MyApplication.placeHasPower("stastics_more")){
                    showMsg("权限不足");
                    return;
                }

                Intent intent = new Intent(getActivity(), StasticsCenterActivity.class);
                mActivity.pushNext(intent);
            }
        });

        //今日销售
        layoutReport1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each report tile checks paid status first, then logs, then checks its own
                // permission, and finally calls jumpOtherActivity with needPowerJudge false, since
                // the permission has already been checked here.
                if (!MyApplication.isPaidUser()){
                    MyApplication.getInstance().showPaidUser("今日销售");
                    return;
                }
                AppLogUtil.insertLog("今日销售", "home_place_business", false);
                if (!MyApplication.placeHasPower("home_place_business")){
                    showMsg("权限不足");
                    return;
                }
                jumpOtherActivity("home_place_business", false);

            }
        });
        //今日预约
        layoutReport2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!MyApplication.isPaidUser()){
                    MyApplication.getInstance().showPaidUser("今日预约");
                    return;
                }
                AppLogUtil.insertLog("今日预约", "place_book_report", false);
                if (!MyApplication.placeHasPower("place_book_report")){
                    showMsg("权限不足");
                    return;
                }
                jumpOtherActivity("place_book_report", false);

            }
        });
        //新增访客
        layoutReport3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!MyApplication.isPaidUser()){
                    MyApplication.getInstance().showPaidUser("新增访客");
                    return;
                }
                AppLogUtil.insertLog("今日会员", "place_viper_report", false);
                if (!MyApplication.placeHasPower("place_viper_report")){
                    showMsg("权限不足");
                    return;
                }
                jumpOtherActivity("place_viper_report", false);

            }
        });

        initRecycle(rootView);
    }


    /**
     * Sets up the vertical schedule list; colour display is turned off on the adapter before
     * binding.
     */
    void initClassView(View rootView) {

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewClass.setLayoutManager(manager);


        mAgentLessonAdapter = new AgentLessonAdapter();
        mAgentLessonAdapter.setShowCourseColor(false);
        mAgentLessonAdapter.bindToRecyclerView(recyclerViewClass);

        mAgentLessonAdapter.setOnItemClickListener((adapter, view, position) -> {

            ScheduleBean bean = mAgentLessonAdapter.getItem(position);
            // For courseType "2" a SelfLessonItemBean is copied from the coach fields of the
            // ScheduleBean, and the private detail screen opens for today, since getNextDay is
            // called with offset 0; every other type opens the group detail by planId.
            if (bean.courseType.equals("2")) {
                SelfLessonItemBean data = new SelfLessonItemBean();
                data.coachTrueName = bean.coachTrueName;
                data.employeId = bean.employeId;
                data.reserveNum = bean.reserveNum;
                data.signNum = bean.signNum;
                data.coachAvatarUrl = bean.coachAvatarUrl;
                data.coachGender = bean.coachGender;
                Intent intent = new Intent(getActivity(), BookPrivateDetailActivity.class);
                intent.putExtra("bean", data);
                intent.putExtra("date", DateUtil.getNextDay("yyyy-MM-dd", 0));
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), BookDetailActivity.class);
                intent.putExtra("planId", bean.planId);
                startActivity(intent);
            }

        });

    }

    /**
     * Builds the function menu list; AllFunctionAdapter is constructed with true and bound to the
     * RecyclerView that was found again here.
     */
    void initRecycle(View view) {

        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));


        mFunctionMeunAdapter = new AllFunctionAdapter(true);
        mFunctionMeunAdapter.bindToRecyclerView(mRecyclerView);

        // Kotlin function types are implemented from Java, so each callback returns null as its
        // Unit result.
        mFunctionMeunAdapter.setSearchClick(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                Intent intent = new Intent(getActivity(), HomeSearchFuncActivity.class);
                ((MainActivity) getActivity()).pushNext(intent);
                return null;
            }
        });

        mFunctionMeunAdapter.setMenuClick(new Function1<FunctionMenuData, Unit>() {
            @Override
            public Unit invoke(FunctionMenuData data) {

                // Menu taps go through the one-argument jumpOtherActivity, which always applies
                // the permission check.
                AppLogUtil.insertLog(data.getName(), data.getKey(), data.isPro());
                jumpOtherActivity(data.getKey());

                return null;
            }
        });


        // Group data comes from the asset JSON stored in COMPLEX_JSON_STR by onCreateView.
        List<FunctionGroupData> list = FunctionMenuUtils.Companion.getFunctionListForAssets(COMPLEX_JSON_STR);
        mFunctionMeunAdapter.setNewData(list);

    }

    /**
     * 移除view
     */
    public static void removeOneself(View view) {
        // Does nothing when the view is null or has no parent; otherwise the view is removed from
        // its parent.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                parent.removeView(view);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a BaseActivity; initView and other
        // methods use mActivity from onCreateView onward.
        mActivity = (BaseActivity) context;
    }



    /**
     * Request code 1000 must match the check in onActivityResult.
     */
    void jumpBrandVC() {
        Intent intent = new Intent(getActivity(), BrandManageActivity.class);
        ((HomeFragment) this).startActivityForResult(intent, 1000);
    }

    void jumpBrandShareVC() {
        Intent intent = new Intent(getActivity(), BrandShareActivity.class);
        startActivity(intent);
    }

    //主体顶部服务url
    private void showService(Boolean needInit) {
        // Delegates to ContactUtil with the host activity and the needInit flag.
        ContactUtil.show(getActivity(), needInit);
    }


    /**
     * Reads only cached values from MyApplication and sends no request, so it shows whatever place
     * and brand were last saved.
     */
    void setPlaceMsg() {
        topTitle.setText(MyApplication.getPlaceValue("placeName"));
        ImageLoaderManager.loadImage(getActivity(), MyApplication.getBrandValue("logoImage"), ivLogo);
    }


    /**
     * Only an OK result for request 1000 (the brand switch) is handled: the title, logo and menu
     * are redrawn and, unless the cached status is "1", the brand status is fetched again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            setPlaceMsg();
            mFunctionMeunAdapter.notifyDataSetChanged();
            if (!MyApplication.getBrandValue("status").equals("1")) {
                requestBrandStatus();
            }
        }
    }

    /**
     * A null or empty url does nothing; the title extra is added only when non-empty. This variant
     * uses startActivity, while the four-argument version uses pushNext.
     */
    void jumpWebUrl(String url, String title) {
        if (url != null && !url.isEmpty()) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", url);
            if (!StringUtil.isEmpty(title)) {
                intent.putExtra("title", title);
            }
            startActivity(intent);
        }
    }

    //检测品牌是否过期
    private void requestBrandStatus() {
        Map<String, String> params = new HashMap<>();
        params.put("brandId", MyApplication.getBrandValue("brandId"));
        NetTools.shared().post((BaseActivity) getActivity(), "brand.getStatus", params, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int retState, JSONObject retData) {
                if (!HomeFragment.this.isAdded()) {
                    return;
                }
                if (retData.getString("retCode").equals("200")) {
                    if (retData.containsKey("retData")) {
                        JSONObject result = retData.getJSONObject("retData");
                        if (result.containsKey("status")) {
                            String status = result.getString("status");
                            if (!StringUtil.isEmpty(status)) {
                                if (!status.equals(MyApplication.getBrandValue("status"))) {
                                    MyApplication.setBrandValue("status", status);
                                }
                            }
                            viewBannerNotopen.setVisibility(View.GONE);
                            if (status.equals("10")) {
                                // The overlay takes the assistant layout's current height from the
                                // host activity, so the two match in size.
                                LinearLayout layoutAssistant = (LinearLayout) HomeFragment.this.getActivity().findViewById(R.id.layout_assistant);
                                viewBannerNotopen.setVisibility(View.VISIBLE);
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewBannerNotopen.getLayoutParams();
                                params.height = layoutAssistant.getHeight();
                                viewBannerNotopen.setLayoutParams(params);
                                // A tap on the overlay opens the benefit window with true as its
                                // second argument.
                                viewBannerNotopen.setOnClickListener(v -> {
                                    BenefitView.shared().showWindow(getContext(),true,null);

                                });

                            }

                        }
                        MyApplication.brandNeedVerification();
                    }
                }


            }

            @Override
            public void onFailure(int stateCode, String errMessage) {

            }
        });
    }

    private void getHomeStacticsData() {
        // No parameters are sent. The reply updates, in order, the coupon entry, the three tiles,
        // the message list, the banner and the floating contact image; all of this is inside one
        // try, so an exception part way through leaves the later sections as they were and is only
        // printed.
        NetTools.shared().post((BaseActivity) getActivity(), "place.getHomeDataV3", null, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int retState, JSONObject retData) {
                if (!HomeFragment.this.isAdded()) {
                    return;
                }
                if (retData.getString("retCode").equals("200")) {
                    try {
                        JSONObject report = retData.getJSONObject("retData");

                        String couponReceive = report.getString("couponReceive");
                        // The coupon entry is shown only for the value "1"; an empty or other
                        // value hides it.
                        if(ObjectUtils.isNotEmpty(couponReceive) && couponReceive.equals("1")){
                            rlNewCoupon.setVisibility(View.VISIBLE);
                            rlNewCoupon.setOnClickListener(v -> ActivityUtils.startActivity(NewCouponActivity.class));
                        }else {
                            rlNewCoupon.setVisibility(View.GONE);
                        }

                        // Each tile takes its main figure from todayData and its sub-line from
                        // yesterdayData in the same response; without the tile's permission both
                        // are replaced by dashes.
                        if(MyApplication.placeHasPower("home_place_business")) {
                            tvReport1.setText(report.getJSONObject("todayData").getString("saleMoney"));
                            tvSub1.setText("昨日 " + report.getJSONObject("yesterdayData").getString("saleMoney"));
                        }else {
                            tvReport1.setText("-");
                            tvSub1.setText("昨日 -");
                        }

                        if(MyApplication.placeHasPower("place_book_report")) {
                            tvReport2.setText(report.getJSONObject("todayData").getString("reserveNum"));
                            tvSub2.setText("明日 " + report.getJSONObject("yesterdayData").getString("reserveNum"));
                        }else {
                            tvReport2.setText("-");
                            tvSub2.setText("明日 -");
                        }

                        if(MyApplication.placeHasPower("place_viper_report")) {
                            tvReport3.setText(report.getJSONObject("todayData").getString("guestNum"));
                            tvSub3.setText("昨日 " + report.getJSONObject("yesterdayData").getString("guestNum"));
                        }else {
                            tvReport3.setText("-");
                            tvSub3.setText("昨日 -");
                        }


                        List<HomeMsgSectionBean> msgArr = JSON.parseArray(retData.getJSONObject("retData").getString("messageList"), HomeMsgSectionBean.class);

                        // A new list replaces displayMsgArr on every response. Types "4", "5" and
                        // "6" each need their own permission, and every other type is kept. For
                        // example, types 1, 4 and 5 with only "msg_course" granted leave types 1
                        // and 5.
                        displayMsgArr = new ArrayList<>();
                        if(ObjectUtils.isNotEmpty(msgArr)){

                            for(HomeMsgSectionBean msgBean : msgArr){
                                if(msgBean.type.equals("4")){//会员
                                    if(MyApplication.placeHasPower("msg_viper")){
                                        displayMsgArr.add(msgBean);
                                    }
                                }else if(msgBean.type.equals("5")){//课程
                                    if(MyApplication.placeHasPower("msg_course")){
                                        displayMsgArr.add(msgBean);
                                    }
                                }else if(msgBean.type.equals("6")){//售卡
                                    if(MyApplication.placeHasPower("msg_sale_card")){
                                        displayMsgArr.add(msgBean);
                                    }
                                }else {
                                    displayMsgArr.add(msgBean);
                                }
                            }

                        }

                        // Rendering uses the current isShowAllMsg, so an expanded list stays
                        // expanded after a refresh.
                        setMsgData();


                        // An empty or missing banner list hides the banner block; otherwise each
                        // BannerBean is wrapped so that getXBannerUrl returns the bean itself, not
                        // a URL string.
                        List<BannerBean> bannerDataArr = BannerBean.arrayBannerBeanFromData(retData.getJSONObject("retData").getString("bannerList"));
                        if (ObjectUtils.isEmpty(bannerDataArr)) {
                            bannerMLinearLayout.setVisibility(View.GONE);
                        } else {
                            bannerMLinearLayout.setVisibility(View.VISIBLE);
                            List<SimpleBannerInfo> dataSet = new ArrayList<>();
                            for (BannerBean bannerBean : bannerDataArr) {
                                dataSet.add(new SimpleBannerInfo() {


                                    @Override
                                    public Object getXBannerUrl() {
                                        return bannerBean;
                                    }

                                    @Override
                                    public String getXBannerTitle() {
                                        return null;
                                    }
                                });
                            }

                            xBanner.setBannerData(dataSet);

                        }

                        // Image loading casts the model back to BannerBean and loads its imageUrl
                        // with 16-pixel rounded corners and a placeholder.
                        xBanner.loadImage(((XBanner banner, Object model, View view, int position) -> {
                            SimpleBannerInfo object = (SimpleBannerInfo) model;
                            BannerBean bean = (BannerBean) object.getXBannerUrl();
                            Glide.with(getContext()).load(bean.imageUrl)
                                    .transform(new RoundedCorners(16))
                                    .placeholder(R.drawable.default_mili_5_2)
                                    .into((ImageView) view);
                        }));


                        // A null bean or an empty jumpUrl ignores the tap; any jumpUrl containing
                        // "expshare" opens the brand share screen, and anything else opens the web
                        // view with the banner title.
                        xBanner.setOnItemClickListener((banner, model, view, position) -> {
                            SimpleBannerInfo object = (SimpleBannerInfo) model;
                            BannerBean bean = (BannerBean) object.getXBannerUrl();
                            if (bean == null || StringUtil.isEmpty(bean.jumpUrl)) {
                                return;
                            }
                            if (bean.jumpUrl.contains("expshare")) {
                                jumpBrandShareVC();
                            } else {
                                jumpWebUrl(bean.jumpUrl, bean.title, null, null);
                            }
                        });


                        ivContact.setVisibility(View.VISIBLE);
                        // Since && binds tighter than ||, this is (brand present and isExample
                        // equals "1") or brand status equals "4". For example, isExample "0" with
                        // status "4" still takes the fixed contact image branch.
                        if (ObjectUtils.isNotEmpty(MyApplication.getBrand()) && StringUtil.isNotEmpty(MyApplication.getBrand().isExample) && MyApplication.getBrand().isExample.equals("1") || MyApplication.getBrand().status.equals("4")) {
                            ivContact.setImageResource(R.drawable.home_contact);
                            dfContact.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    BenefitView.shared().showWindow(getActivity(), true, null);
                                }
                            });
                        } else {
                            // Otherwise the image and target come from belowActivityData; the icon
                            // is hidden when both its image and jumpUrl are empty.
                            final BelowActivityData belowActivityData = BelowActivityData.objectFromData(retData.getJSONObject("retData").getString("belowActivityData"));
                            if (ObjectUtils.isEmpty(belowActivityData.getImageUrl()) && ObjectUtils.isEmpty(belowActivityData.getJumpUrl())) {
                                ivContact.setVisibility(View.GONE);
                            } else {
                                ImageLoaderManager.loadImage(getContext(), belowActivityData.getImageUrl(), ivContact);
                                dfContact.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Unlike the banner, which matches "expshare" anywhere in
                                        // the URL, these compare the whole jump value: "expshare"
                                        // opens brand sharing, "ai" opens the AI screen, and
                                        // anything else is treated as a URL.
                                        if (belowActivityData.getJumpUrl().equals("expshare")) {
                                            jumpBrandShareVC();
                                        } else if (belowActivityData.getJumpUrl().equals("ai")) {
                                            ActivityUtils.startActivity(AIMainActivity.class);
                                        } else {
                                            jumpWebUrl(belowActivityData.getJumpUrl(), belowActivityData.getTitle());
                                        }
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(int stateCode, String errMessage) {

            }
        });

    }


    /**
     * Null until the first statistics response; setMsgData treats null like an empty list.
     */
    List<HomeMsgSectionBean> displayMsgArr;

    /**
     * Rules: no messages shows the empty text; up to three are all shown with no toggle; with more
     * than three, expanded shows all plus Up and collapsed shows the first two plus More. For
     * example, five messages give two with More, or five with Up; three messages give all three
     * with no toggle.
     */
    void setMsgData(){
        layoutMsgMore.setVisibility(View.GONE);
        layoutMsgUp.setVisibility(View.GONE);

        if(displayMsgArr==null || displayMsgArr.isEmpty()){
            tvEmptyMsg.setVisibility(View.VISIBLE);
            layoutMsgContent.setVisibility(View.GONE);
        }else {
            tvEmptyMsg.setVisibility(View.GONE);
            layoutMsgContent.setVisibility(View.VISIBLE);

            List<HomeMsgSectionBean> displayArr = new ArrayList<>();

            if(displayMsgArr.size()<=3){
                displayArr.addAll(displayMsgArr);
            }else{
                if(isShowAllMsg){
                    layoutMsgUp.setVisibility(View.VISIBLE);
                    displayArr.addAll(displayMsgArr);
                }else {
                    layoutMsgMore.setVisibility(View.VISIBLE);

                    for(HomeMsgSectionBean msgbean : displayMsgArr){
                        if(displayArr.size()<2){
                            displayArr.add(msgbean);
                        }else {
                            break;
                        }
                    }

                }
            }

            setMsgContentView(displayArr);

        }
    }

    /**
     * Clears and re-inflates one 50dp-high row per message; the unread badge is hidden when
     * notReadNum is empty or zero, per StringUtil.isEmptyOrZero.
     */
    void setMsgContentView(List<HomeMsgSectionBean> displayArr){
        layoutMsgContent.removeAllViews();


        for (HomeMsgSectionBean bean : displayArr) {
            View itemView = getLayoutInflater().inflate(R.layout.item_home_msg, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(mActivity, 50));
            itemView.setLayoutParams(params);

            layoutMsgContent.addView(itemView);

            if (StringUtil.isEmptyOrZero(bean.notReadNum)) {
                ((TextView) itemView.findViewById(R.id.tv_msg_count)).setVisibility(View.GONE);
            } else {
                ((TextView) itemView.findViewById(R.id.tv_msg_count)).setVisibility(View.VISIBLE);
                ((TextView) itemView.findViewById(R.id.tv_msg_count)).setText(bean.notReadNum);
            }

            ((TextView) itemView.findViewById(R.id.tv_content)).setText(bean.lastMsg);
            ((TextView) itemView.findViewById(R.id.tv_tag)).setText(bean.typeName);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Paid-user status is checked on tap, not when rows are built, so unpaid users
                    // still see the rows.
                    if (!MyApplication.isPaidUser()){
                        MyApplication.getInstance().showPaidUser("智能助理");
                        return;
                    }


                    // Only type "1" together with msgType "4" leads to the new-user task screen;
                    // everything else opens the message list with the bean.
                    if(bean.type.equals("1") && bean.msgType.equals("4")){
                        jumpNewUserTaskVC();
                    }else {
                        jumpMsgVC(bean);
                    }

                }
            });

        }

    }

    /**
     * Shows task owner avatars in 52dp by 40dp cells. The available width is the screen width in
     * pixels minus 70dp, and index i is drawn while i*52 is below it. For example, a 1080px screen
     * at density 3 gives 1080 - 210 = 870, so indexes 0 to 16 pass (16*52 = 832) and 17 fails
     * (884).
     */
    void setTaskView(List<TaskBean> data){

        layoutTask.removeAllViews();

        // 可用于显示头像的宽度
        WindowManager windowManager = HomeFragment.this.getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x-dp2px(mActivity, 70);


        // The loop goes on past the width limit without drawing; each cell is in its own try, so
        // one bad entry, such as one with a null user, is skipped and the rest are still drawn.
        for(int i=0;i<data.size();i++){
            if(i*52<width){

                try {
                    TaskBean bean = data.get(i);
                    View itemView = getLayoutInflater().inflate(R.layout.item_home_task, null);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(dp2px(mActivity, 52), dp2px(mActivity, 40));
                    itemView.setLayoutParams(params);
                    layoutTask.addView(itemView);

                    ImageView iv = itemView.findViewById(R.id.iv_icon);

                    ImageLoaderManager.loadImage(mActivity, bean.user.avatarUrl, iv, R.drawable.default_mili);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }




        }

    }

    private void getHomePosterImage(){
        Map<String, String> params = new HashMap<>();

        // Gathers popup candidates: the server popupList, with the vipExpire bean and then the
        // mpExpire bean inserted at index 0, so the order is mpExpire, vipExpire, then the list.
        NetTools.shared().post((BaseActivity) getActivity(), "public.getPopupsV2", null, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int retState, JSONObject retData) {
                if (!HomeFragment.this.isAdded()) {
                    return;
                }
                if (retData.getString("retCode").equals("200")) {
                    try {

                        List<HomePosterBean> popupList = new ArrayList<>();
                        popupList.addAll(JSON.parseArray(retData.getJSONObject("retData").getString("popupList"), HomePosterBean.class));

                        HomePosterBean bean = JSON.parseObject(retData.getJSONObject("retData").getString("vipExpire"), HomePosterBean.class);
                        if(bean!=null){
                            // The expiry beans get ids built from a fixed prefix plus today's
                            // date, so the id checked by getHomeBannerHadShow changes each day.
                            bean.id = "overVip"+DateUtil.getNowYMDStr();
                            popupList.add(0, bean);
                        }

                        HomePosterBean bean2 = JSON.parseObject(retData.getJSONObject("retData").getString("mpExpire"), HomePosterBean.class);
                        if(bean2!=null){
                            bean2.id = "overMp"+DateUtil.getNowYMDStr();
                            popupList.add(0, bean2);
                        }

                        for(HomePosterBean data : popupList){
                            //判断是否需要显示此banner
                            if(!MyApplication.getHomeBannerHadShow(data.id)) {

                                if(StringUtil.isEmpty(data.thumbPic)){
                                    break;
                                }

                                EasyPopup okWindow = EasyPopup.create().setDimColor(Color.BLACK).setDimValue(0.6f).setBackgroundDimEnable(true)
                                        .setContentView(getActivity(), R.layout.layout_home_poster)
                                        .setFocusAndOutsideEnable(false)
                                        .apply();

                                ImageView iv = okWindow.findViewById(R.id.iv_bg);
                                iv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // A popup with an empty type ignores taps on its image,
                                        // and type "0" leaves the popup open; every other type
                                        // dismisses it first and then routes on the type and its
                                        // non-empty target field.
                                        if(StringUtil.isEmpty(data.type)){
                                            return;
                                        }
                                        AppLogUtil.insertLog("首页弹窗_"+data.title, "home_poster_"+data.type, false);
                                        //1跳网页2发海报3跳功能
                                        if(data.type.equals("0")){
                                           
                                        }else {
                                            okWindow.dismiss();
                                            if(data.type.equals("1") && StringUtil.isNotEmpty(data.jumpUrl)){
                                                jumpWebUrl(data.jumpUrl,"");
                                            }else if(data.type.equals("2") && StringUtil.isNotEmpty(data.posterImageUrl)){
                                                jumpPosterActivity(data.posterImageUrl);
                                            }else if(data.type.equals("3") && StringUtil.isNotEmpty(data.jumpKey)){
                                                VipFuncSectionBean.VipFuncItemBean funcBean = new VipFuncSectionBean.VipFuncItemBean();
                                                funcBean.jumpKey = data.jumpKey;
                                                funcBean.powerKey = data.powerKey;
                                                // For type "3" a VipFuncItemBean is filled with
                                                // jumpKey and powerKey so ActivityChangeCenter can
                                                // route it, and the power check is passed as false.
                                                ActivityChangeCenter.jumpActivity((BaseActivity) getActivity(), funcBean, false);
                                            }else if(data.type.equals("98")){

                                                jumpGiftVC(data);
                                            }else if(data.type.equals("99")){

                                            }else if(data.type.equals("100")){
                       
                                                 
                                            }



                                        }

                                    }
                                });

                                // Loads the thumbnail with a long placeholder and a radius
                                // argument of 12.
                                ImageLoaderManager.loadImage(getActivity(), data.thumbPic, iv, R.drawable.default_mili_long,12);

                                View viewClose = okWindow.findViewById(R.id.iv_close);
                                viewClose.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        okWindow.dismiss();
                                    }
                                });

                                // The popup is shown centred on the activity's decor view; since
                                // focus and outside taps are disabled, the close icon or a routed
                                // tap must dismiss it.
                                okWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);

                                break;
                            }
                        }


                    } catch (Exception e) {
                       
                        LogUtils.d("exception ==" + e.getLocalizedMessage());
                    }

                }
            }

            @Override
            public void onFailure(int stateCode, String errMessage) {

            }
        });
    }

    /**
     * Passes the whole HomePosterBean to VipGiftActivity under the key "data".
     */
    void jumpGiftVC(HomePosterBean data){
        Intent intent = new Intent(getActivity(), VipGiftActivity.class);
        intent.putExtra("data", data);
        startActivity(intent);
    }



    /**
     * Returns without a dialog for test shops, when rating is not allowed, when the device brand
     * string differs from the fixed value, when no brand is cached, or when a non-empty brand
     * createDate is under 30 days old. An empty createDate skips the age check.
     */
    private void showAppEvaAlert() {
        if(MyApplication.isTestShop()){
            return;
        }
        if(!MyApplication.getAllowEva()){
            return;
        }

        if(!MarketTools.getTools().getDeviceBrand().equals("HUAWEI")){
            return;
        }

        if(MyApplication.getBrand()==null){
            
            return;
        }

        String createDate = MyApplication.getBrand().createDate;
        if(!StringUtil.isEmpty(createDate)){
            long between = DateUtil.dateDiff(createDate, DateUtil.getNowDateStr(), "yyyy-MM-dd");
            if(between<30){
               
                return;
            }
        }

        // Built once and kept in the dialog field; it cannot be cancelled, so one of the three
        // buttons must be used.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(mActivity, R.style.AlertDialog2).create();
            View popView = LayoutInflater.from(mActivity).inflate(R.layout.popu_eva_alert, null);
            popView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.setView(popView);
            dialog.setCancelable(false);


            TextView tvEvaAfter = (TextView) popView.findViewById(R.id.tv_eva_after);
            TextView tvEvaNever = (TextView) popView.findViewById(R.id.tv_eva_never);
            TextView tvEvaGo = (TextView) popView.findViewById(R.id.tv_eva_go);

           

            tvEvaAfter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    // "Later" stores the next prompt date, "never" saves false, and "go" saves
                    // true and then opens the app market.
                    MyApplication.saveNextEvaDate();
                }
            });
            tvEvaNever.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    MyApplication.saveEvaType(false);
                }
            });
            tvEvaGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    MyApplication.saveEvaType(true);
                    MarketTools.getTools().startMarket(getActivity());

                }
            });
            
        }


        dialog.show();

        // The width is set after show() so it applies to the created window: the screen width
        // minus 100dp, with the height wrapping its content.
        dialog.getWindow().setLayout(mActivity.getResources().getDisplayMetrics().widthPixels - (int) DensityUtil.dp2px(100), ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Skipped for test shops; otherwise it posts brand.getNoviceTask with no parameters and reads
     * isReserve, catching any parsing error.
     */
    private void getNewUserTaskData() {
        if(MyApplication.isTestShop()){
            return;
        }
        Map<String, String> params = new HashMap<>();


        NetTools.shared().post((BaseActivity) getActivity(), "brand.getNoviceTask", null, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int retState, JSONObject retData) {
                if (!HomeFragment.this.isAdded()) {
                    return;
                }
                if (retData.getString("retCode").equals("200")) {
                    try {
                         
                        retData.getJSONObject("retData").getString("isReserve").equals("1");//是否预约过体验课

                    } catch (Exception e) {
                         
                    }

                }
            }

            @Override
            public void onFailure(int stateCode, String errMessage) {

            }
        });
    }


    /**
     * Convenience overload that always applies the permission check.
     */
    private void jumpOtherActivity(String key) {
        jumpOtherActivity(key, true);
    }

    private void jumpPosterActivity(String posterImageUrl) {
        // Builds a PosterBean from the image URL with typeId "1" and passes it under the key
        // "poster".
        Intent intent = new Intent(getActivity(), PosterPreviewActivity.class);
        PosterSectionBean.PosterBean bean = new PosterSectionBean.PosterBean();
        bean.imageUrl = posterImageUrl;
        bean.typeId = "1";

        intent.putExtra("poster", bean);

        ((BaseActivity) getActivity()).pushNext(intent);
    }

    /**
     * A null record is ignored. Coach courses open the private detail screen with the current user
     * as the coach on the record's schedule date; other courses open the group detail by planId.
     */
    void jumpDetail(ReserveRecordBean data) {
        if (data == null) {
            return;
        }
        if (data.courseType.equals(MyApplication.COURSE_TYPE_COACH)) {

            Intent intent = new Intent(getActivity(), BookPrivateDetailActivity.class);
            SelfLessonItemBean bean = new SelfLessonItemBean();
            bean.employeId = MyApplication.getUserId_2();
            bean.coachTrueName = MyApplication.getTrueName();
            intent.putExtra("bean", bean);
            intent.putExtra("date", data.scheduleDate);
            startActivity(intent);

        } else {

            Intent intent = new Intent(getActivity(), BookDetailActivity.class);
            intent.putExtra("planId", data.planId);
            startActivity(intent);
        }

    }


    void jumpMsgVC(HomeMsgSectionBean data) {
        // The log key is "msg_" plus the message type, and the whole message bean is passed to the
        // list screen.
        AppLogUtil.insertLog("消息提醒-"+data.typeName+"提醒", "msg_"+data.type, false);
        Intent intent = new Intent(getActivity(), MsgListActivity.class);
        intent.putExtra("msg", data);
        ((BaseActivity) getActivity()).pushNext(intent);
    }

    /**
     * Three keys are handled before any permission check, so they never need a permission, and
     * they assume a MainActivity host; "viper_manager" switches the main tab instead of opening a
     * screen. Keys not in the switch leave the intent null, so nothing happens. For example,
     * "private_coach" opens BookClassActivity with isPrivate true.
     */
    private void jumpOtherActivity(String key, Boolean needPowerJudge) {
        if (key.equals("place_base_set")) {
            Intent intent = new Intent(getActivity(), PlaceBaseSetActivity.class);
            ((MainActivity) getActivity()).pushNext(intent);
            return;
        }

        if(key.equals("vip_func")) {
            Intent intent = new Intent(getActivity(), VipFuncActivity.class);
            ((MainActivity) getActivity()).pushNext(intent);
            return;
        }
        if(key.equals("viper_manager")) {
            ((MainActivity) getActivity()).setSelectViperFragment();
            return;
        }
        if (needPowerJudge) {
            if (!MyApplication.placeHasPower(key)) {
                ((BaseActivity) getActivity()).showMsg("权限不足");
                return;
            }
        }
        Intent intent = null;
        switch (key) {
            case "all"://全部功能
                intent = new Intent(getActivity(), AllFunctionActivityKT.class);
                break;
            case "course"://课程管理
                intent = new Intent(getActivity(), AllCourseActivityKT.class);
                break;
            case "schedule"://课表管理
                intent = new Intent(getActivity(), CurriculumScheduleActivity.class);
                break;
            case "viper"://会员管理
                intent = new Intent(getActivity(), ViperListActivityKT.class);
                intent.putExtra("isGuest", "0");
                break;
            case "visitor"://访客管理
                intent = new Intent(getActivity(), VisitorListActivity.class);
                break;
            case "reserve_course"://客户预约
                intent = new Intent(getActivity(), BookClassActivity.class);
                break;
            case "private_coach"://私教预约
                intent = new Intent(getActivity(), BookClassActivity.class);
                intent.putExtra("isPrivate", true);
               
                break;
            case "remind_experience_course"://约课体验
            case "experience_class_apply"://约课体验
                intent = new Intent(getActivity(), RemindApplyCourseActivity.class);
                break;
            case "viper_card_type"://会员卡管理
                intent = new Intent(getActivity(), CardTypeListActivity.class);
                break;
            case "place_viper_report"://会员统计
                intent = new Intent(getActivity(), NewViperActivity.class);
                intent.putExtra("isVisitor", true);
                intent.putExtra("time", "today");
                break;
            case "home_place_business": // 经营数据
                intent = new Intent(getActivity(), SaleCardSearchActivity.class);
                intent.putExtra("time", "month");
                break;
            case "place_book_report"://预约报表
                intent = new Intent(getActivity(), GroupBookSearchActivity.class);
                intent.putExtra("isFromReport", true);
                break;
            case "quan":
                intent = new Intent(getActivity(), JournalCenterActivity.class);
                break;
            case "sign_in"://签到
                intent = new Intent(getActivity(), SignInActivity.class);
                break;
                
        }
        if (intent != null) {
            ( (BaseActivity) getActivity() ).pushNext(intent);
        }

    }

    void jumpNewUserTaskVC() {
        AppLogUtil.insertLog("新手任务", "new_user_task", false);

        // The tap is logged before the check, so brand status "4" is still logged but does not
        // navigate.
        if(MyApplication.getBrandValue("status").equals("4")){
            return;
        }
        Intent intent = new Intent(getActivity(), NewUserTaskActivity.class);
        ((BaseActivity) getActivity()).pushNext(intent);
    }

    /**
     * Like the two-argument version but started through pushNext; each extra is added only when
     * non-empty, and snapImage is stored under the key "content".
     */
    void jumpWebUrl(String url, String title, String shareUrl, String snapImage) {
        if (url != null && !url.isEmpty()) {

            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", url);
            if(!StringUtil.isEmpty(title)) {
                intent.putExtra("title", title);
            }
            if(!StringUtil.isEmpty(shareUrl)) {
                intent.putExtra("shareUrl", shareUrl);
            }
            if(!StringUtil.isEmpty(snapImage)) {
                intent.putExtra("content", snapImage);
            }
            ((BaseActivity) getActivity()).pushNext(intent);
        }
    }

    private void getCourseSetConfig() {
        Map<String, String> params = new HashMap<>();
        params.put("configType", "course_display");

        // Takes only the first course_display config entry; an empty list makes get(0) throw,
        // which is caught and logged, leaving the stored config unchanged.
        NetTools.shared().post((BaseActivity) getActivity(), "place.getPlaceConfigListV2", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int retState, JSONObject retData) {
                if (!HomeFragment.this.isAdded()) {
                    return;
                }
                if (retData.getString("retCode").equals("200")) {
                    try {
                        List<PlaceCofigBean> dataArr = JSONObject.parseArray(retData.getString("retData"), PlaceCofigBean.class);
                        PlaceCofigBean bean = dataArr.get(0);
                        MyApplication.setCourseConfig(bean.configValue);
                    } catch (Exception e) {
                        LogUtils.d("app course_display 异常");
                    }
                }
            }

            @Override
            public void onFailure(int stateCode, String errMessage) {

            }
        });
    }


    /**
     * Always asks for today's schedule; without "private_view_all", notCoachAll is added as well.
     * An empty reply shows the empty text, and on failure the previous list stays.
     */
    public void requestScheduleList() {
        Map<String, String> params = new HashMap<>();
        params.put("homeToday", "1");

        if (!MyApplication.placeHasPower("private_view_all")) {
            params.put("notCoachAll", "1");
        }
        NetTools.shared().post((BaseActivity) getActivity(), "place.getScheduleInfo", params, null, false, new FastResponseHandler() {

            @Override
            public void onSuccess(int retState, JSONObject retData) {
                if (!HomeFragment.this.isAdded()) {
                    return;
                }
                if (retData.getString("retCode").equals("200")) {
                    List<ScheduleBean> dataArr = JSON.parseArray(retData.getString("retData"), ScheduleBean.class);

                    if (dataArr.isEmpty()) {
                        tvEmptyClass.setVisibility(View.VISIBLE);
                        recyclerViewClass.setVisibility(View.GONE);
                    } else {
                        tvEmptyClass.setVisibility(View.GONE);
                        recyclerViewClass.setVisibility(View.VISIBLE);

                        mAgentLessonAdapter.setNewData(dataArr);
                    }

                }

            }

            @Override
            public void onFailure(int stateCode, String errMessage) {

                return;
            }
        });
    }


    public void requestGetTaskList() {
        Map<String, String> params = new HashMap<>();
        // Requests only the first page of 20 entries with status "1", so setTaskView never gets
        // more than the server returns for that page.
        params.put("status", "1");
        params.put("pageIndex", "1");
        params.put("pageSize", "20");


        NetTools.shared().post((BaseActivity) getActivity(), "place.getFollowMyList", params, null, false, new FastResponseHandler() {

            @Override
            public void onSuccess(int retState, JSONObject retData) {
                if (!HomeFragment.this.isAdded()) {
                    return;
                }
                if (retData.getString("retCode").equals("200")) {

                    List<TaskBean> dataArr = JSON.parseArray(retData.getString("retData"), TaskBean.class);

                    // The host activity is checked after parsing and before any view is touched,
                    // so a finishing activity gets no updates.
                    if (mActivity == null || mActivity.isFinishing()) {
                        return;
                    }
                    if (dataArr.isEmpty()) {
                        tvEmptyTask.setVisibility(View.VISIBLE);
                        layoutTask.setVisibility(View.GONE);
                    } else {
                        tvEmptyTask.setVisibility(View.GONE);
                        layoutTask.setVisibility(View.VISIBLE);

                        setTaskView(dataArr);

                    }
                }

            }

            @Override
            public void onFailure(int stateCode, String errMessage) {

                return;
            }
        });
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //释放广告资源
        mDrawAdManager.destroy();
    }

    private void getHomeSaleData() {}
}
