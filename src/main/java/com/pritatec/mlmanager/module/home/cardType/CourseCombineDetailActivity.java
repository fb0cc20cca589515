/*
 * Drives a form for creating or editing a combined card package whose contents are a list of
 * course groups. onCreate switches to edit mode when a "bean" extra is present. Edit mode binds
 * that bean and then loads the full record from the server; add mode builds a new CardNameBean
 * seeded with the current place. Sub-screens opened with startActivityForResult report back
 * through onActivityResult, which updates the shared cardNameBean, placeBeans and
 * mCombineGroupAdapter. On submit, getParamsMap validates the form and builds the request, and
 * addCard posts it to the add or edit endpoint and finishes with RESULT_OK.
 */
package com.pritatec.mlmanager.module.home.cardType;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.CardNameBean;
import com.pritatec.mlmanager.bean.CheckBean;
import com.pritatec.mlmanager.bean.PlaceBean;
import com.pritatec.mlmanager.customview.Animator;
import com.pritatec.mlmanager.customview.MEditText;
import com.pritatec.mlmanager.customview.PickerWindow;
import com.pritatec.mlmanager.module.home.cardType.adapter.CombineGroupAdapter;
import com.pritatec.mlmanager.module.home.courseManager.CheckActivity;
import com.pritatec.mlmanager.module.home.courseManager.course.vipCard.QingjiaSetActivity;
import com.pritatec.mlmanager.module.home.courseManager.course.vipCard.ValidTimeSetActivity;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseCombineDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Mode constants stored in STATU_INDEX; addCard uses the mode to pick the endpoint and to
     * decide whether to send cardId.
     */
    public static final int ADD = 1;
    public static final int EDIT = 2;
    private boolean isVipCard = true;
    /**
     * Model shared by every handler: picker and result callbacks write into it, getParamsMap reads
     * it back, and getCardDetail replaces the whole object with the server copy.
     */
    private CardNameBean cardNameBean;
    /**
     * Starts as ADD and switches to EDIT in onCreate only when the "bean" extra is non-null.
     */
    public int STATU_INDEX = ADD;
    private View layoutQjxx;
    private ImageView iv_arrow;
    private View tongyongLayout;
    private boolean isFromBrand = false;
    private View validTimeLayout;
    private LinearLayout layoutMore;
    private EditText edCardName;
    private EditText edFkhzdkksj;
    private EditText edLimitDay;
    private EditText edLimitWeek;
    private EditText edLimitMonth;
    private EditText edSingleLessonPeople;
    private MEditText etUsableTime;
    private TextView tvPlaceName;
    private RelativeLayout layoutPlace;
    private RelativeLayout layoutValidCourse;
    private RelativeLayout layoutQingjia;
    private TextView tvKysj;
    private RelativeLayout layoutUasebleTime;
    private EditText edMrykjgsjxz;
    private Switch switchView;
    private View placeArrowImg;
    private RecyclerView rvMealList;
    /**
     * Holds the combine groups shown in rvMealList; it supplies both the displayed total, which
     * becomes priceNum, and the serialized setmealList.
     */
    private CombineGroupAdapter mCombineGroupAdapter = new CombineGroupAdapter();
    private TextView tvMealAmount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combine_detail);

        // A null extra keeps add mode; initObject then creates a fresh bean.
        cardNameBean = (CardNameBean) getIntent().getSerializableExtra("bean");

        if (cardNameBean != null)
            STATU_INDEX = EDIT;

        // initView must run first because initObject writes into views such as edMrykjgsjxz and
        // tongyongLayout, and calls bindView, which all expect the fields to be assigned.
        initView();
        initObject();
    }

    /**
     * Sets the title and model for the current mode, then decides whether the common-card section
     * is visible.
     */
    private void initObject() {

        if (STATU_INDEX == EDIT) {
            initTitleLayout("编辑套餐");
            // bindView fills the form from the intent bean straight away. The detail request then
            // replaces cardNameBean, but its callback only refreshes the place row state, the
            // group list and the total.
            bindView();

            getCardDetail();
        } else {
            initTitleLayout("自定义套餐");

            cardNameBean = new CardNameBean();
            edMrykjgsjxz.setText("60");

            // A new card's placeList starts with the current place, which matches the entry seeded
            // into placeBeans in initView. getPlaceList pre-checks it, and the case 32
            // reconciliation keeps it if it is reselected.
            ArrayList<CardNameBean.PlaceListBean> placeList = new ArrayList<>();
            CardNameBean.PlaceListBean bean1 = new CardNameBean.PlaceListBean();
            bean1.placeId = MyApplication.getPlaceId();
            placeList.add(bean1);
            cardNameBean.placeList = placeList;

            if (isFromBrand) {
                cardNameBean.cardCommon = "1";
            } else {
                cardNameBean.cardCommon = "0";
            }
            initCardCommonView();
        }

        // The common-card section stays visible only when the user is super, not coming from a
        // brand, and editing; every other combination hides it.
        if (!MyApplication.isSuper() || isFromBrand || (MyApplication.isSuper() && STATU_INDEX == ADD)) {
            tongyongLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The place row becomes clickable, underlined and shows its arrow only for a super user on a
     * common card ("1"). Otherwise it is merely made unclickable, and its background and arrow are
     * left as they are.
     */
    private void initCardCommonView() {
        if (!StringUtil.isEmpty(cardNameBean.cardCommon) && MyApplication.isSuper() && cardNameBean.cardCommon.equals("1")) {
            layoutPlace.setBackgroundResource(R.drawable.layer_under_line_gray);
            layoutPlace.setClickable(true);
            placeArrowImg.setVisibility(View.VISIBLE);
        } else {
            layoutPlace.setClickable(false);
        }
    }

    /**
     * Looks up every view, wires the click handlers, seeds the default place selection and
     * attaches the group adapter.
     */
    private void initView() {
        edCardName = findViewById(R.id.ed_card_name);
        etUsableTime = findViewById(R.id.et_usable_time);
        tvMealAmount = findViewById(R.id.tvMealAmount);

        switchView = (Switch) findViewById(R.id.switch_view);
        tvPlaceName = (TextView) findViewById(R.id.tv_place_name);
        // The initial label shows the current place, which matches the single CheckBean seeded
        // into placeBeans further down.
        tvPlaceName.setText(MyApplication.getPlaceValue("placeName"));
        layoutPlace = (RelativeLayout) findViewById(R.id.layout_place);
        layoutPlace.setOnClickListener(this);
        layoutValidCourse = findViewById(R.id.layout_valid_course);
        layoutValidCourse.setOnClickListener(this);
        iv_arrow = (ImageView) findViewById(R.id.iv_arrow);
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
        edFkhzdkksj = (EditText) findViewById(R.id.ed_fkhzdkksj);
        edSingleLessonPeople = (EditText) findViewById(R.id.ed_single_lesson_people);//单节课约课人数限制
        edLimitDay = (EditText) findViewById(R.id.ed_limit_day);
        edLimitWeek = (EditText) findViewById(R.id.ed_limit_week);
        edLimitMonth = (EditText) findViewById(R.id.ed_limit_month);
        edMrykjgsjxz = (EditText) findViewById(R.id.ed_mrykjgsjxz);
        placeArrowImg = findViewById(R.id.iv_place_arrow);
        //用户每张卡的间隔预约时间限制
        edLimitBookTime = (MEditText) findViewById(R.id.ed_limit_book_time);

        //是否通用
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Writes the choice straight into cardNameBean.cardCommon, which getParamsMap
                // later sends as isCommon, and toggles whether the place row can open the place
                // picker. bindView's setChecked also fires this listener when the value changes.
                cardNameBean.cardCommon = b ? "1" : "0";
                layoutPlace.setBackgroundResource(b ? R.drawable.layer_under_line_gray : R.color.page_bg);
                layoutPlace.setClickable(b ? true : false);
                placeArrowImg.setVisibility(b ? View.VISIBLE : View.GONE);
            }
        });

        edReserveAdvanceDay = (MEditText) findViewById(R.id.ed_reserveAdvanceDay);
        edReserveNumNotFinish = (MEditText) findViewById(R.id.ed_reserveNumNotFinish);
        layoutReserveCancelOption = (RelativeLayout) findViewById(R.id.layout_reserve_cancel_option);
        tvReserveCancelLimitTerm = (TextView) findViewById(R.id.tv_reserveCancelLimitTerm);
        edReserveCancelLimitNum = (MEditText) findViewById(R.id.ed_reserveCancelLimitNum);
        layoutReserveCancelLimitNum = (RelativeLayout) findViewById(R.id.layout_reserveCancelLimitNum);
        layoutReserveCancelOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelSelectWindow();
            }
        });


        //请假相关
        tvQjcs = (TextView) findViewById(R.id.tv_qjcs);
        tvKljqjts = (TextView) findViewById(R.id.tv_kljqjts);
        layoutQjxx = findViewById(R.id.layout_qjxx);

        validTimeLayout = findViewById(R.id.layout_valid_time);
        CheckBean checkBean = new CheckBean();
        // placeBeans defaults to the current place; bindView replaces it when the record has
        // matching placeIds and placeNames, and result 32 replaces it after a picker round trip.
        checkBean.text = MyApplication.getPlaceValue("placeName");
        checkBean.id = MyApplication.getPlaceId();
        placeBeans.add(checkBean);
        moreContentLayout = findViewById(R.id.layout_more_content);
        tongyongLayout = findViewById(R.id.layout_tongyong);


        rvMealList = findViewById(R.id.rvMealList);
        rvMealList.setAdapter(mCombineGroupAdapter);
        rvMealList.setLayoutManager(new LinearLayoutManager(this));
        rvMealList.setNestedScrollingEnabled(false);


        // Tapping a group opens its settings with the group, its courses and its position as
        // dataIndex. Request code 37 comes back to onActivityResult, which uses dataIndex to
        // replace or delete that same row.
        mCombineGroupAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CardNameBean.CombineBean combineBean = mCombineGroupAdapter.getItem(position);
            ArrayList<CardNameBean.CourseBean> selectCourseList = mCombineGroupAdapter.getAllCourse(position);

            Bundle bundle = new Bundle();
            bundle.putInt("dataIndex",position);
            bundle.putSerializable("selectCourseList", selectCourseList);
            bundle.putSerializable("combineGroupBean", combineBean);
            ActivityUtils.startActivityForResult(bundle, this, CombineGroupSettingActivity.class, 37);
        });

        //提交
        findViewById(R.id.btnSubmit).setOnClickListener(v -> {
            addCard();
        });
    }

    /**
     * Created on the first use of showCancelSelectWindow and reused afterwards, so its listener is
     * attached only once.
     */
    private PickerWindow pickerCancelWindow;

    private void showCancelSelectWindow() {
        if (pickerCancelWindow == null) {
            pickerCancelWindow = new PickerWindow(this, new PickerWindow.OnTextSelectedListener() {
                @Override
                public void onTextSelected(String text, int position) {
                    // The picker position indexes cancelType directly. For example, position 2
                    // stores "week", which initCancelLimitOption shows as "每周" and which also
                    // shows the count row; position 0 stores "" and hides the row.
                    cardNameBean.reserveCancelLimitTerm = cancelType.get(position);
                    initCancelLimitOption();
                }
            });
        }

        // The option order here must stay aligned with cancelType, because the picker reports only
        // the position.
        List<String> datas = new ArrayList<>();
        datas.add("不限制");
        datas.add("每天");
        datas.add("每周");
        datas.add("每月");
        pickerCancelWindow.showData(datas);
    }

    //与取消预约限制选项按位置一一对应
    List<String> cancelType = Arrays.asList("", "day", "week", "month");
    @Override
    public void onClick(View v) {
        // Every branch dispatches on the clicked view id.
        if (v.getId() == R.id.layout_card_type) {//选择卡种类

        } else if (v.getId() == R.id.layout_place) {//选择场馆
            // Reachable only when initCardCommonView or the common switch has made the place row
            // clickable.
            getPlaceList();
        } else if (v.getId() == R.id.layout_valid_course) {//适用课程
            Bundle bundle=new Bundle();
            // Request code 36 sends every course already in the adapter, and its result appends a
            // new group instead of replacing one.
            bundle.putSerializable("selectCourseList",mCombineGroupAdapter.getAllCourse());
            ActivityUtils.startActivityForResult(bundle,this,CombineGroupSettingActivity.class,36);

        } else if (v.getId() == R.id.layout_more) {//更多选项
            // Toggles the extra options panel with a scale animation and an arrow rotation. The
            // panel is made VISIBLE the first time it opens and is never set back to GONE; closing
            // only runs the reverse animation.
            if (!isMoreContentLayoutExpand) {

                if (moreContentLayout.getVisibility() == View.GONE) {
                    moreContentLayout.setVisibility(View.VISIBLE);
                }

                Animator.scale(moreContentLayout, 1, 1, 0, 1, moreContentLayout.getWidth() / 2, 0, 300);
                Animator.rotate(iv_arrow, 0, 90);
            } else {//关闭
                Animator.scale(moreContentLayout, 1, 1, 1, 0, moreContentLayout.getWidth() / 2, 0, 300);
                Animator.rotate(iv_arrow, 90, 0);
            }
            isMoreContentLayoutExpand = !isMoreContentLayoutExpand;
        } else if (v.getId() == R.id.layout_qingjia) {//请假信息
            // Passes the current leave settings so QingjiaSetActivity can prefill them; the reply
            // comes back as request code 33.
            Intent intent = new Intent(this, QingjiaSetActivity.class);
            intent.putExtra("type", cardNameBean.leaveOption);
            intent.putExtra("ci", cardNameBean.leaveNum);
            intent.putExtra("tian", cardNameBean.leaveAddup);
            startActivityForResult(intent, 33);
        } else if (v.getId() == R.id.layout_uaseble_time) {//可约时间
            // Passes the current time settings to ValidTimeSetActivity; its reply is handled under
            // request code 34.
            Intent intent = new Intent(this, ValidTimeSetActivity.class);
            intent.putExtra("type", cardNameBean.timeOption);
            intent.putExtra("timeWeek", cardNameBean.timeWeek);
            intent.putExtra("timeData", cardNameBean.timeData);
            startActivityForResult(intent, 34);
        }
    }

    /**
     * Joins the selected place names with newlines and no trailing separator, so ["A", "B"]
     * becomes "A\nB" and an empty list clears the label.
     */
    private void setPlaceNameText() {

        if (placeBeans != null) {
            String placeNameText = "";
            for (int i = 0; i < placeBeans.size(); i++) {
                if (i != placeBeans.size() - 1) {
                    placeNameText += (placeBeans.get(i).text + "\n");
                } else {
                    placeNameText += placeBeans.get(i).text;
                }
            }

            tvPlaceName.setText(placeNameText);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed sub-screen leaves all form state untouched.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case 32://选择场馆返回
                // The picker's selection replaces placeBeans outright; setPlaceNameText copes with
                // a null list.
                placeBeans = (ArrayList<CheckBean>) data.getSerializableExtra("selectedBeanList");

                setPlaceNameText();

                // Reconciles placeList with the new selection while keeping each surviving place's
                // courseList. For example, placeList [A, B] with selection [B, C] keeps B as it
                // was, adds C with an empty course list, and drops A. An empty selection leaves
                // placeList unchanged.
                if (placeBeans != null && placeBeans.size() > 0) {
                    for (CardNameBean.PlaceListBean placeListBean : cardNameBean.placeList) {
                        placeListBean.isSelect = false;
                    }
                    for (CheckBean checkBean : placeBeans) {
                        boolean isContain = false;
                        for (CardNameBean.PlaceListBean placeListBean : cardNameBean.placeList) {
                            if (checkBean.id.equals(placeListBean.placeId)) {
                                isContain = true;
                                placeListBean.isSelect = true;
                                break;
                            }
                        }

                        if (!isContain) {
                            CardNameBean.PlaceListBean placeListBean = new CardNameBean.PlaceListBean();
                            placeListBean.placeId = checkBean.id;
                            placeListBean.isSelect = true;
                            placeListBean.courseList = new ArrayList<>();
                            cardNameBean.placeList.add(placeListBean);
                        }
                    }
                    //只保留选中的项
                    ArrayList<CardNameBean.PlaceListBean> temp = new ArrayList<>();
                    for (CardNameBean.PlaceListBean placeListBean : cardNameBean.placeList) {
                        if (placeListBean.isSelect) {
                            temp.add(placeListBean);
                        }
                    }
                    cardNameBean.placeList = temp;
                }

                break;
            case 33://设置请假返回
                // The returned label decides leaveOption: "不限制" gives 1, "不允许" gives 2 and "允许"
                // gives 3. Only "允许" carries counts and shows their row, and getParamsMap maps the
                // label again on submit.
                String qjStr = data.getStringExtra("qjStr");
                tvQjxx.setText(qjStr);
                layoutQjxx.setVisibility(qjStr.equals("允许") ? View.VISIBLE : View.GONE);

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
            case 34://设置可约时间返回
                String dateStr = data.getStringExtra("dateStr");
                tvKysj.setText(dateStr);
                // Any label other than "全时段" sets timeOption to "2" and shows the detail row. The
                // week and time arrays are read only for "自定义时间", and they are stored as JSON
                // strings that bindView parses back.
                validTimeLayout.setVisibility(!dateStr.equals("全时段") ? View.VISIBLE : View.GONE);

                cardNameBean.timeOption = dateStr.equals("全时段") ? "1" : "2";

                if (dateStr.equals("自定义时间")) {
                    ArrayList<Integer> weekArray = (ArrayList<Integer>) data.getSerializableExtra("weekArray");
                    setWeekText(weekArray);
                    cardNameBean.timeWeek = JSON.toJSONString(weekArray);

                    ArrayList<CardNameBean.TimeBean> timeArray = (ArrayList<CardNameBean.TimeBean>) data.getSerializableExtra("timeArray");
                    setTimeText(timeArray);
                    cardNameBean.timeData = JSON.toJSONString(timeArray);
                }

                break;

            case 36:
                CardNameBean.CombineBean combineBean =
                        (CardNameBean.CombineBean) data.getSerializableExtra("combineGroupBean");
                // A new group is appended, and the total is recomputed from the whole adapter.
                mCombineGroupAdapter.addData(combineBean);
                tvMealAmount.setText(mCombineGroupAdapter.getTotalAmount());
                break;
            case 37:
                // dataIndex is the position that was sent out in the item click handler. A delete
                // is applied only when the index is within range, and a replacement only when a
                // bean came back and the index is not negative. The total is refreshed in both
                // cases.
                boolean isDelete = data.getBooleanExtra("isDelete",false);

                int position = data.getIntExtra("dataIndex", -1);

                if(isDelete){
                    if(position >= 0 && position < mCombineGroupAdapter.getItemCount() ){
                        mCombineGroupAdapter.remove(position);
                    }
                }else {
                    CardNameBean.CombineBean combineBean2 =
                            (CardNameBean.CombineBean) data.getSerializableExtra("combineGroupBean");
                    if (combineBean2!=null && position >= 0) {
                        mCombineGroupAdapter.setData(position, combineBean2);
                    }
                }

                tvMealAmount.setText(mCombineGroupAdapter.getTotalAmount());
                break;
        }
    }

    /**
     * Fetches the brand's places, marks the ones already in cardNameBean.placeList as checked, and
     * opens CheckActivity with request code 32. A non-200 code or a failure does nothing, so the
     * picker simply does not open.
     */
    private void getPlaceList() {

        Map<String, String> params = new HashMap<>();
        params.put("puserId", MyApplication.getUserId_2());

        NetTools.shared().post(this, "brand.getBrandDetail", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                String retCode = jsonObject.getString("retCode");

                if (retCode.equals("200")) {
                    List<PlaceBean> placeList = JSON.parseArray(jsonObject.getJSONObject("retData").getString("placeList"), PlaceBean.class);

                    ArrayList<CheckBean> list = new ArrayList<>();
                    for (PlaceBean bean : placeList) {
                        CheckBean checkBean = new CheckBean();
                        checkBean.text = bean.placeName;
                        checkBean.id = bean.id;
                        list.add(checkBean);

                        //之前选择的
                        for (CardNameBean.PlaceListBean placeListBean : cardNameBean.placeList) {
                            if (placeListBean.placeId.equals(checkBean.id)) {
                                checkBean.isChecked = true;
                                break;
                            }
                        }
                    }

                    Intent intent = new Intent(CourseCombineDetailActivity.this, CheckActivity.class);
                    intent.putExtra("title", "选择场馆");
                    intent.putExtra("dataList", list);
                    startActivityForResult(intent, 32);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    /**
     * Fills the form from cardNameBean. It must run after initView, and cardCommon must be
     * non-null for the switch line.
     */
    private void bindView() {
        edCardName.setText(cardNameBean.cardName);
        etUsableTime.setText(cardNameBean.validTermNum);
        switchView.setChecked(cardNameBean.cardCommon.equalsIgnoreCase("1"));

        //可使用场馆
        if (!StringUtil.isEmpty(cardNameBean.placeIds) && cardNameBean.placeNames != null) {
            String[] strings = cardNameBean.placeIds.split(",");
            if (strings != null && strings.length == cardNameBean.placeNames.size()) {
                placeBeans.clear();
                for (int i = 0; i < strings.length; i++) {
                    CheckBean checkBean = new CheckBean();
                    checkBean.id = strings[i];
                    checkBean.text = cardNameBean.placeNames.get(i);
                    placeBeans.add(checkBean);
                }
                setPlaceNameText();
            }
        }
        // A switch on a String throws NullPointerException for null, so leaveOption must be set
        // here, and timeOption must be set for the check below.
        switch (cardNameBean.leaveOption) {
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
        if (cardNameBean.timeOption.equals("1")) {
            tvKysj.setText("全时段");
        } else {
            tvKysj.setText("自定义时间");
            validTimeLayout.setVisibility(View.VISIBLE);

            if (!StringUtil.isEmpty(cardNameBean.timeWeek)) {
                setWeekText(JSON.parseArray(cardNameBean.timeWeek, Integer.class));
            }

            if (!StringUtil.isEmpty(cardNameBean.timeData)) {
                setTimeText(JSON.parseArray(cardNameBean.timeData, CardNameBean.TimeBean.class));
            }
        }
        edFkhzdkksj.setText(cardNameBean.autoOpenDay);//发卡后自动开卡天数
        edSingleLessonPeople.setText(cardNameBean.mostAttendPeopleNum);
        edLimitDay.setText(cardNameBean.upperLimitDay);
        edLimitWeek.setText(cardNameBean.upperLimitWeek);
        edLimitMonth.setText(cardNameBean.upperLimitMonth);
        edMrykjgsjxz.setText(cardNameBean.intervalTimeNum);
        edLimitBookTime.setText(cardNameBean.intervalReserveTime);
        edReserveCancelLimitNum.setText(cardNameBean.reserveCancelLimitNum);

        edReserveNumNotFinish.setText(cardNameBean.reserveNumNotFinish);

        edReserveAdvanceDay.setText(cardNameBean.reserveAdvanceDay);

        initCancelLimitOption();
    }

    /**
     * Any non-empty term shows the cancel-count row, and only "day", "week" and "month" change the
     * label, so another value keeps the previous label. An empty or null term hides the row and
     * shows "不限制".
     */
    void initCancelLimitOption() {

        if (StringUtil.isNotEmpty(cardNameBean.reserveCancelLimitTerm)) {
            if (cardNameBean.reserveCancelLimitTerm.equals("day")) {
                tvReserveCancelLimitTerm.setText("每天");
            } else
                if (cardNameBean.reserveCancelLimitTerm.equals("week")) {
                tvReserveCancelLimitTerm.setText("每周");
            } else
                    if (cardNameBean.reserveCancelLimitTerm.equals("month")) {
                tvReserveCancelLimitTerm.setText("每月");
            }

            layoutReserveCancelLimitNum.setVisibility(View.VISIBLE);
        } else {
            layoutReserveCancelLimitNum.setVisibility(View.GONE);
            tvReserveCancelLimitTerm.setText("不限制");
        }
    }


    /**
     * Indexed by day number minus one, so day 1 maps to "周一" and day 7 to "周日".
     */
    String[] weeks = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private TextView tvUsableDateDetial;
    private TextView tvUsableTimeDetial;

    /**
     * A list of exactly seven entries shows "每天" whatever it contains. Otherwise the days are
     * joined with commas, so [1, 3, 5] gives "周一,周三,周五". An out-of-range or null entry throws
     * inside the try and is skipped.
     */
    private void setWeekText(List<Integer> weekArray) {
        if (weekArray == null) return;
        if (weekArray.size() == 7) {
            tvUsableDateDetial.setText("每天");
        } else {

            String weekStr = "";
            for (Integer integer : weekArray) {
                try {
                    weekStr += (weeks[integer - 1] + ",");
                } catch (Exception e) {
                }
            }
            if (weekStr.endsWith(",")) {
                weekStr = weekStr.substring(0, weekStr.length() - 1);
            }

            tvUsableDateDetial.setText(weekStr);
        }
    }

    private MEditText edLimitBookTime;
    private MEditText edReserveNumNotFinish;
    private MEditText edReserveAdvanceDay;
    private TextView tvQjxx;
    private TextView tvQjcs;
    private TextView tvKljqjts;
    private TextView tvReserveCancelLimitTerm;
    private RelativeLayout layoutReserveCancelOption;
    private RelativeLayout layoutReserveCancelLimitNum;
    private MEditText edReserveCancelLimitNum;

    /**
     * Joins each range as "start-end" separated by single spaces and trims the final space; a null
     * list leaves the label unchanged.
     */
    private void setTimeText(List<CardNameBean.TimeBean> timeArray) {
        if (timeArray == null) return;

        String timeStr = "";
        for (CardNameBean.TimeBean timeBean : timeArray) {
            timeStr += (timeBean.start + "-" + timeBean.end + " ");
        }
        if (timeStr.endsWith(" ")) {
            timeStr = timeStr.substring(0, timeStr.length() - 1);
        }

        tvUsableTimeDetial.setText(timeStr);
    }

    /**
     * Copies the form into cardNameBean and builds the request map. It returns null after showMsg
     * when the name is empty, when a cancel term is set without a count, or when there are no
     * groups, and these checks run in that order. addCard stops on null.
     */
    private Map<String, String> getParamsMap() {

        cardNameBean.cardName = edCardName.getText().toString();
        if (StringUtil.isEmpty(cardNameBean.cardName)) {
            showMsg("请输入名称");
            return null;
        }

        // The price is the total the adapter last wrote into tvMealAmount, not a separate input.
        cardNameBean.priceNum = tvMealAmount.getText().toString();
        cardNameBean.validTermNum = etUsableTime.getText().toString();


        //适用场馆 cardNameBean.placeIds
        List<String> placeIds = new ArrayList();
        // Ids are joined with commas and the trailing comma is removed, so ["a", "b"] gives "a,b".
        String placeIdStr = "";
        for (CheckBean checkBean : placeBeans) {
            placeIds.add(checkBean.id);
            placeIdStr += (checkBean.id + ",");
        }
        if (placeIdStr.endsWith(",")) {
            placeIdStr = placeIdStr.substring(0, placeIdStr.length() - 1);
        }

        Map<String, String> params = new HashMap<>();
        params.put("placeIds", placeIdStr);
        params.put("cardName", cardNameBean.cardName);


        // priceOption and validTermOption are always sent as the fixed values "2" and "1".
        params.put("priceOption", "2");
        params.put("priceNum", cardNameBean.priceNum);

        params.put("validTermOption", "1");
        params.put("validTermNum", cardNameBean.validTermNum);
        params.put("validValue", cardNameBean.validValue);
        params.put("reserveAdvanceDay", edReserveAdvanceDay.getText().toString());
        params.put("reserveNumNotFinish", edReserveNumNotFinish.getText().toString());
        params.put("reserveCancelLimitTerm", cardNameBean.reserveCancelLimitTerm);
        params.put("reserveCancelLimitNum", edReserveCancelLimitNum.getText().toString());
        // reserveCancelLimitTerm is "" when the picker chose no limit and null if it was never
        // set; only a non-empty term makes the count mandatory.
        if (StringUtil.isNotEmpty(cardNameBean.reserveCancelLimitTerm) &&
                StringUtil.isEmpty(edReserveCancelLimitNum.getText().toString())) {
            showMsg("请输入取消预约次数限制");
            return null;
        }

        //判断套餐
        if (mCombineGroupAdapter.getItemCount() <= 0) {
            showMsg("至少选择一个组合");
            return null;
        }

        // The adapter's group list is serialized to a JSON string as a single parameter.
        params.put("setmealList", JSONObject.toJSONString(mCombineGroupAdapter.getData()));

        // leaveOption is derived again from the visible label, and the count texts are sent for
        // all three labels. Any other label sends neither count and keeps the bean's existing
        // leaveOption.
        switch (tvQjxx.getText().toString()) {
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
        params.put("timeOption", cardNameBean.timeOption);
        params.put("timeWeek", cardNameBean.timeWeek);
        params.put("timeData", cardNameBean.timeData);
        params.put("autoOpenDay", edFkhzdkksj.getText().toString());
        params.put("mostAttendPeopleNum", edSingleLessonPeople.getText().toString());
        params.put("upperLimitDay", edLimitDay.getText().toString());
        params.put("upperLimitWeek", edLimitWeek.getText().toString());
        params.put("upperLimitMonth", edLimitMonth.getText().toString());
        params.put("intervalTimeNum", edMrykjgsjxz.getText().toString());
        params.put("intervalReserveTime", edLimitBookTime.getText().toString());
        params.put("isCommon", cardNameBean.cardCommon);
        return params;
    }

    /**
     * The endpoint depends on the mode, and edit mode adds cardId. On a 200 retCode the activity
     * returns RESULT_OK to its caller and finishes; any other code or failure leaves the screen
     * open with no message.
     */
    private void addCard() {

        Map<String, String> paramsMap = getParamsMap();
        if (paramsMap == null) return;

        String url;
        if (STATU_INDEX == ADD) {
            url = "card.addCardSetmeal";
        } else {
            url = "card.editCardSetmeal";
            paramsMap.put("cardId", cardNameBean.id);
        }

        NetTools.shared().post(this, url, paramsMap, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                String retCode = jsonObject.getString("retCode");
                if (retCode.equals("200")) {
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
     * Tracks the panel state because the panel stays VISIBLE after it first opens, so visibility
     * cannot show whether it is expanded.
     */
    private boolean isMoreContentLayoutExpand = false;
    private View moreContentLayout;

    /**
     * Replaces cardNameBean with the server record for the card id. It then recomputes the place
     * row state and reloads the group list and total from the record's setmealList.
     */
    private void getCardDetail() {

        Map<String, String> params = new HashMap<>();
        params.put("cardId", cardNameBean.id);
        NetTools.shared().post(this, "card.getCardSetmealDetail", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                String retCode = response.getString("retCode");
                if (retCode.equals("200")) {
                    cardNameBean = JSON.parseObject(response.getString("retData"), CardNameBean.class);

                    initCardCommonView();

                    mCombineGroupAdapter.setNewData(cardNameBean.setmealList);
                    tvMealAmount.setText(mCombineGroupAdapter.getTotalAmount());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }


    /**
     * The selected places, used both for the place label and for the placeIds parameter; initView
     * seeds it with the current place.
     */
    private ArrayList<CheckBean> placeBeans = new ArrayList<>();


}
