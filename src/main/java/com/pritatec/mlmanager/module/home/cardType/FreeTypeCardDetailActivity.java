/*
 * Screen for creating or editing a trial card kind, which is sent with cardCate 2, through a form
 * whose values all collect in one shared cardNameBean. onCreate picks add or edit mode from the
 * "bean" extra and builds the views. initObject then either builds a default bean or loads the
 * server copy, which getCardDetail passes to bindView, initCardCommonView and setCourseCount.
 * Sub-screens started with request codes 32 to 35 write their results into the bean in
 * onActivityResult. Saving runs addCard, which takes the parameters that getParamsMap checks and
 * builds, posts them to one of four endpoints and closes with RESULT_OK when retCode is 200.
 */
package com.pritatec.mlmanager.module.home.cardType;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.CardNameBean;
import com.pritatec.mlmanager.bean.CheckBean;
import com.pritatec.mlmanager.bean.PlaceBean;
import com.pritatec.mlmanager.customview.Animator;
import com.pritatec.mlmanager.customview.InterceptableLinearLayout;
import com.pritatec.mlmanager.customview.MEditText;
import com.pritatec.mlmanager.customview.PickerWindow;
import com.pritatec.mlmanager.module.home.courseManager.CheckActivity;
import com.pritatec.mlmanager.module.home.courseManager.course.vipCard.QingjiaSetActivity;
import com.pritatec.mlmanager.module.home.courseManager.course.vipCard.ValidTimeSetActivity;
import com.pritatec.mlmanager.module.home.courseManager.course.vipCard.VipCardSupportCourseActivity;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 体验卡种类详情
 */
public class FreeTypeCardDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Values for STATU_INDEX: ADD is set by default and EDIT is set when a bean arrives in the
     * intent.
     */
    public static final int ADD = 1;
    public static final int EDIT = 2;
    private RadioGroup groupFeeType;
    private Switch switchMallSale;
    private Switch switchStopSale;
    private TextView tvValueType;
    private ImageView arrowCardType;
    private RelativeLayout layoutCardType;
    private EditText edCardName;
    private TextView tvCardType;
    private EditText edSalePrice;
    private EditText edUsableTime;
    private EditText edEdu;
    private Switch switchView;
    private TextView tvPlaceName;
    private TextView tvUsabeCourse;

    private ImageView ivArrow;

    private TextView tvQjxx;
    private TextView tvKysj;
    private TextView tvUsableDateDetial;
    private TextView tvUsableTimeDetial;
    private TextView tip0, tip1, tip2, tip3, tip4, tip5;
    private EditText edFkhzdkksj;
    private EditText edSingleLessonPeople;
    private EditText edLimitDay;
    private EditText edLimitWeek;
    private EditText edLimitMonth;
    private EditText edMrykjgsjxz;
    private MEditText edLimitBookTime;
    private TextView tvQjcs, tvKljqjts;
    private View layoutQjxx, validTimeLayout;
    private LinearLayout layoutMore, layoutPlace;
    private InterceptableLinearLayout moreContentLayout;
    private View tongyongLayout;
    private View eDuLayout;
    private View placeArrowImg;
    private RelativeLayout layoutQingjia;
    private RelativeLayout layoutUasebleTime, layoutReserveCancelOption;
    private RelativeLayout layoutValidCourse;
    private RelativeLayout layoutMallSale, layoutStopSale;
    private MEditText edReserveNumNotFinish, edReserveAdvanceDay;
    private MEditText edReserveCancelLimitNum;
    private TextView tvReserveCancelLimitTerm;
    private RelativeLayout layoutReserveCancelLimitNum;
    private RelativeLayout rl_limit_total_day;
    private EditText ed_limit_total_day;

    /**
     * onClick compares this against the literal 2, which is the same value as EDIT.
     */
    public int STATU_INDEX = 1; // 1：添加  2：编辑
    /**
     * When true, a newly added card starts with cardCommon "1" in initObject.
     */
    private boolean isFromBrand = false;  //是否来自品牌开卡
    private boolean isFromAddCourse = false; //是否来自添加课程
    /**
     * Private and never assigned in this class, so getParamsMap always sends cardCate "2".
     */
    private boolean isVipCard = false; //是否是会员卡

    /**
     * In edit mode the server copy from getCardDetail replaces this. In add mode initObject
     * creates it. The switch, radio group and picker listeners write into it, so it must be
     * non-null before they fire.
     */
    private CardNameBean cardNameBean; //编辑的时候，传进来的bean

    /**
     * Indexed by the picker row in showCancelSelectWindow: row 0 stores an empty term, row 1
     * "day", row 2 "week" and row 3 "month".
     */
    List<String> cancelType = Arrays.asList("", "day", "week", "month");

    /**
     * Both picker windows are created on first use and reused on later opens.
     */
    private PickerWindow pickerWindow; //卡类型
    private PickerWindow pickerCancelWindow;//取消预约选择窗口

    /**
     * Sets the mode before any views are built. initView must run before initObject, because
     * initObject and the methods it calls touch the views that initView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_test_acard);
        cardNameBean = (CardNameBean) getIntent().getSerializableExtra("bean");
        isFromBrand = getIntent().getBooleanExtra("isFromBrand", false);
        isFromAddCourse = getIntent().getBooleanExtra("isFromAddCourse", false);
        if (cardNameBean != null) {
            STATU_INDEX = EDIT;
        }
        initView();
        // Opened from course adding, the screen hides the course selection and stop-sale rows.
        // getParamsMap still sends the stop-sale switch state.
        if (isFromAddCourse) {
            layoutValidCourse.setVisibility(View.GONE);
            layoutStopSale.setVisibility(View.GONE);
        }
        initObject();
    }

    /**
     * Tracks the expand state on its own, because the collapse path only animates and never sets
     * the panel back to GONE, so visibility cannot tell the two states apart.
     */
    boolean isMoreContentLayoutExpand = false;

    /**
     * Routes clicks by view id. Each sub-screen replies under its own request code: 32 places
     * (started from getPlaceList), 33 leave, 34 usable time and 35 courses.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_card_type) {
            // In edit mode the type row ignores clicks, and bindView also hides its arrow.
            if (STATU_INDEX == 2) {
                return; //如果为编辑，不能修改类型
            }
            showTypeSelectWindow();
        } else if (v.getId() == R.id.layout_place) {
            getPlaceList();
        } else if (v.getId() == R.id.layout_valid_course) {
            // The chosen type label is passed to the course screen, so a type must be picked
            // first.
            if (StringUtil.isEmpty(tvCardType.getText().toString())) {
                showMsg("请选择卡类型");
                return;
            }
            Intent intent = new Intent(this, VipCardSupportCourseActivity.class);
            intent.putExtra("placeBeans", placeBeans);
            intent.putExtra("cardType", tvCardType.getText().toString());
            intent.putExtra("cardName", edCardName.getText().toString()); //体验卡需要传卡名称
            intent.putExtra("isFromBrand", isFromBrand);
            // Copies the current places and their courses into a new ArrayList that travels as
            // "courseData". The edited list comes back under request 35.
            ArrayList<CardNameBean.PlaceListBean> list = new ArrayList<>();
            for (CardNameBean.PlaceListBean placeListBean : cardNameBean.placeList) {
                list.add(placeListBean);
            }
            intent.putExtra("courseData", list);
            startActivityForResult(intent, 35);
        } else if (v.getId() == R.id.layout_more) {
            // Expanding makes the panel visible if it is GONE and then animates it open with the
            // arrow turning from 0 to 90. Collapsing runs the reverse animations, 1 to 0 and 90 to
            // 0.
            if (!isMoreContentLayoutExpand) {
                if (moreContentLayout.getVisibility() == View.GONE) {
                    moreContentLayout.setVisibility(View.VISIBLE);
                }
                Animator.scale(moreContentLayout, 1, 1, 0, 1, moreContentLayout.getWidth() / 2, 0, 300);
                Animator.rotate(ivArrow, 0, 90);
            } else {
                Animator.scale(moreContentLayout, 1, 1, 1, 0, moreContentLayout.getWidth() / 2, 0, 300);
                Animator.rotate(ivArrow, 90, 0);
            }
            isMoreContentLayoutExpand = !isMoreContentLayoutExpand;
        } else if (v.getId() == R.id.layout_qingjia) {
            // Hands the current leave settings to the leave screen so it opens prefilled.
            Intent intent = new Intent(this, QingjiaSetActivity.class);
            intent.putExtra("type", cardNameBean.leaveOption);
            intent.putExtra("ci", cardNameBean.leaveNum);
            intent.putExtra("tian", cardNameBean.leaveAddup);
            startActivityForResult(intent, 33);
        } else if (v.getId() == R.id.layout_uaseble_time) {
            // Hands the current time option, weekdays and time ranges, stored as JSON strings, to
            // the time screen.
            Intent intent = new Intent(this, ValidTimeSetActivity.class);
            intent.putExtra("type", cardNameBean.timeOption);
            intent.putExtra("timeWeek", cardNameBean.timeWeek);
            intent.putExtra("timeData", cardNameBean.timeData);
            startActivityForResult(intent, 34);
        }
    }

    /***
     * 选择卡类型
     */
    private void showTypeSelectWindow() {
        // The listener sets the type label and adjusts the dependent rows. For example, picking
        // 期限卡 hides the quota row and shows the total-count row. Picking 次数卡 shows the quota row
        // with the "(次)" unit and hides the total-count row.
        if (pickerWindow == null) {
            pickerWindow = new PickerWindow(this, new PickerWindow.OnTextSelectedListener() {
                @Override
                public void onTextSelected(String text, int pos) {
                    tvCardType.setText(text);
                    // The quota row is hidden only for 期限卡 and 支付卡, matching getParamsMap, which
                    // skips the quota check for cardType 2 and 4.
                    eDuLayout.setVisibility((text.equals("期限卡") || text.equals("支付卡")) ? View.GONE : View.VISIBLE);
                    // Only 储值卡 and 次数卡 change the unit suffix. Any other type leaves the previous
                    // suffix in place.
                    if (text.equals("储值卡")) {
                        tvValueType.setText("(元)");
                    } else if (text.equals("次数卡")) {
                        tvValueType.setText("(次)");
                    }
                    if (text.equals("期限卡")) {
                        rl_limit_total_day.setVisibility(View.VISIBLE);
                    } else {
                        rl_limit_total_day.setVisibility(View.GONE);
                    }
                }
            });
        }
        // Only 次数卡 and 期限卡 are offered here, although the listener also handles other labels.
        List<String> data = new ArrayList<>();
        data.add("次数卡");
        data.add("期限卡");
        pickerWindow.showData(data);
    }

    /**
     * Places the card applies to. initView seeds it with the logged-in place, bindView rebuilds it
     * from the server data, and the request 32 result replaces it. getParamsMap joins its ids into
     * placeIds.
     */
    private ArrayList<CheckBean> placeBeans = new ArrayList<>();

    /***
     * 设置场馆名称
     */
    private void setPlaceNameText() {
        // Joins place names with newlines and no trailing newline. For example, names A and B give
        // "A\nB", and an empty list gives an empty label.
        if (placeBeans != null) {
            String text = "";
            for (int i = 0; i < placeBeans.size(); i++) {
                if (i != placeBeans.size() - 1) {
                    text += placeBeans.get(i).text + "\n";
                } else {
                    text += placeBeans.get(i).text;
                }
            }
            tvPlaceName.setText(text);
        }
    }

    /**
     * Edit mode loads details asynchronously. Add mode fills defaults: interval 60, priceOption
     * "1", and a place list with one entry for the logged-in place.
     */
    private void initObject() {
        if (STATU_INDEX == EDIT) {
            initTitleAndRightText("编辑体验卡种类", "保存");
            getCardDetail();
        } else {
            initTitleAndRightText("新增体验卡种类", "保存");
            edMrykjgsjxz.setText("60");
            cardNameBean = new CardNameBean();
            cardNameBean.priceOption = "1"; //默认不收费
            ArrayList<CardNameBean.PlaceListBean> placeList = new ArrayList<>();
            CardNameBean.PlaceListBean placeListBean = new CardNameBean.PlaceListBean();
            placeListBean.placeId = MyApplication.getPlaceId();
            placeList.add(placeListBean);
            cardNameBean.placeList = placeList;
            // A card opened from the brand flow is common (multi-place) by default, and any other
            // new card is single-place.
            if (isFromBrand) {
                cardNameBean.cardCommon = "1";
            } else {
                cardNameBean.cardCommon = "0";
            }
            initCardCommonView();
        }

        // The user has power if the place grants "brand_common_card" or the user is super.
        boolean hasPower = false;
        //如果不是品牌版用户，或者没有权限
        if (!MyApplication.placeHasPower("brand_common_card") && !MyApplication.isSuper()) {

        } else {
            hasPower = true; //有权限了
        }
        //如果没有权限 或者是通用卡 或者有权限，同时是添加的话
        if (!hasPower || cardNameBean.cardCommon.equals("1") || (hasPower && STATU_INDEX == ADD)) {
            // The common-card switch row stays visible only when editing a non-common card with
            // power. In edit mode this check uses the cardCommon from the intent bean, because
            // getCardDetail has not returned yet.
            tongyongLayout.setVisibility(View.GONE);
        }
    }

    /***
     * 设置通用卡页面显示
     */
    private void initCardCommonView() {
        // The place row becomes clickable, with an arrow and an underline background, only when
        // the user has power and the card is common. Every other case, including an empty
        // cardCommon, locks the row with the page background.
        boolean hasPower = false;
        if (!MyApplication.placeHasPower("brand_common_card") && !MyApplication.isSuper()) {

        } else {
            hasPower = true; //有权限
        }
        if (!StringUtil.isEmpty(cardNameBean.cardCommon) && hasPower) {
            if (cardNameBean.cardCommon.equals("1")) {
                layoutPlace.setBackgroundResource(R.drawable.layer_under_line_gray);
                layoutPlace.setClickable(true);
                placeArrowImg.setVisibility(View.VISIBLE);
            } else {
                layoutPlace.setClickable(false);
                layoutPlace.setBackgroundResource(R.color.page_bg);
                placeArrowImg.setVisibility(View.GONE);
            }
        } else {
            layoutPlace.setClickable(false);
            layoutPlace.setBackgroundResource(R.color.page_bg);
            placeArrowImg.setVisibility(View.GONE);
        }
    }

    /**
     * Saving is triggered from the title's right text.
     */
    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        addCard();
    }

    /**
     * Looks up every widget and attaches listeners. Several listeners write into cardNameBean, and
     * bindView's setChecked and check calls also fire them when the state changes.
     */
    private void initView() {
        layoutMallSale = (RelativeLayout) findViewById(R.id.layout_mall_sale);
        switchMallSale = (Switch) findViewById(R.id.switch_mall_sale);
        layoutStopSale = (RelativeLayout) findViewById(R.id.layout_stop_sale);
        switchStopSale = (Switch) findViewById(R.id.switch_stop_sale);
        tvValueType = (TextView) findViewById(R.id.tv_edu_type);
        arrowCardType = (ImageView) findViewById(R.id.arrow_card_type);
        edCardName = (EditText) findViewById(R.id.ed_card_name);
        tvCardType = (TextView) findViewById(R.id.tv_card_type);
        layoutCardType = (RelativeLayout) findViewById(R.id.layout_card_type);
        layoutCardType.setOnClickListener(this);
        edSalePrice = (EditText) findViewById(R.id.ed_sale_price);
        edUsableTime = (EditText) findViewById(R.id.ed_usable_time);
        edEdu = (EditText) findViewById(R.id.ed_edu);
        edEdu.addTextChangedListener(new TextWatcher() {
            //editText文本框改变后
            @Override
            public void afterTextChanged(Editable arg0) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            //editText文本框改变中
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int len = s.length();
            }
        });

        switchView = (Switch) findViewById(R.id.switch_view);
        tvPlaceName = (TextView) findViewById(R.id.tv_place_name);
        // Starts with the logged-in place's name. setPlaceNameText overwrites it once places are
        // chosen or loaded.
        tvPlaceName.setText(MyApplication.getPlaceValue("placeName"));
        layoutPlace = (LinearLayout) findViewById(R.id.layout_place);
        layoutPlace.setOnClickListener(this);
        tvUsabeCourse = (TextView) findViewById(R.id.tv_usabe_course);
        layoutValidCourse = (RelativeLayout) findViewById(R.id.layout_valid_course);
        layoutValidCourse.setOnClickListener(this);
        ivArrow = (ImageView) findViewById(R.id.iv_arrow);
        layoutMore = (LinearLayout) findViewById(R.id.layout_more);
        layoutMore.setOnClickListener(this);

        tvQjxx = (TextView) findViewById(R.id.tv_qjxx);
        layoutQingjia = (RelativeLayout) findViewById(R.id.layout_qingjia);
        layoutQingjia.setOnClickListener(this);
        tvKysj = (TextView) findViewById(R.id.tv_kysj);
        layoutUasebleTime = (RelativeLayout) findViewById(R.id.layout_uaseble_time);
        layoutUasebleTime.setOnClickListener(this);

        tvUsableDateDetial = (TextView) findViewById(R.id.tv_usable_date_detial);
        tvUsableTimeDetial = (TextView) findViewById(R.id.tv_usable_time_detial);

        tip0 = (TextView) findViewById(R.id.tip_0);
        edFkhzdkksj = (EditText) findViewById(R.id.ed_fkhzdkksj);
        tip1 = (TextView) findViewById(R.id.tip_1);
        edSingleLessonPeople = (EditText) findViewById(R.id.ed_single_lesson_people);
        tip2 = (TextView) findViewById(R.id.tip_2);
        edLimitDay = (EditText) findViewById(R.id.ed_limit_day);
        tip3 = (TextView) findViewById(R.id.tip_3);
        edLimitWeek = (EditText) findViewById(R.id.ed_limit_week);
        tip4 = (TextView) findViewById(R.id.tip_4);
        edLimitMonth = (EditText) findViewById(R.id.ed_limit_month);
        tip5 = (TextView) findViewById(R.id.tip_5);
        edMrykjgsjxz = (EditText) findViewById(R.id.ed_mrykjgsjxz);
        edLimitBookTime = (MEditText) findViewById(R.id.ed_limit_book_time);

        placeArrowImg = findViewById(R.id.iv_place_arrow);

        // Mirrors the common switch into cardCommon and unlocks the place row the same way
        // initCardCommonView does, but without the power check. initCardCommonView reapplies that
        // check after loading.
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cardNameBean.cardCommon = isChecked ? "1" : "0";
                layoutPlace.setBackgroundResource(isChecked ? R.drawable.layer_under_line_gray : R.color.page_bg);
                layoutPlace.setClickable(isChecked);
                placeArrowImg.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        switchStopSale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The stop-sale switch maps checked to "2" (stopped) and unchecked to "1" (on
                // sale).
                cardNameBean.status = isChecked ? "2" : "1";//1在售    2停售
            }
        });
        this.tvQjcs = (TextView) findViewById(R.id.tv_qjcs);
        this.tvKljqjts = (TextView) findViewById(R.id.tv_kljqjts);
        layoutQjxx = findViewById(R.id.layout_qjxx);
        validTimeLayout = findViewById(R.id.layout_valid_time);
        // Seeds the place list with the logged-in place, so a new card sends at least that id.
        CheckBean checkBean = new CheckBean();
        checkBean.text = MyApplication.getPlaceValue("placeName");
        checkBean.id = MyApplication.getPlaceId();
        placeBeans.add(checkBean);
        moreContentLayout = findViewById(R.id.layout_more_content);
        // For non-paid users the advanced panel intercepts clicks and shows the paid-feature
        // prompt instead of letting fields be edited.
        moreContentLayout.setInterceptClicks(!MyApplication.isPaidUser());
        moreContentLayout.setClickListener(view -> {
            if (!MyApplication.isPaidUser()) {
                MyApplication.getInstance().showPaidUser("会员卡-高级设置");
            }
        });
        eDuLayout = findViewById(R.id.layout_edu);
        tongyongLayout = findViewById(R.id.layout_tongyong);
        groupFeeType = findViewById(R.id.group_feetype);
        groupFeeType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the fee option makes the price field focusable, and the choice also sets
                // priceOption to "2" (fee) or "1" (free).
                edSalePrice.setFocusable(checkedId == R.id.rbtn_fee);
                edSalePrice.setFocusableInTouchMode(checkedId == R.id.rbtn_fee);
                cardNameBean.priceOption = checkedId == R.id.rbtn_fee ? "2" : "1";
            }
        });
        edReserveAdvanceDay = (MEditText) findViewById(R.id.ed_reserveAdvanceDay);
        edReserveNumNotFinish = (MEditText) findViewById(R.id.ed_reserveNumNotFinish);
        layoutReserveCancelOption = (RelativeLayout) findViewById(R.id.layout_reserve_cancel_option);
        tvReserveCancelLimitTerm = (TextView) findViewById(R.id.tv_reserveCancelLimitTerm);

        edReserveCancelLimitNum = (MEditText) findViewById(R.id.ed_reserveCancelLimitNum);
        layoutReserveCancelLimitNum = (RelativeLayout) findViewById(R.id.layout_reserveCancelLimitNum);
        // The cancel-option row opens the picker whose row position is mapped through cancelType.
        layoutReserveCancelOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelSelectWindow();
            }
        });
        rl_limit_total_day = (RelativeLayout) findViewById(R.id.rl_limit_total_day);
        ed_limit_total_day = (EditText) findViewById(R.id.ed_limit_total_day);

    }

    /***
     * 选择取消预约时间
     */
    private void showCancelSelectWindow() {
        // A selected row stores its term through cancelType, so "每周" at row 2 becomes "week", and
        // the dependent rows are then refreshed.
        if (pickerCancelWindow == null) {
            pickerCancelWindow = new PickerWindow(this, new PickerWindow.OnTextSelectedListener() {
                @Override
                public void onTextSelected(String text, int pos) {
                    cardNameBean.reserveCancelLimitTerm = cancelType.get(pos);
                    initCancelLimitOption();
                }
            });
        }
        List<String> cancelTypeNames = new ArrayList<>();
        cancelTypeNames.add("不限制");
        cancelTypeNames.add("每天");
        cancelTypeNames.add("每周");
        cancelTypeNames.add("每月");
        pickerCancelWindow.showData(cancelTypeNames);
    }

    /**
     * Indexed by weekday number minus one, so day 1 maps to 周一 and day 7 maps to 周日.
     */
    String[] weeks = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies are handled, and each branch reads extras from data without a
        // null check.
        if (resultCode == RESULT_OK) {
            // The leave label chooses leaveOption. Only "允许" also stores the count and day totals
            // and shows their row. A label matching no case leaves leaveOption unchanged.
            if (requestCode == 33) {
                String qjStr = data.getStringExtra("qjStr");
                tvQjxx.setText(qjStr);
                layoutQjxx.setVisibility(qjStr.equals("允许") ? View.VISIBLE : View.GONE);
                switch (qjStr) {
                    case "允许":
                        cardNameBean.leaveOption = "3";
                        cardNameBean.leaveNum = data.getStringExtra("ci");
                        cardNameBean.leaveAddup = data.getStringExtra("tian");
                        tvQjcs.setText(cardNameBean.leaveNum);
                        tvKljqjts.setText(cardNameBean.leaveAddup);
                        break;
                    case "不允许":
                        cardNameBean.leaveOption = "2";
                        break;
                    case "不限制":
                        cardNameBean.leaveOption = "1";
                        break;
                }
            } else if (requestCode == 34) {
                String dateStr = data.getStringExtra("dateStr");
                tvKysj.setText(dateStr);
                // "全时段" gives timeOption "1" and hides the detail rows. Any other label gives "2".
                // Only "自定义时间" replaces the weekday and time arrays, which are stored as JSON
                // strings. Otherwise the earlier values stay in the bean and are still sent.
                validTimeLayout.setVisibility(dateStr.equals("全时段") ? View.GONE : View.VISIBLE);
                cardNameBean.timeOption = dateStr.equals("全时段") ? "1" : "2";
                if (dateStr.equals("自定义时间")) {
                    ArrayList<Integer> weekArray = (ArrayList<Integer>) data.getSerializableExtra("weekArray");
                    setWeekText(weekArray);
                    cardNameBean.timeWeek = JSON.toJSONString(weekArray);
                    ArrayList<CardNameBean.TimeBean> timeArray = (ArrayList<CardNameBean.TimeBean>) data.getSerializableExtra("timeArray");
                    setTimeText(timeArray);
                    cardNameBean.timeData = JSON.toJSONString(timeArray);
                }
            } else if (requestCode == 35) {
                // The course screen returns the full place list with each place's courses, which
                // replaces the bean's list.
                cardNameBean.placeList = (ArrayList<CardNameBean.PlaceListBean>) data.getSerializableExtra("courseData");
                setCourseCount();
            } else if (requestCode == 32) {
                // Merges the new place selection into placeList and keeps course choices for
                // places that remain. For example, [A with 3 courses, B] merged with selection [B,
                // C] gives [B, C with no courses]. Kept places keep their old order and new ones
                // follow in selection order. An empty selection updates the label but leaves
                // placeList unchanged.
                placeBeans = (ArrayList<CheckBean>) data.getSerializableExtra("selectedBeanList");
                setPlaceNameText();
                if (placeBeans != null && placeBeans.size() > 0) {
                    for (CardNameBean.PlaceListBean placeListBean : cardNameBean.placeList) {
                        placeListBean.isSelect = false;
                    }
                    for (CheckBean placeBean : placeBeans) {
                        boolean isNewPlace = true;
                        for (CardNameBean.PlaceListBean placeListBean : cardNameBean.placeList) {
                            if (placeBean.id.equals(placeListBean.placeId)) {
                                isNewPlace = false;
                                placeListBean.isSelect = true;
                                break;
                            }
                        }
                        if (isNewPlace) {
                            CardNameBean.PlaceListBean newPlace = new CardNameBean.PlaceListBean();
                            newPlace.placeId = placeBean.id;
                            newPlace.isSelect = true;
                            List<CardNameBean.CourseBean> courseList = new ArrayList<>();
                            newPlace.courseList = courseList;

                            cardNameBean.placeList.add(newPlace);
                        }
                    }
                    ArrayList<CardNameBean.PlaceListBean> selectList = new ArrayList<>();
                    for (CardNameBean.PlaceListBean placeListBean : cardNameBean.placeList) {
                        if (placeListBean.isSelect) {
                            selectList.add(placeListBean);
                        }
                    }
                    cardNameBean.placeList = selectList;
                    setCourseCount();
                }
            }
        }
    }

    /**
     * A null list does nothing. Exactly seven entries show "每天" whatever they contain. Otherwise
     * the numbers become names, so [1,3,5] gives "周一,周三,周五", and the catch skips numbers outside 1
     * to 7.
     */
    private void setWeekText(List<Integer> week) {
        if (week == null) {
            return;
        }
        if (week.size() == 7) {
            tvUsableDateDetial.setText("每天");
        } else {
            String text = "";
            for (Integer i : week) {
                try {
                    text += weeks[i - 1] + ",";
                } catch (Exception ignored) {

                }
            }
            if (text.endsWith(",")) {
                text = text.substring(0, text.length() - 1);
            }
            tvUsableDateDetial.setText(text);
        }
    }

    /**
     * Formats each range as start-end separated by spaces. For example, two ranges give
     * "09:00-12:00 14:00-18:00", and an empty list gives an empty label.
     */
    private void setTimeText(List<CardNameBean.TimeBean> time) {
        if (time == null) {
            return;
        }
        String text = "";
        for (CardNameBean.TimeBean timeBean : time) {
            text = text + timeBean.start + "-" + timeBean.end + " ";
        }
        if (text.endsWith(" ")) {
            text = text.substring(0, text.length() - 1);
        }
        tvUsableTimeDetial.setText(text);
    }

    private String getWeekArrayStr(String text) {
        List<Integer> list = new ArrayList<>();
        if (list.equals("每天")) {
            return "[1,2,3,4,5,6,7]";
        }
        if (text.contains("一")) {
            list.add(1);
        } else if (text.contains("二")) {
            list.add(2);
        } else if (text.contains("三")) {
            list.add(3);
        } else if (text.contains("四")) {
            list.add(4);
        } else if (text.contains("五")) {
            list.add(5);
        } else if (text.contains("六")) {
            list.add(6);
        } else if (text.contains("日")) {
            list.add(7);
        }

        return JSONObject.toJSONString(list);
    }

    private String getTimeArrayStr(String text) {
        JSONArray timeArray = new JSONArray();
        String[] times = text.split(",");
        for (String time : times) {
            JSONObject obj = new JSONObject();
            String[] s = time.split("-");
        }
        return "";
    }


    /***
     * 获取场馆列表
     */
    private void getPlaceList() {
        // Fetches the brand's places, pre-checks those already in placeList and opens the check
        // list under request 32. Only retCode "200" proceeds. Any other code or a failure leaves
        // the screen as it is.
        Map<String, String> params = new HashMap<>();
        params.put("puserId", MyApplication.getUserId_2());
        NetTools.shared().post(this, "brand.getBrandDetail", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject result) {
                if (result.getString("retCode").equals("200")) {
                    JSONObject jsonObject = result.getJSONObject("retData");
                    String placeList = jsonObject.getString("placeList");
                    // This local list shadows the field of the same name and holds only the
                    // server's places.
                    List<PlaceBean> placeBeans = JSON.parseArray(placeList, PlaceBean.class);
                    ArrayList<CheckBean> checkBeans = new ArrayList<>();
                    for (PlaceBean placeBean : placeBeans) {
                        CheckBean checkBean = new CheckBean();
                        checkBean.text = placeBean.placeName;
                        checkBean.id = placeBean.id;
                        checkBeans.add(checkBean);
                        for (CardNameBean.PlaceListBean placeListBean : cardNameBean.placeList) {
                            if (placeListBean.placeId.equals(checkBean.id)) {
                                checkBean.isChecked = true;
                                break;
                            }
                        }
                    }
                    Intent intent = new Intent(FreeTypeCardDetailActivity.this, CheckActivity.class);
                    intent.putExtra("title", "选择场馆");
                    intent.putExtra("dataList", checkBeans);
                    startActivityForResult(intent, 32);
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
            }
        });
    }

    /**
     * Fills the form from the server copy. A card flagged isSyncShop "1" hides the mall-sale row,
     * which also keeps isSyncShop out of the saved parameters. The type row is locked in edit
     * mode.
     */
    private void bindView(){
        boolean isPinpaiForlock = cardNameBean.isSyncShop.equals("1");
        layoutMallSale.setVisibility( isPinpaiForlock ? View.GONE : View.VISIBLE);
        switchStopSale.setChecked(cardNameBean.status.equals("2"));
        groupFeeType.check( cardNameBean.priceOption.equals("1") ? R.id.rbtn_no_fee: R.id.rbtn_fee);
        arrowCardType.setVisibility(View.GONE);
        layoutCardType.setBackgroundResource(R.color.page_bg);
        edCardName.setText(cardNameBean.cardName);
        rl_limit_total_day.setVisibility(View.GONE);
        // Type codes map to labels: "1" 次数卡, "2" 期限卡 (quota hidden, total count shown), "3" 储值卡
        // and "4" 支付卡 (quota hidden).
        switch (cardNameBean.cardType){
            case "1":
                tvCardType.setText("次数卡");
                tvValueType.setText("(次)");
                break;
            case "2":
                tvCardType.setText("期限卡");
                eDuLayout.setVisibility(View.GONE);
                rl_limit_total_day.setVisibility(View.VISIBLE);
                break;
            case "3":
                tvCardType.setText("储值卡");
                tvValueType.setText("(元)");
                break;
            case "4":
                tvCardType.setText("支付卡");
                eDuLayout.setVisibility(View.GONE);
                break;
        }
        if(cardNameBean.priceOption.equals("2")){
            edSalePrice.setText(cardNameBean.priceNum);
        }
        // The period is shown with its unit, such as "30 天" or "3 个月", and getParamsMap parses the
        // unit back out.
        if(cardNameBean.validTermOption.equals("1")){
            edUsableTime.setText(cardNameBean.validTermNum + " 天");
        }else if (cardNameBean.validTermOption.equals("2")){
            edUsableTime.setText(cardNameBean.validTermNum + " 个月");
        }
        edEdu.setText(cardNameBean.validValue);
        switchView.setChecked(cardNameBean.cardCommon.equalsIgnoreCase("1"));
        // Rebuilds the place list from the server's placeList so ids and names match what will be
        // sent.
        if(cardNameBean.placeList != null){
            placeBeans.clear();
            for(int i=0; i<cardNameBean.placeList.size(); i++){
                CheckBean checkBean = new CheckBean();
                checkBean.id = cardNameBean.placeList.get(i).placeId;
                checkBean.text = cardNameBean.placeList.get(i).placeName;
                placeBeans.add(checkBean);
            }
            setPlaceNameText();
        }
        // Leave codes map to labels, and only code "3" shows the count and day totals.
        switch (cardNameBean.leaveOption){
            case "1":
                tvQjxx.setText("不限制");
                break;
            case "2":
                tvQjxx.setText("不允许");
                break;
            case "3":
                tvQjxx.setText("允许");
                layoutQjxx.setVisibility(View.VISIBLE);
                tvQjcs.setText(cardNameBean.leaveNum);
                tvKljqjts.setText(cardNameBean.leaveAddup);
                break;
        }
        // Any timeOption other than "1" is shown as custom time, with the JSON weekday and time
        // strings parsed for their labels.
        if(cardNameBean.timeOption.equals("1")){
            tvKysj.setText("全时段");
        }else {
            tvKysj.setText("自定义时间");
            validTimeLayout.setVisibility(View.VISIBLE);
            if(!StringUtil.isEmpty(cardNameBean.timeWeek)){
                setWeekText(JSON.parseArray(cardNameBean.timeWeek, Integer.class));
            }
            if(!StringUtil.isEmpty(cardNameBean.timeData)){
                setTimeText(JSON.parseArray(cardNameBean.timeData, CardNameBean.TimeBean.class));
            }
        }
        edFkhzdkksj.setText(cardNameBean.autoOpenDay);
        edSingleLessonPeople.setText(cardNameBean.mostAttendPeopleNum);
        edLimitDay.setText(cardNameBean.upperLimitDay);
        edLimitWeek.setText(cardNameBean.upperLimitWeek);
        edLimitMonth.setText(cardNameBean.upperLimitMonth);
        ed_limit_total_day.setText(cardNameBean.termTotalNum);
        edMrykjgsjxz.setText(cardNameBean.intervalTimeNum);
        edLimitBookTime.setText(cardNameBean.intervalReserveTime);
        edReserveCancelLimitNum.setText(cardNameBean.reserveCancelLimitNum);
        edReserveNumNotFinish.setText(cardNameBean.reserveNumNotFinish);
        edReserveAdvanceDay.setText(cardNameBean.reserveAdvanceDay);
        // Runs last so the cancel label and count row match the loaded term.
        initCancelLimitOption();
    }

    /**
     * A non-empty term shows the count row. The label changes only for "day", "week" or "month",
     * so any other non-empty term keeps the previous label.
     */
    void initCancelLimitOption() {
        if (StringUtil.isNotEmpty(cardNameBean.reserveCancelLimitTerm)) {
            if (cardNameBean.reserveCancelLimitTerm.equals("day")) {
                tvReserveCancelLimitTerm.setText("每天");
            } else if (cardNameBean.reserveCancelLimitTerm.equals("week")) {
                tvReserveCancelLimitTerm.setText("每周");
            } else if (cardNameBean.reserveCancelLimitTerm.equals("month")) {
                tvReserveCancelLimitTerm.setText("每月");
            }
            layoutReserveCancelLimitNum.setVisibility(View.VISIBLE);
        } else {
            layoutReserveCancelLimitNum.setVisibility(View.GONE);
            tvReserveCancelLimitTerm.setText("不限制");
        }
    }

    /**
     * Checks fields in a fixed order and returns null after the first message: name, type, period,
     * price (fee only), quota (except types 2 and 4), then the cancel count when a term is set.
     * Parsed values are written back into cardNameBean as it goes.
     */
    private Map<String, String> getParamsMap(){
        String value;
        cardNameBean.cardName = edCardName.getText().toString();
        if(StringUtil.isEmpty(cardNameBean.cardName)){
            showMsg("请输入名称");
            return null;
        }
        value = tvCardType.getText().toString();
        if(StringUtil.isEmpty(value)){
            showMsg("请选择卡类型");
            return null;
        }
        // A label outside the four cases leaves the previous cardType in place.
        switch (value){
            case "次数卡":
                cardNameBean.cardType = "1";
                break;
            case "期限卡":
                cardNameBean.cardType = "2";
                break;
            case "储值卡":
                cardNameBean.cardType = "3";
                break;
            case "支付卡":
                cardNameBean.cardType = "4";
                break;
        }
        value = edUsableTime.getText().toString();
        if(StringUtil.isEmpty(value)){
            showMsg("请输入有效期");
            return null;
        }
        // The period is sent as days ("1") unless the field still carries the month unit added
        // in bindView. The unit text is stripped so only the number is sent.
        cardNameBean.validTermOption = value.endsWith("个月") ? "2" : "1";
        // For example, "3 个月" gives option "2" and "3", "30 天" gives option "1" and "30", and a
        // bare "45" gives option "1" and "45".
        cardNameBean.validTermNum = value.replace("个月", "").replace("天", "").trim();
        // The price is read only for the fee option. Otherwise priceNum keeps its earlier value
        // and is still sent.
        if(groupFeeType.getCheckedRadioButtonId() == R.id.rbtn_fee){
            cardNameBean.priceNum = edSalePrice.getText().toString();
            if(StringUtil.isEmpty(cardNameBean.priceNum)){
                showMsg("请输入售价");
                return null;
            }
        }
        cardNameBean.validValue = edEdu.getText().toString();
        if(StringUtil.isEmpty(cardNameBean.validValue)){
            // Only 期限卡 (2) and 支付卡 (4) may leave the quota empty.
            if(!(cardNameBean.cardType.equals("2") || cardNameBean.cardType.equals("4"))){
                showMsg("请输入卡额度");
                return null;
            }
        }
        // Joins the selected place ids with commas, so ids a and b give "a,b".
        String placeIds = "";
        List<String> placeId = new ArrayList<>();
        for (CheckBean checkBean : placeBeans) {
            placeId.add(checkBean.id);
            placeIds += checkBean.id+",";
        }
        if(placeIds.endsWith(",")){
            placeIds = placeIds.substring(0, placeIds.length()-1);
        }
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());//登陆的场馆id
        params.put("placeIds", placeIds);//场馆编号，多个之间用逗号分隔
        params.put("cardCate", isVipCard ? "1" : "2"); //1 会员卡  2 体验卡
        params.put("cardName", cardNameBean.cardName);//名称
        params.put("cardType", cardNameBean.cardType);//1 次数卡 2 期限卡 3 储值卡 4 支付卡
        params.put("priceOption", cardNameBean.priceOption);//价格设置 1 不收费 2收费
        params.put("priceNum", cardNameBean.priceNum);//售价
        params.put("validTermOption", cardNameBean.validTermOption);//有效期设置 1 按天  2 按月
        params.put("validTermNum", cardNameBean.validTermNum);//有效期数
        params.put("validValue", cardNameBean.validValue);//卡额度

        params.put("reserveAdvanceDay", edReserveAdvanceDay.getText().toString());//预约提前天数
        params.put("reserveNumNotFinish", edReserveNumNotFinish.getText().toString());//未完成预约上限
        params.put("reserveCancelLimitTerm", cardNameBean.reserveCancelLimitTerm);//取消预约次数限制周期：day 每天  week 每周  month 每月
        params.put("reserveCancelLimitNum", edReserveCancelLimitNum.getText().toString());//取消预约次数限制

        // This check runs after some parameters are already filled, but returning null discards
        // the whole map.
        if (StringUtil.isNotEmpty(cardNameBean.reserveCancelLimitTerm)
                && StringUtil.isEmpty(edReserveCancelLimitNum.getText().toString())) {
            showMsg("请输入取消预约次数限制");
            return null;
        }
        //选中的场馆课程数据
        ArrayList<CardNameBean.SupportCourseBean> supportCourseBeans = new ArrayList<>();
        // One entry is sent per place in placeList with that place's course list, serialized to
        // JSON and sent as an array string.
        for (CardNameBean.PlaceListBean placeListBean : cardNameBean.placeList) {
            CardNameBean.SupportCourseBean supportCourseBean = new CardNameBean.SupportCourseBean();
            supportCourseBean.placeId = placeListBean.placeId;//选中的场馆id
            supportCourseBean.courseData = placeListBean.courseList;//选中的课程
            supportCourseBeans.add(supportCourseBean);
        }
        params.put("courseData", JSON.parseArray(JSONObject.toJSONString(supportCourseBeans)).toString());

        // All three labels send the same count and day text. A label matching no case leaves
        // leaveOption as stored and sends no leave counts.
        value = tvQjxx.getText().toString();
        switch (value){
            case "不允许":
                cardNameBean.leaveOption = "2";//请假选项 1 不限制 2 不允许 3 允许
                params.put("leaveNum", tvQjcs.getText().toString());//请假次数
                params.put("leaveAddup", tvKljqjts.getText().toString());//累计日数
                break;
            case "不限制":
                cardNameBean.leaveOption = "1";
                params.put("leaveNum", tvQjcs.getText().toString());//请假次数
                params.put("leaveAddup", tvKljqjts.getText().toString());//累计日数
                break;
            case "允许":
                cardNameBean.leaveOption = "3";
                params.put("leaveNum", tvQjcs.getText().toString());//请假次数
                params.put("leaveAddup", tvKljqjts.getText().toString());//累计日数
                break;
            default:
                break;
        }
        params.put("leaveOption", cardNameBean.leaveOption);//请假选项 1 不限制 2 不允许 3 允许
        params.put("timeOption", cardNameBean.timeOption);// 可约时间 1全时段，2自定义时段
        params.put("timeWeek", cardNameBean.timeWeek);//星期
        params.put("timeData", cardNameBean.timeData);// 可约时间段

        params.put("autoOpenDay", edFkhzdkksj.getText().toString());//自动开卡天数
        params.put("mostAttendPeopleNum", edSingleLessonPeople.getText().toString());//可同时预约同一课程的最大人数
        params.put("upperLimitDay", edLimitDay.getText().toString());//每日可约次数
        params.put("upperLimitWeek", edLimitWeek.getText().toString());//每周可约次数
        params.put("upperLimitMonth", edLimitMonth.getText().toString());//每月可约次数
        // The total-count limit is sent only for 期限卡, the only type that shows its row.
        if (tvCardType.getText().toString().equals("期限卡")) {
            params.put("termTotalNum", ed_limit_total_day.getText().toString());//总共可约次数
        }
        params.put("intervalTimeNum", edMrykjgsjxz.getText().toString());//可约间隔时间限制
        params.put("intervalReserveTime", edLimitBookTime.getText().toString());
        params.put("isCommon", switchView.isChecked() ? "1" : "0");//是否通用卡 :0单店 1多店
        params.put("status", switchStopSale.isChecked() ? "2" : "1");//在售状态：1 在售 2 停售
        // isSyncShop is omitted while the mall-sale row is hidden.
        if(layoutMallSale.getVisibility() != View.GONE){
            params.put("isSyncShop", switchMallSale.isChecked() ? "1" : "0");//是否在微商城出售
        }
        return params;
    }

    /**
     * Picks the endpoint by mode and cardCommon. For example, EDIT with cardCommon "1" posts to
     * card.editCommon and adds cardId. A non-200 code or a failure leaves the screen open, and no
     * message is shown here.
     */
    private void addCard(){
        Map<String, String> params = getParamsMap();
        if(params == null){
            return;
        }
        String url;
        if(STATU_INDEX == ADD){
            url = cardNameBean.cardCommon.equals("1") ? "card.addCommon" : "card.addCard";
        }else {
            url = cardNameBean.cardCommon.equals("1") ? "card.editCommon" : "card.editCard";
            params.put("cardId", cardNameBean.id);
        }
        NetTools.shared().post(this, url, params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject result) {
                if(result.getString("retCode").equals("200")){
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {

            }
        });
    }

    /**
     * The endpoint comes from the intent bean's cardCommon. The reply replaces cardNameBean, and
     * then bindView, initCardCommonView and setCourseCount run in that order. initCardCommonView
     * must follow bindView to reapply the power check after the common switch's listener has
     * changed the place row.
     */
    private void getCardDetail(){
        Map<String, String> params = new HashMap<>();
        params.put("cardId", cardNameBean.id);
        String url = cardNameBean.cardCommon.equals("1") ? "card.getCommonDetail" : "card.getCardDetail";
        NetTools.shared().post(this, url, params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject result) {
                if(result.getString("retCode").equals("200")){
                    cardNameBean = JSON.parseObject(result.getString("retData"), CardNameBean.class);
                    bindView();
                    initCardCommonView();
                    setCourseCount();
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {

            }
        });
    }

    /**
     * Counts courses across all places. For example, two places with 3 and 2 courses show "共5种课".
     */
    private void setCourseCount(){
        int i = 0;
        for(CardNameBean.PlaceListBean placeBean : cardNameBean.placeList){
            for(CardNameBean.CourseBean bean : placeBean.courseList){
                i++;
            }
        }
        tvUsabeCourse.setText("共" + i + "种课");
    }

}
