/*
 * Runs a form for creating or editing one membership card type and saving it to the server.
 * onCreate reads the intent extras and treats a non-null "bean" extra as edit mode. It then binds
 * the views, and either loads the card's details for bindView to fill in or builds a default
 * CardNameBean. Rows open child screens with fixed request codes, and onActivityResult writes
 * their answers into the shared cardNameBean and placeBeans. The save text calls addCard, which
 * collects and checks the fields through getParamsMap, posts to one of four endpoints, and
 * finishes with RESULT_OK on retCode "200".
 */
package com.pritatec.mlmanager.module.home.cardType;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.pritatec.mlmanager.module.home.courseManager.course.vipCard.StopCardSetActivity;
import com.pritatec.mlmanager.module.home.courseManager.course.vipCard.ValidDateSetActivity;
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

/**
 * Handles clicks for most form rows in its own onClick. Every edit is collected in cardNameBean,
 * which is the model that getParamsMap turns into request parameters.
 */
public class VipTypeCardDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvCardType;
    private ImageView arrowCardType;
    private RelativeLayout layoutCardType;
    private EditText edCardName;
    private EditText edEdu;
    private RelativeLayout layoutUasebleTime;
    private TextView tvUsableDateDetial;
    private RelativeLayout layoutValidDate;
    private TextView tvKysj;
    private LinearLayout layoutMore;
    private RelativeLayout layoutQingjia;
    private TextView tvQjxx;
    private EditText edFkhzdkksj;

    private RelativeLayout layoutMallSale;
    private EditText edSalePrice;
    private TextView tvUsableTime;
    private TextView tvValueType;
    private TextView tvUsableTimeDetial;
    private Switch switchView;
    private TextView tvPlaceName;
    private LinearLayout layoutPlace;
    private TextView tvUsabeCourse;
    private ImageView ivArrow;
    private RelativeLayout layoutValidCourse;

    //停卡相关
    private Switch switchMallSale;
    private Switch switchStopSale;
    private LinearLayout layoutStopCard;
    private RelativeLayout layoutStopOption;
    private TextView tvStopOption;
    private LinearLayout layoutStopDetail;
    private TextView tvStopNum;
    private TextView tvStopDay;
    private RelativeLayout layoutStopSale;

    /**
     * Never reassigned here, so it stays true; getParamsMap turns it into cardCate "1" and
     * priceOption "2" (false would give "2" and "1").
     */
    private boolean isVipCard = true;
    //标识
    public int STATU_INDEX = 1;
    public static final int ADD = 1, EDIT = 2;
    /**
     * Working model of the card. In edit mode getCardDetail replaces it with the server copy, and
     * request code 35 replaces its placeList wholesale.
     */
    private CardNameBean cardNameBean;
    private TextView tvQjcs, tvKljqjts;
    private View layoutQjxx, validTimeLayout;
    private EditText edLimitDay, edLimitWeek, edLimitMonth;
    private EditText edMrykjgsjxz;
    private MEditText edLimitBookTime;
    private View tongyongLayout;

    /**
     * isFromBrand makes a new card common (cardCommon "1") and is forwarded to the course picker.
     * isFromAddCourse hides the course and stop-sale rows.
     */
    private boolean isFromBrand = false, isFromAddCourse = false;

    /**
     * Advanced-settings block. For unpaid users it swallows clicks on its children and shows the
     * paid-user prompt instead.
     */
    private InterceptableLinearLayout layoutMoreContent;

    //预约相关
    private MEditText edReserveAdvanceDay;
    private MEditText edReserveNumNotFinish;
    private RelativeLayout layoutReserveCancelOption;
    private TextView tvReserveCancelLimitTerm;
    private MEditText edReserveCancelLimitNum;
    private RelativeLayout layoutReserveCancelLimitNum;


    private View placeArrowImg;

    /**
     * Both pickers are created lazily on first use and reused, so their listeners are registered
     * only once.
     */
    private PickerWindow pickerWindow, pickerCancelWindow;
    private View eDuLayout;
    private TextView tip0, tip1, tip2, tip3, tip4, tip5;
    private EditText edSingleLessonPeople;
    /**
     * The total-days limit is sent as termTotalNum only when the selected type text is "期限卡".
     */
    private EditText ed_limit_total_day;
    private RelativeLayout rl_limit_total_day;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_vip_card);
        // The extra is absent when adding a card, which leaves cardNameBean null until initObject
        // builds a default.
        cardNameBean = (CardNameBean) getIntent().getSerializableExtra("bean");
        isFromBrand = getIntent().getBooleanExtra("isFromBrand", false);
        isFromAddCourse = getIntent().getBooleanExtra("isFromAddCourse", false);
        if (cardNameBean != null) {
            // The literal 2 is the EDIT value; any non-null bean switches the screen into edit
            // mode.
            STATU_INDEX = 2;
        }
        // initView must run before initObject, because initObject and the network callback write
        // into the views it looks up.
        initView();
        // Hidden after initView so these rows are never shown when the screen is opened from
        // adding a course.
        if (isFromAddCourse) {
            layoutValidCourse.setVisibility(GONE);
            layoutStopSale.setVisibility(GONE);
        }

        initObject();
    }

    /**
     * Sets the title and prepares cardNameBean. In edit mode the form is filled later and
     * asynchronously, when getCardDetail succeeds. In add mode a default bean is built at once
     * with one place entry for the current place, a cardCommon taken from isFromBrand, and status
     * "1". Status "1" matches the unchecked state of the stop-sale switch.
     */
    private void initObject() {
        if (STATU_INDEX == EDIT) {
            initTitleAndRightText("编辑会员卡种类", "保存");
            getCardDetail();
        } else {
            initTitleAndRightText("新增会员卡种类", "保存");
            // Default shown in the interval field for a new card; edit mode overwrites it with
            // intervalTimeNum in bindView.
            edMrykjgsjxz.setText("60");
            cardNameBean = new CardNameBean();
            ArrayList<CardNameBean.PlaceListBean> placeList = new ArrayList<>();
            CardNameBean.PlaceListBean bean = new CardNameBean.PlaceListBean();
            bean.placeId = MyApplication.getPlaceId();
            placeList.add(bean);
            cardNameBean.placeList = placeList;
            if (isFromBrand) {
                cardNameBean.cardCommon = "1";
            } else {
                cardNameBean.cardCommon = "0";
            }
            cardNameBean.status = "1";
            // The quota row stays hidden until a type is picked; the type picker shows it again
            // for every type except "期限卡" and "支付卡".
            eDuLayout.setVisibility(GONE);
            initCardCommonView();
        }
        // In edit mode cardCommon still comes from the intent bean here, because the detail
        // request has not returned yet.
        boolean isShowCardcommon = false;
        if (MyApplication.placeHasPower("brand_common_card") || MyApplication.isSuper()) {
            isShowCardcommon = true;
        }
        // The shared-card row stays visible only in edit mode, when the user has the
        // brand_common_card power or is super and the card is not already common. Example: a super
        // user editing a card with cardCommon "0" still sees the row.
        if (!isShowCardcommon || cardNameBean.cardCommon.equals("1") || (isShowCardcommon && STATU_INDEX == ADD)) {
            tongyongLayout.setVisibility(GONE);
        }
    }

    /**
     * The place row is clickable, underlined and shows an arrow only when cardCommon is "1" and
     * the user has the power or is super. An empty cardCommon or a missing power greys the row
     * out.
     */
    private void initCardCommonView() {
        boolean isShowCardcommon = false;
        if (MyApplication.placeHasPower("brand_common_card") || MyApplication.isSuper()) {
            isShowCardcommon = true;
        }
        if (!StringUtil.isEmpty(cardNameBean.cardCommon) && isShowCardcommon) {
            if (cardNameBean.cardCommon.equals("1")) {
                layoutPlace.setBackgroundResource(R.drawable.layer_under_line_gray);
                layoutPlace.setClickable(true);
                placeArrowImg.setVisibility(View.VISIBLE);
            } else {
                layoutPlace.setClickable(false);
                layoutPlace.setBackgroundResource(R.color.page_bg);
                placeArrowImg.setVisibility(GONE);
            }
        } else {
            layoutPlace.setClickable(false);
            layoutPlace.setBackgroundResource(R.color.page_bg);
            placeArrowImg.setVisibility(GONE);
        }
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        addCard();
    }

    /**
     * Looks up every view and attaches listeners. Most rows route to this activity's onClick,
     * while the switches and the cancel-option row get their own listeners.
     */
    private void initView() {
        //停卡销售
        layoutStopSale = findViewById(R.id.layout_stop_sale);
        switchStopSale = findViewById(R.id.switch_stop_sale);
        layoutMallSale = (RelativeLayout) findViewById(R.id.layout_mall_sale);
        switchMallSale = (Switch) findViewById(R.id.switch_mall_sale);

        layoutStopCard = (LinearLayout) findViewById(R.id.layout_stop_card);
        // The stop-card section is forced visible whatever the layout's default is.
        layoutStopCard.setVisibility(View.VISIBLE);
        layoutStopOption = (RelativeLayout) findViewById(R.id.layout_stop_option);
        tvStopOption = (TextView) findViewById(R.id.tv_stop_option);
        layoutStopDetail = (LinearLayout) findViewById(R.id.layout_stop_detail);
        tvStopNum = (TextView) findViewById(R.id.tv_stop_num);
        tvStopDay = (TextView) findViewById(R.id.tv_stop_day);
        layoutStopOption.setOnClickListener(this);
        tvValueType = (TextView) findViewById(R.id.tv_edu_type);

        tvCardType = (TextView) findViewById(R.id.tv_card_type);
        arrowCardType = (ImageView) findViewById(R.id.arrow_card_type);
        edCardName = (EditText) findViewById(R.id.ed_card_name);

        layoutCardType = (RelativeLayout) findViewById(R.id.layout_card_type);
        layoutCardType.setOnClickListener(this);
        edSalePrice = (EditText) findViewById(R.id.ed_sale_price);

        tvUsableTime = (TextView) findViewById(R.id.tv_usable_time);
        layoutValidDate = (RelativeLayout) findViewById(R.id.layout_valid_date);
        layoutValidDate.setOnClickListener(this);
        edEdu = (EditText) findViewById(R.id.ed_edu);
        switchView = (Switch) findViewById(R.id.switch_view);
        tvPlaceName = (TextView) findViewById(R.id.tv_place_name);
        // Starts with the current place's name; setPlaceNameText replaces it once a place list is
        // loaded or picked.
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

        edReserveAdvanceDay = findViewById(R.id.ed_reserveAdvanceDay);
        edReserveNumNotFinish = findViewById(R.id.ed_reserveNumNotFinish);
        layoutReserveCancelOption = findViewById(R.id.layout_reserve_cancel_option);
        tvReserveCancelLimitTerm = findViewById(R.id.tv_reserveCancelLimitTerm);
        edReserveCancelLimitNum = findViewById(R.id.ed_reserveCancelLimitNum);
        layoutReserveCancelLimitNum = findViewById(R.id.layout_reserveCancelLimitNum);


        layoutReserveCancelOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelSelectWindow();
            }
        });

        // Keeps cardCommon in step with the switch and mirrors initCardCommonView's row styling.
        // It also fires when bindView's setChecked changes the value, which is why
        // initCardCommonView runs again after bindView.
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cardNameBean.cardCommon = isChecked ? "1" : "0";
                layoutPlace.setBackgroundResource(isChecked ? R.drawable.layer_under_line_gray : R.color.page_bg);
                layoutPlace.setClickable(isChecked);
                placeArrowImg.setVisibility(isChecked ? View.VISIBLE : GONE);
            }
        });

        // Checked means the card is stopped from sale ("2"). getParamsMap reads the switch again
        // at save time.
        switchStopSale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cardNameBean.status = isChecked ? "2" : "1";
            }
        });
        tvQjcs = (TextView) findViewById(R.id.tv_qjcs);
        tvKljqjts = (TextView) findViewById(R.id.tv_kljqjts);

        layoutQjxx = findViewById(R.id.layout_qjxx);
        validTimeLayout = findViewById(R.id.layout_valid_time);

        // Seeds the place selection with the current place, so a new card is sent with that
        // placeIds value even if the place picker is never opened.
        CheckBean checkBean = new CheckBean();
        checkBean.text = MyApplication.getPlaceValue("placeName");
        checkBean.id = MyApplication.getPlaceId();
        placeBeans.add(checkBean);

        layoutMoreContent = (InterceptableLinearLayout) findViewById(R.id.layout_more_content);
        // Reads the paid flag once here; the click listener checks it again on each intercepted
        // click.
        layoutMoreContent.setInterceptClicks(!MyApplication.isPaidUser());
        layoutMoreContent.setClickListener(view -> {
            if (!MyApplication.isPaidUser()) {
                MyApplication.getInstance().showPaidUser("会员卡-高级设置");
            }
        });
        eDuLayout = findViewById(R.id.layout_edu);
        tongyongLayout = findViewById(R.id.layout_tongyong);
        rl_limit_total_day = (RelativeLayout) findViewById(R.id.rl_limit_total_day);
        ed_limit_total_day = (EditText) findViewById(R.id.ed_limit_total_day);
    }

    boolean isMoreContentLayoutExpand = false;

    /**
     * Each child screen is started with a request code that onActivityResult matches: 31 valid
     * term, 32 places (started from getPlaceList's callback), 33 leave, 34 usable time, 35
     * courses, 77 stop card.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_card_type) {
            // The card type cannot change once the card exists; bindView also hides the arrow.
            if (STATU_INDEX == EDIT) return;
            showTypeSelectWindow();
        } else if (v.getId() == R.id.layout_valid_date) {
            Intent intent = new Intent(this, ValidDateSetActivity.class);
            // isDay is sent only when an option exists; otherwise the child screen uses its own
            // default.
            if (!StringUtil.isEmpty(cardNameBean.validTermOption)) {
                intent.putExtra("isDay", cardNameBean.validTermOption.equals("1"));
            }
            intent.putExtra("value", cardNameBean.validTermNum);
            startActivityForResult(intent, 31);
        } else if (v.getId() == R.id.layout_place) {
            getPlaceList();
        } else if (v.getId() == R.id.layout_valid_course) {
            // The course screen needs the type text, so it is checked before the screen is opened.
            if (StringUtil.isEmpty(tvCardType.getText().toString())) {
                showMsg("请选择卡种类");
                return;
            }
            Intent intent = new Intent(this, VipCardSupportCourseActivity.class);
            intent.putExtra("placeBeans", placeBeans);
            intent.putExtra("cardType", tvCardType.getText().toString());
            intent.putExtra("cardName", edCardName.getText().toString());
            intent.putExtra("isFromBrand", isFromBrand);
            // Copied into an ArrayList so it can be sent as a Serializable extra; the same element
            // objects are added.
            ArrayList<CardNameBean.PlaceListBean> placeListBeans = new ArrayList<>();
            for (CardNameBean.PlaceListBean listBean : cardNameBean.placeList) {
                placeListBeans.add(listBean);
            }
            intent.putExtra("courseData", placeListBeans);
            startActivityForResult(intent, 35);
        } else if (v.getId() == R.id.layout_more) {
            // Expanding makes the block visible first if it is GONE, so the scale-in can be seen.
            // Collapsing only animates it back and leaves its visibility unchanged.
            if (!isMoreContentLayoutExpand) {
                if (layoutMoreContent.getVisibility() == View.GONE)
                    layoutMoreContent.setVisibility(View.VISIBLE);
                Animator.scale(layoutMoreContent, 1f, 1f, 0, 1, layoutMoreContent.getWidth() / 2, 0, 300);
                Animator.rotate(ivArrow, 0, 90);
            } else {
                Animator.scale(layoutMoreContent, 1f, 1f, 1, 0, layoutMoreContent.getWidth() / 2, 0, 300);
                Animator.rotate(ivArrow, 90, 0);
            }
            // Flips on every click, so the next click reverses the animation and the arrow
            // rotation between 0 and 90.
            isMoreContentLayoutExpand = !isMoreContentLayoutExpand;
        } else if (v.getId() == R.id.layout_qingjia) {
            Intent intent = new Intent(this, QingjiaSetActivity.class);
            intent.putExtra("type", cardNameBean.leaveOption);
            intent.putExtra("ci", cardNameBean.leaveNum);
            intent.putExtra("tian", cardNameBean.leaveAddup);
            startActivityForResult(intent, 33);
        } else if (v.getId() == R.id.layout_stop_option) {
            Intent intent = new Intent(this, StopCardSetActivity.class);
            intent.putExtra("type", cardNameBean.stopOption);
            intent.putExtra("ci", cardNameBean.stopNum);
            intent.putExtra("tian", cardNameBean.stopAddup);
            startActivityForResult(intent, 77);
        } else if (v.getId() == R.id.layout_uaseble_time) {
            Intent intent = new Intent(this, ValidTimeSetActivity.class);
            intent.putExtra("type", cardNameBean.timeOption);
            intent.putExtra("timeWeek", cardNameBean.timeWeek);
            intent.putExtra("timeData", cardNameBean.timeData);
            startActivityForResult(intent, 34);
        }
    }

    /**
     * Counts courses across all places. Example: places with 3 and 2 courses show "共5种课". Each
     * place's courseList must be non-null, or the inner loop throws.
     */
    private void setCourseCount() {
        int size = 0;
        for (CardNameBean.PlaceListBean placeListBean : cardNameBean.placeList) {
            for (CardNameBean.CourseBean courseBean : placeListBean.courseList) {
                size++;
            }
        }
        tvUsabeCourse.setText("共" + size + "种课");
    }

    /**
     * The listener updates the quota row, its unit text and hint, and the total-days row from the
     * chosen text. getParamsMap later maps that text to a cardType code.
     */
    private void showTypeSelectWindow() {
        if (pickerWindow == null) {
            pickerWindow = new PickerWindow(this, new PickerWindow.OnTextSelectedListener() {
                @Override
                public void onTextSelected(String text, int index) {
                    tvCardType.setText(text);
                    eDuLayout.setVisibility(text.equals("期限卡") || text.equals("支付卡") ? GONE : View.VISIBLE);
                    if (text.equals("储值卡")) {
                        edEdu.setHint("可用金额（元）");
                        tvValueType.setText("(元)");
                    } else if (text.equals("次数卡")) {
                        tvValueType.setText("(次)");
                        edEdu.setHint("可用次数（次）");
                    }
                    if (text.equals("期限卡")) {
                        rl_limit_total_day.setVisibility(View.VISIBLE);
                    } else {
                        rl_limit_total_day.setVisibility(GONE);
                    }
                }
            });
        }

        // The option list is rebuilt on every open, so "支付卡" follows the current franchise-shop
        // flag.
        List<String> list = new ArrayList<>();
        list.add("次数卡");
        list.add("期限卡");
        list.add("储值卡");
        if (MyApplication.isFranchiseShop()) {
            list.add("支付卡");
        }
        pickerWindow.showData(list);
    }

    /**
     * The picked index is looked up in cancelType. Example: "每周" is index 2, which gives "week".
     */
    private void showCancelSelectWindow() {
        if (pickerCancelWindow == null) {
            pickerCancelWindow = new PickerWindow(this, new PickerWindow.OnTextSelectedListener() {
                @Override
                public void onTextSelected(String text, int index) {
                    cardNameBean.reserveCancelLimitTerm = cancelType.get(index);
                    initCancelLimitOption();
                }
            });
        }

        List<String> list = new ArrayList<>();
        list.add("不限制");
        list.add("每天");
        list.add("每周");
        list.add("每月");
        pickerCancelWindow.showData(list);
    }

    /**
     * Kept in the same order as the cancel picker's options; the empty string at index 0 means no
     * limit, and initCancelLimitOption reads it as such.
     */
    List<String> cancelType = Arrays.asList("", "day", "week", "month");

    /**
     * Joins the place names with newlines and no trailing separator. Example: A, B and C give
     * "A\nB\nC", and an empty list gives "".
     */
    private void setPlaceNameText() {
        if (placeBeans != null) {
            String placeName = "";
            for (int i = 0; i < placeBeans.size(); i++) {
                if (i != placeBeans.size() - 1) {
                    placeName = placeName + placeBeans.get(i).text + "\n";
                } else {
                    placeName = placeName + placeBeans.get(i).text;
                }
            }
            tvPlaceName.setText(placeName);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 31:
                    String value = data.getStringExtra("value");
                    boolean isDay = data.getBooleanExtra("isDay", false);
                    // Stores "1" for days and "2" for months. The label, for example "30 天", is
                    // what getParamsMap parses back into validTermNum.
                    cardNameBean.validTermOption = isDay ? "1" : "2";
                    cardNameBean.validTermNum = value;
                    tvUsableTime.setText(value + (isDay ? " 天" : " 个月"));
                    break;
                case 32:
                    // Rebuilds placeList from the selection. Each place is marked unselected, the
                    // chosen ones are re-marked, new ids are appended with empty course lists, and
                    // unselected ones are dropped. Example: P1 and P2 with P2 and P3 picked gives
                    // P2 with its courses kept, plus an empty P3.
                    placeBeans = (ArrayList<CheckBean>) data.getSerializableExtra("selectedBeanList");
                    setPlaceNameText();
                    // An empty selection clears the label but leaves placeList and its course
                    // count as they were.
                    if (placeBeans != null && placeBeans.size() > 0) {
                        for (CardNameBean.PlaceListBean placeListBean : cardNameBean.placeList) {
                            placeListBean.isSelect = false;
                        }
                        //排除原来的，把新增的加入到列表
                        for (CheckBean checkBean : placeBeans) {
                            boolean isNew = true;
                            for (CardNameBean.PlaceListBean placeListBean : cardNameBean.placeList) {
                                if (checkBean.id.equals(placeListBean.placeId)) {
                                    placeListBean.isSelect = true;
                                    isNew = false;
                                    break;
                                }
                            }
                            if (isNew) {
                                CardNameBean.PlaceListBean placeListBean = new CardNameBean.PlaceListBean();
                                placeListBean.placeId = checkBean.id;
                                placeListBean.isSelect = true;
                                placeListBean.courseList = new ArrayList<>();
                                cardNameBean.placeList.add(placeListBean);
                            }
                        }
                        //排除未选中的
                        ArrayList<CardNameBean.PlaceListBean> selcectList = new ArrayList<>();
                        for (CardNameBean.PlaceListBean placeListBean : cardNameBean.placeList) {
                            if (placeListBean.isSelect) {
                                selcectList.add(placeListBean);
                            }
                        }
                        cardNameBean.placeList = selcectList;
                        setCourseCount();
                    }
                    break;
                case 33:
                    // The label decides leaveOption: "不限制" gives 1, "不允许" gives 2 and "允许" gives
                    // 3. Counts and days are read only for "允许", and only then is the detail row
                    // shown.
                    String qjStr = data.getStringExtra("qjStr");
                    tvQjxx.setText(qjStr);
                    layoutQjxx.setVisibility(qjStr.equals("允许") ? View.VISIBLE : GONE);
                    switch (qjStr) {
                        case "不限制":
                            cardNameBean.leaveOption = "1";
                            break;
                        case "不允许":
                            cardNameBean.leaveOption = "2";
                            break;
                        case "允许":
                            cardNameBean.leaveOption = "3";
                            cardNameBean.leaveNum = data.getStringExtra("ci");
                            cardNameBean.leaveAddup = data.getStringExtra("tian");
                            tvQjcs.setText(cardNameBean.leaveNum);
                            tvKljqjts.setText(cardNameBean.leaveAddup);
                            break;
                    }
                    break;
                case 34:
                    String dateStr = data.getStringExtra("dateStr");
                    tvKysj.setText(dateStr);
                    // Anything other than "全时段" counts as custom, timeOption "2". The week and
                    // time arrays are read and stored as JSON strings only for "自定义时间".
                    validTimeLayout.setVisibility(dateStr.equals("全时段") ? GONE : View.VISIBLE);
                    cardNameBean.timeOption = dateStr.equals("全时段") ? "1" : "2";
                    if (dateStr.equals("自定义时间")) {
                        //星期几
                        ArrayList<Integer> weekArr = (ArrayList<Integer>) data.getSerializableExtra("weekArray");
                        setWeekText(weekArr);
                        cardNameBean.timeWeek = JSON.toJSONString(weekArr);

                        //时间
                        ArrayList<CardNameBean.TimeBean> timeBeans = (ArrayList<CardNameBean.TimeBean>) data.getSerializableExtra("timeArray");
                        setTimeText(timeBeans);
                        cardNameBean.timeData = JSON.toJSONString(timeBeans);
                    }
                    break;
                case 35:
                    // The course screen returns the whole place list, courses included, and it
                    // replaces the current one.
                    cardNameBean.placeList = (ArrayList<CardNameBean.PlaceListBean>) data.getSerializableExtra("courseData");
                    setCourseCount();
                    break;
                case 77:
                    // The stop screen returns the same extra names ("qjStr", "ci", "tian") as the
                    // leave screen, and they map to stopOption 1, 2 and 3 in the same way.
                    String stopStr = data.getStringExtra("qjStr");
                    tvStopOption.setText(stopStr);
                    switch (stopStr) {
                        case "不限制":
                            layoutStopDetail.setVisibility(GONE);
                            cardNameBean.stopOption = "1";
                            break;
                        case "不允许":
                            layoutStopDetail.setVisibility(GONE);
                            cardNameBean.stopOption = "2";
                            break;
                        case "允许":
                            cardNameBean.stopOption = "3";
                            layoutStopDetail.setVisibility(View.VISIBLE);
                            cardNameBean.stopNum = data.getStringExtra("ci");
                            cardNameBean.stopAddup = data.getStringExtra("tian");
                            tvStopNum.setText(cardNameBean.stopNum);
                            tvStopDay.setText(cardNameBean.stopAddup);
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private String getWeekArrayStr(String week) {
        ArrayList<Integer> list = new ArrayList<>();
        if (list.equals("每天")) {
            return "[1,2,3,4,5,6,7]";
        }
        if (week.contains("一")) {
            list.add(1);
        } else if (week.contains("二")) {
            list.add(2);
        } else if (week.contains("三")) {
            list.add(3);
        } else if (week.contains("四")) {
            list.add(4);
        } else if (week.contains("五")) {
            list.add(5);
        } else if (week.contains("六")) {
            list.add(6);
        } else if (week.contains("日")) {
            list.add(7);
        }
        return JSONObject.toJSONString(list);
    }

    private String getTimeArrayStr(String time) {
        JSONArray jsonArray = new JSONArray();
        String[] timeArray = time.split(",");
        for (String single : timeArray) {
            JSONObject jsonObject = new JSONObject();
            String[] arrays = single.split("-");
        }
        return "";
    }

    /**
     * Fetches the brand's places for the current user, pre-checks those already in placeList, and
     * opens the check screen with code 32. The local list shadows the field, so placeBeans only
     * changes when the selection comes back.
     */
    private void getPlaceList() {
        Map<String, String> param = new HashMap<>();
        param.put("puserId", MyApplication.getUserId_2());
        NetTools.shared().post(this, "brand.getBrandDetail", param, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject res) {
                // Only retCode "200" opens the picker; any other code or a failure leaves the
                // screen unchanged.
                if (res.getString("retCode").equals("200")) {
                    JSONObject retData = res.getJSONObject("retData");
                    List<PlaceBean> list = JSON.parseArray(retData.getString("placeList"), PlaceBean.class);
                    ArrayList<CheckBean> placeBeans = new ArrayList<>();
                    for (PlaceBean bean : list) {
                        CheckBean checkBean = new CheckBean();
                        checkBean.text = bean.placeName;
                        checkBean.id = bean.id;
                        placeBeans.add(checkBean);

                        for (CardNameBean.PlaceListBean placeListBean : cardNameBean.placeList) {
                            if (placeListBean.placeId.equals(checkBean.id)) {
                                checkBean.isChecked = true;
                                break;
                            }
                        }

                    }
                    Intent intent = new Intent(VipTypeCardDetailActivity.this, CheckActivity.class);
                    intent.putExtra("title", "选择场馆");
                    intent.putExtra("dataList", placeBeans);
                    VipTypeCardDetailActivity.this.startActivityForResult(intent, 32);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    /**
     * Selected places, used for the place label and for the comma-joined placeIds parameter. It is
     * seeded in initView, rebuilt in bindView and replaced by result 32.
     */
    private ArrayList<CheckBean> placeBeans = new ArrayList<>();

    /**
     * Fills the form from the loaded bean. Because switch and equals are called on them, status,
     * isSyncShop, cardType, validTermOption, cardCommon, leaveOption, stopOption and timeOption
     * must be non-null.
     */
    private void bindView() {
        switchStopSale.setChecked(cardNameBean.status.equals("2"));
        // An already synced card ("1") hides the mall-sale row, and getParamsMap then leaves
        // isSyncShop out of the request.
        layoutMallSale.setVisibility(cardNameBean.isSyncShop.equals("1") ? View.GONE : View.VISIBLE);
        arrowCardType.setVisibility(GONE);
        layoutCardType.setBackgroundResource(R.color.page_bg);
        edCardName.setText(cardNameBean.cardName);
        rl_limit_total_day.setVisibility(GONE);
        // Code-to-text mapping, the reverse of getParamsMap's switch. Types "2" and "4" hide the
        // quota row, and only "2" shows the total-days row.
        switch (cardNameBean.cardType) {
            case "1":
                tvCardType.setText("次数卡");
                tvValueType.setText("(次)");
                edEdu.setHint("必填 (次)");
                break;
            case "2":
                tvCardType.setText("期限卡");
                eDuLayout.setVisibility(GONE);
                rl_limit_total_day.setVisibility(View.VISIBLE);
                break;
            case "3":
                tvCardType.setText("储值卡");
                tvValueType.setText("(元)");
                edEdu.setHint("必填 (元)");
                break;
            case "4":
                tvCardType.setText("支付卡");
                eDuLayout.setVisibility(GONE);
                break;
        }
        edSalePrice.setText(cardNameBean.priceNum);
        // Any other option, such as "0" for none, leaves the label empty, and getParamsMap then
        // sends "0" again.
        if (cardNameBean.validTermOption.equals("1")) {
            tvUsableTime.setText(cardNameBean.validTermNum + " 天");
        } else if (cardNameBean.validTermOption.equals("2")) {
            tvUsableTime.setText(cardNameBean.validTermNum + " 个月");
        }
        edEdu.setText(cardNameBean.validValue);
        // Setting the switch may fire its listener, which restyles the place row; getCardDetail
        // calls initCardCommonView afterwards to apply the permission check.
        switchView.setChecked(cardNameBean.cardCommon.equalsIgnoreCase("1"));
        if (cardNameBean.placeList != null) {
            // Cleared first so that a repeated load does not duplicate places.
            placeBeans.clear();
            for (int i = 0; i < cardNameBean.placeList.size(); i++) {
                CheckBean checkBean = new CheckBean();
                checkBean.id = cardNameBean.placeList.get(i).placeId;
                checkBean.text = cardNameBean.placeList.get(i).placeName;
                placeBeans.add(checkBean);
            }
            setPlaceNameText();
        }
        // As in onActivityResult, the leave and stop detail rows are made visible only for option
        // "3".
        switch (cardNameBean.leaveOption) {
            case "1":
                tvQjxx.setText("不限制");
                break;
            case "2":
                tvQjxx.setText("不允许");
                break;
            case "3":
                tvQjxx.setText("允许");
                layoutQjxx.setVisibility(VISIBLE);
                tvQjcs.setText(cardNameBean.leaveNum);
                tvKljqjts.setText(cardNameBean.leaveAddup);
                break;
        }
        switch (cardNameBean.stopOption) {
            case "1":
                tvStopOption.setText("不限制");
                break;
            case "2":
                tvStopOption.setText("不允许");
                break;
            case "3":
                tvStopOption.setText("允许");
                layoutStopDetail.setVisibility(View.VISIBLE);
                tvStopNum.setText(cardNameBean.stopNum);
                tvStopDay.setText(cardNameBean.stopAddup);
                break;
        }
        // Every value other than "1" is shown as custom time with the detail row visible.
        if (cardNameBean.timeOption.equals("1")) {
            tvKysj.setText("全时段");
        } else {
            tvKysj.setText("自定义时间");
            validTimeLayout.setVisibility(VISIBLE);
            //星期
            if (!StringUtil.isEmpty(cardNameBean.timeWeek)) {
                // timeWeek is a JSON array of day numbers from 1 to 7, as written by request code
                // 34.
                List<Integer> intergers = JSON.parseArray(cardNameBean.timeWeek, Integer.class);
                setWeekText(intergers);
            }
            //时间
            if (!StringUtil.isEmpty(cardNameBean.timeData)) {
                List<CardNameBean.TimeBean> timeBeans = JSON.parseArray(cardNameBean.timeData, CardNameBean.TimeBean.class);
                setTimeText(timeBeans);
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

        //预约相关
        edReserveNumNotFinish.setText(cardNameBean.reserveNumNotFinish);
        edReserveAdvanceDay.setText(cardNameBean.reserveAdvanceDay);

        edReserveCancelLimitNum.setText(cardNameBean.reserveCancelLimitNum);
        initCancelLimitOption();
    }

    /**
     * A non-empty term shows the limit-count row. "day", "week" and "month" set the label, and any
     * other non-empty term leaves the label as it was. An empty term hides the row and shows
     * "不限制".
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
            layoutReserveCancelLimitNum.setVisibility(VISIBLE);
        } else {
            layoutReserveCancelLimitNum.setVisibility(GONE);
            tvReserveCancelLimitTerm.setText("不限制");
        }
    }

    /**
     * Indexed by day number minus one, so 1 is "周一" and 7 is "周日".
     */
    String[] weeks = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /**
     * Seven entries show "每天"; otherwise the names are comma-joined. Example: [1,3,5] gives
     * "周一,周三,周五". Numbers outside 1 to 7 throw inside the try and are skipped.
     */
    private void setWeekText(List<Integer> intArr) {
        if (intArr == null) return;
        if (intArr.size() == 7) {
            tvUsableDateDetial.setText("每天");
        } else {
            String str = "";
            for (Integer integer : intArr) {
                try {
                    str = str + weeks[integer - 1] + ",";
                } catch (Exception e) {
                }
            }
            if (str.endsWith(",")) {
                str = str.substring(0, str.length() - 1);
            }
            tvUsableDateDetial.setText(str);
        }
    }

    /**
     * Joins each range as start-end with single spaces and drops the trailing space. Example: two
     * beans give "a-b c-d".
     */
    private void setTimeText(List<CardNameBean.TimeBean> timeBeans) {
        if (timeBeans == null) return;
        String str = "";
        for (CardNameBean.TimeBean timeBean : timeBeans) {
            str += timeBean.start + "-" + timeBean.end + " ";
        }
        if (str.endsWith(" ")) {
            str = str.substring(0, str.length() - 1);
        }
        tvUsableTimeDetial.setText(str);
    }

    /**
     * Checks the fields in order: name, type, price, quota (except types "2" and "4"), then the
     * cancel-limit count. It shows a message and returns null at the first gap. As a side effect
     * it writes the read values back into cardNameBean.
     */
    private Map<String, String> getParamsMap() {
        cardNameBean.cardName = edCardName.getText().toString();
        if (StringUtil.isEmpty(cardNameBean.cardName)) {
            showMsg("请输入名称");
            return null;
        }
        String cardNameStr = tvCardType.getText().toString();
        if (StringUtil.isEmpty(cardNameStr)) {
            showMsg("请选择卡类型");
            return null;
        }
        // Type text to code, the reverse of bindView. The picker offers only these four texts.
        switch (cardNameStr) {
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
        cardNameBean.priceNum = edSalePrice.getText().toString();
        if (StringUtil.isEmpty(cardNameBean.priceNum)) {
            showMsg("请输入售价");
            return null;
        }
        // The term is parsed back from its label. "30 天" gives option "1" and num "30", "6 个月"
        // gives "2" and "6", and an empty label gives "0" while keeping the earlier validTermNum.
        String tvUsableTimeStr = tvUsableTime.getText().toString();
        if (StringUtil.isEmpty(tvUsableTimeStr)) {
            cardNameBean.validTermOption = "0";
        } else if (tvUsableTimeStr.contains("天")) {
            cardNameBean.validTermOption = "1";
            cardNameBean.validTermNum = tvUsableTimeStr.replace("天", "").replace(" ", "");
        } else {
            cardNameBean.validTermOption = "2";
            cardNameBean.validTermNum = tvUsableTimeStr.replace("个月", "").replace(" ", "");
        }
        cardNameBean.validValue = edEdu.getText().toString();
        if (StringUtil.isEmpty(cardNameBean.validValue) && !cardNameBean.cardType.equals("2") && !cardNameBean.cardType.equals("4")) {
            showMsg("请输入卡额度");
            return null;
        }
        // Comma-joins the selected ids with the trailing comma removed, for example "a,b"; placeId
        // separately carries the current place.
        String placeId = "";
        List<String> placeIds = new ArrayList<>();
        for (CheckBean bean : placeBeans) {
            placeIds.add(bean.id);
            placeId = placeId + bean.id + ",";
        }
        if (placeId.endsWith(",")) {
            placeId = placeId.substring(0, placeId.length() - 1);
        }
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("placeIds", placeId);
        params.put("cardCate", isVipCard ? "1" : "2");
        params.put("cardName", cardNameBean.cardName);
        params.put("cardType", cardNameBean.cardType);
        params.put("priceOption", isVipCard ? "2" : "1");
        params.put("priceNum", cardNameBean.priceNum);
        params.put("validTermOption", cardNameBean.validTermOption);
        params.put("validTermNum", cardNameBean.validTermNum);
        params.put("validValue", cardNameBean.validValue);

        //预约相关
        params.put("reserveAdvanceDay", edReserveAdvanceDay.getText().toString());
        params.put("reserveNumNotFinish", edReserveNumNotFinish.getText().toString());
        params.put("reserveCancelLimitTerm", cardNameBean.reserveCancelLimitTerm);
        params.put("reserveCancelLimitNum", edReserveCancelLimitNum.getText().toString());
        // Checked after the puts, but returning null throws the map away, so a chosen term with an
        // empty count is never sent.
        if (StringUtil.isNotEmpty(cardNameBean.reserveCancelLimitTerm) && StringUtil.isEmpty(edReserveCancelLimitNum.getText().toString())) {
            showMsg("请输入取消预约次数限制");
            return null;
        }

        //转换成save 的 courseList
        ArrayList<CardNameBean.SupportCourseBean> supportCourseBeans = new ArrayList<>();
        for (CardNameBean.PlaceListBean bean : cardNameBean.placeList) {
            CardNameBean.SupportCourseBean supportCourseBean = new CardNameBean.SupportCourseBean();
            supportCourseBean.placeId = bean.placeId;
            ArrayList<CardNameBean.CourseBean> courseBeans = new ArrayList<>();
            for (CardNameBean.CourseBean courseBean : bean.courseList) {
                CardNameBean.CourseBean newBean = new CardNameBean.CourseBean();
                newBean.feeValue = courseBean.feeValue;
                newBean.courseId = courseBean.courseId;
                courseBeans.add(newBean);
            }
            supportCourseBean.courseData = courseBeans;
            supportCourseBeans.add(supportCourseBean);
        }

        params.put("courseData", JSON.parseArray(JSONObject.toJSONString(supportCourseBeans)).toString());

        // leaveOption is re-derived from the label, and every branch sends the counts shown. A
        // label matching none of the three keeps the bean's option and sends no counts.
        String qjStr = tvQjxx.getText().toString();
        switch (qjStr) {
            case "不限制":
                cardNameBean.leaveOption = "1";
                params.put("leaveNum", tvQjcs.getText().toString());
                params.put("leaveAddup", tvKljqjts.getText().toString());
                break;
            case "不允许":
                cardNameBean.leaveOption = "2";
                params.put("leaveNum", tvQjcs.getText().toString());
                params.put("leaveAddup", tvKljqjts.getText().toString());
                break;
            case "允许":
                cardNameBean.leaveOption = "3";
                params.put("leaveNum", tvQjcs.getText().toString());
                params.put("leaveAddup", tvKljqjts.getText().toString());
                break;
        }
        params.put("leaveOption", cardNameBean.leaveOption);
        params.put("stopOption", cardNameBean.stopOption);
        params.put("stopAddup", cardNameBean.stopAddup);
        params.put("stopNum", cardNameBean.stopNum);

        params.put("timeOption", cardNameBean.timeOption);
        params.put("timeWeek", cardNameBean.timeWeek);
        params.put("timeData", cardNameBean.timeData);
        params.put("autoOpenDay", edFkhzdkksj.getText().toString());
        params.put("mostAttendPeopleNum", edSingleLessonPeople.getText().toString());
        params.put("upperLimitDay", edLimitDay.getText().toString());
        params.put("upperLimitWeek", edLimitWeek.getText().toString());
        params.put("upperLimitMonth", edLimitMonth.getText().toString());
        if (cardNameStr.equals("期限卡")) {
            params.put("termTotalNum", ed_limit_total_day.getText().toString());
        }
        params.put("intervalTimeNum", edMrykjgsjxz.getText().toString());
        params.put("intervalReserveTime", edLimitBookTime.getText().toString());
        params.put("isCommon", cardNameBean.cardCommon);
        // Status and isSyncShop are read from the switches, and isSyncShop is included only while
        // its row is visible.
        params.put("status", switchStopSale.isChecked() ? "2" : "1");
        if (layoutMallSale.getVisibility() != View.GONE)
            params.put("isSyncShop", switchMallSale.isChecked() ? "1" : "0");
        return params;
    }

    //新增/编辑卡类型
    private void addCard() {
        Map<String, String> params = getParamsMap();
        if (params == null) return;
        String moudel = "card.addCard";
        if (STATU_INDEX == ADD) {
            moudel = cardNameBean.cardCommon.equals("1") ? "card.addCommon" : "card.addCard";
        } else {
            moudel = cardNameBean.cardCommon.equals("1") ? "card.editCommon" : "card.editCard";
            params.put("cardId", cardNameBean.id);
        }
        NetTools.shared().post(VipTypeCardDetailActivity.this, moudel, params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject res) {
                if (res.getString("retCode").equals("200")) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    /**
     * The endpoint and cardId come from the intent bean. On success the bean is replaced, bindView
     * fills the form, initCardCommonView then overrides the styling the switch listener applied,
     * and the course count is refreshed.
     */
    private void getCardDetail() {
        Map<String, String> param = new HashMap<>();
        param.put("cardId", cardNameBean.id);
        String moudel = cardNameBean.cardCommon.equals("1") ? "card.getCommonDetail" : "card.getCardDetail";
        NetTools.shared().post(this, moudel, param, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject res) {
                if (res.getString("retCode").equals("200")) {
                    cardNameBean = JSON.parseObject(res.getString("retData"), CardNameBean.class);
                    bindView();

                    initCardCommonView();
                    setCourseCount();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }
}
