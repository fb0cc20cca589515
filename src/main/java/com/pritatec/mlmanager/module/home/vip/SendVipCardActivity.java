/*
 * Issues a membership card to a member. The card arrives through the Intent, and a member may
 * arrive with it; the form is filled from the card's fields, and the brand's point settings, staff
 * list and payment methods are loaded from the server. Three fields are linked: points used as
 * deduction lower the paid amount (dealWithMoney), the paid amount sets the points to give
 * (dealWithPoint), and the discount is added to the balance (detalWithAddGift). These
 * recalculations run when the soft keyboard closes while the matching field has focus. On save,
 * getParamsMap validates the form into a request map, and addPlaceUserCard posts it once a
 * confirmation dialog is submitted.
 */
package com.pritatec.mlmanager.module.home.vip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.BrandPointBean;
import com.pritatec.mlmanager.bean.CardNameBean;
import com.pritatec.mlmanager.bean.CommonBean;
import com.pritatec.mlmanager.bean.PaymentBean;
import com.pritatec.mlmanager.bean.StaffBean;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.bean.ViperCardBean;
import com.pritatec.mlmanager.customview.CurrencyUtil;
import com.pritatec.mlmanager.customview.PickerCommonWindow;
import com.pritatec.mlmanager.customview.PickerWindow;
import com.pritatec.mlmanager.customview.SimpleTextChangedListener;
import com.pritatec.mlmanager.dialog.DataDisplayDialog;
import com.pritatec.mlmanager.dialog.DataDisplayListener;
import com.pritatec.mlmanager.dialog.OpenOptionDialog;
import com.pritatec.mlmanager.enums.OpenOptionEnum;
import com.pritatec.mlmanager.module.DataDisplayBean;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.EditInputFilter;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows registered in initListener share the single onClick dispatcher below, while the member row
 * has its own listener that opens the member search.
 */
public class SendVipCardActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivCard;
    private ImageView ivCardCommon;
    private TextView tvCardName;
    private TextView tvCardValue;
    private TextView tvCardPrice;
    private TextView tvCardPlace;
    private TextView tvAveragePrice;
    private RelativeLayout layoutViper;
    private TextView tvViperName;
    private TextView tvChuzhika;
    private RelativeLayout layoutAddGift;
    private RelativeLayout layoutGetPoint;
    private RelativeLayout layoutCardBalance;
    private RelativeLayout layoutPointInput;
    private TextView tvGetPoint;
    private EditText edGivePoint; // 赠送积分
    private TextView tvPointSwitch;
    private RelativeLayout layoutPointSwitch;
    private TextView tvPointValue;
    private SwitchCompat switchCompat;
    // 支付信息
    private TextView tvPayment;
    private RelativeLayout layoutPayment;
    private EditText edPoint; // 积分抵扣
    private EditText edGetMoney; // 实收金额
    private EditText edYouhui;  // 优惠金额
    private EditText edBalance; // 余额
    private RelativeLayout layoutAddStyle;
    private RelativeLayout layoutSendDate;
    private TextView tvOpenDate;
    private RelativeLayout layoutOpenDate;
    private TextView tvUsebleDate;
    private RelativeLayout layoutUsableDate;
    private TextView tvOpencardSet;
    private RelativeLayout layoutOpencardSet;
    private TextView tvTuijianren;
    private RelativeLayout layoutTuijianren;
    private EditText edRemark;
    private TextView tvAddStyle;
    private TextView tvSendDate;
    private View chuzhikaLayout;
    /**
     * Filled with the two add-style labels the first time the add-style picker is built.
     */
    ArrayList<String> addStyleArray = new ArrayList<>();

    private List<CardNameBean> cardNameBeanList;
    private List<String> cardNames;
    /**
     * paymentBeanList and payments are parallel lists: entry i of payments is the paymentName of
     * entry i of paymentBeanList, and showPayStyleSelect relies on this to map a picked name back
     * to its bean.
     */
    private List<PaymentBean> paymentBeanList;
    private List<String> payments;
    private PickerWindow addStylePicker;
    private PickerWindow payStylePicker;
    /**
     * Stays null until getPoint succeeds, and getPoint is only called for VIP shops, so every
     * point calculation that checks it does nothing in other shops.
     */
    private BrandPointBean pointSet;
    private CardNameBean selectCard;
    /**
     * Starts as an empty bean rather than null, so the puserId checks in setUserMsg and
     * getParamsMap work before any member is chosen.
     */
    private ViperBean receiveViper = new ViperBean();
    /**
     * Also decides where the screen goes after a successful issue, in addPlaceUserCard.
     */
    private Boolean isFromViperDetail = true; // 识别直接发卡还是带着会员信息发卡
    View rootview;
    /**
     * Null until a referrer is picked in showChooseStaffWindow; it is sent as referrerUserId
     * either way.
     */
    private String selectStaffId;
    /**
     * Staff shown in the referrer picker; null until getStaffList succeeds.
     */
    List<StaffBean> tjrBeanList;
    private PaymentBean selectedPaymentBean; // 选中的支付方式
    private ViperCardBean czkBean; // 选中的储值卡
    private String userPoint; // 会员积分
    /**
     * bindCardData resets this to zero together with the amount fields, so detalWithAddGift never
     * subtracts a discount that belongs to an earlier balance.
     */
    private Double appliedGift = 0.0; // 已计入余额的优惠

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huiyuan_faka);
        CardNameBean cardNameBean = (CardNameBean) getIntent().getSerializableExtra("card");
        // Without a card id the method returns before initView, so no view is bound and no request
        // is made; only the alert is shown.
        if (cardNameBean == null || StringUtil.isEmpty(cardNameBean.id)) {
            showAlert("获取卡信息异常");
            return;
        }

        selectCard = cardNameBean;
        // A member extra with a puserId means the screen was opened for a known member; otherwise
        // the member must be picked through layoutViper.
        ViperBean viperBean = (ViperBean) getIntent().getSerializableExtra("viper");
        if (viperBean == null || StringUtil.isEmpty(viperBean.puserId)) {
            // 没有会员信息，代表是直接发卡
            isFromViperDetail = false;
        } else {
            receiveViper = viperBean;
        }

        // Order matters: initView binds every view and watcher that initListener, bindCardData and
        // setUserMsg use.
        initView();
        initListener();
        bindCardData();
        setUserMsg();
        // Point settings are fetched only for VIP shops; otherwise the point rows stay hidden as
        // initView left them.
        if (MyApplication.isVipShop()) {
            getPoint();
        }
        // Staff and payment lists are preloaded with isShow false, so their pickers can later open
        // without waiting and nothing pops up now.
        getStaffList(false);
        getPaymentList(false);
    }

    /**
     * Clears the amount fields and appliedGift, then adapts unit labels, icon and visible rows to
     * the card type. It refills paid amount and balance from the card, and builds the name, place,
     * price and validity summary.
     */
    void bindCardData() {

        setLeaveMsg(selectCard.validTermNum);

        edPoint.setText("");
        edGetMoney.setText("");
        edYouhui.setText("");
        edBalance.setText("");
        // Must be reset with edBalance; otherwise the next discount edit would subtract a discount
        // that is no longer part of the balance.
        appliedGift = 0.0;
        layoutAddGift.setVisibility(View.VISIBLE);
        tvAveragePrice.setVisibility(View.VISIBLE);

        // Types 2 and 4 hide the balance, discount and unit-price rows, so the confirmation dialog
        // and setAveragePrice skip them for those types.
        if (selectCard.cardType.equals("1")) { // 次卡
            tvUnit2.setText("(次)");
            tvUnit3.setText("(次)");
            ivCard.setImageResource(R.drawable.card_type_1);
        } else if (selectCard.cardType.equals("2")) { // 年卡
            layoutCardBalance.setVisibility(View.GONE);
            ivCard.setImageResource(R.drawable.card_type_2);
            tvUnit2.setText("(天)");
            tvUnit3.setText("(天)");
            layoutAddGift.setVisibility(View.GONE);
            tvAveragePrice.setVisibility(View.GONE);
        } else  if (selectCard.cardType.equals("3")) {  // 计费卡
            ivCard.setImageResource(R.drawable.card_type_3);
            tvUnit2.setText("(元)");
            tvUnit3.setText("(元)");
        } else if (selectCard.cardType.equals("4")) {  // 期限卡
            layoutCardBalance.setVisibility(View.GONE);
            ivCard.setImageResource(R.drawable.card_type_4);
            layoutAddGift.setVisibility(View.GONE);
            tvAveragePrice.setVisibility(View.GONE);
        }

        // The paid amount starts at the card price and the balance at the card value; both setText
        // calls fire the watchers that refresh the unit price.
        edGetMoney.setText(selectCard.priceNum);
        edBalance.setText(selectCard.validValue);

        // With an empty edPoint the deduction is zero, so this rewrites the paid amount as the
        // price in Double form, e.g. "100" becomes "100.0". It then recalculates the points to
        // give, which only happens once pointSet has arrived.
        dealWithMoney();

        ivCardCommon.setVisibility(selectCard.cardCommon.equals("1") ? View.VISIBLE : View.GONE);
        tvCardName.setText(selectCard.cardName);

        String texts = "";
        // Place names are joined with a trailing space after each, e.g. ["A", "B"] gives "A B ".
        if (selectCard.placeNames != null) {
            for (String s : selectCard.placeNames) {
                texts = texts + s + " ";
            }
        }
        tvCardPlace.setText(texts);
        tvCardPrice.setText("售价：" + selectCard.priceNum + "元");

        // For example, validTermNum "30" with option "1" on a type 1 card with validValue "10"
        // gives "30天     额度 10次"; types 2 and 4 show no quota part.
        String t = "";
        if (!StringUtil.isEmpty(selectCard.validTermNum)) {
            // Setting this text fires its watcher, which rebuilds the rule message with the same
            // number.
            etValidTerm.setText(selectCard.validTermNum);
            layoutValidTerm.setVisibility(View.VISIBLE);
            // Option "0" leaves the unit label at whatever text it had before.
            if (selectCard.validTermOption.equals("0")) {// 无限制
                t = selectCard.validTermNum + "无限制     ";
            } else if (selectCard.validTermOption.equals("1")) {// 天
                t = selectCard.validTermNum + "天     ";
                tvValidTermUnit.setText("（天）");
            } else if (selectCard.validTermOption.equals("2")) {// 月
                t = selectCard.validTermNum + "个月     ";
                tvValidTermUnit.setText("（月）");
            }
        }
        if (!StringUtil.isEmpty(selectCard.validValue)) {
            if (selectCard.cardType.equals("1")) {
                t = t + "额度 " + selectCard.validValue + "次";
            } else if (selectCard.cardType.equals("3")) {
                t = t + "额度 " + selectCard.validValue + "元";
            }
        }
        tvCardValue.setText(t);
    }

    /**
     * Without a member, the name shows the pick prompt and the point label shows zero. With a
     * member, the true name is shown, followed in grey by the nickname in brackets when there is
     * one.
     */
    void setUserMsg() {
        if (StringUtil.isEmpty(receiveViper.puserId)) {
            tvViperName.setText("请选择");
            tvPointSwitch.setText("开启抵扣(当前共有0积分)");
        } else {
            if (ObjectUtils.isNotEmpty(receiveViper.nickName)) {
                SpanUtils.with(tvViperName)
                        .append(receiveViper.trueName)
                        .append("(" + receiveViper.nickName + ")")
                        .setForegroundColor(Color.parseColor("#c7c7c7"))
                        .create();
            } else {
                tvViperName.setText(receiveViper.trueName);
            }

            if (StringUtil.isNotEmpty(receiveViper.point)) {
                tvPointSwitch.setText("开启抵扣(当前共有" + receiveViper.point + "积分)");
                // Limits the deduction input to the member's point total; Double.valueOf throws
                // NumberFormatException if the point text is not numeric.
                InputFilter[] filters = {new EditInputFilter(Double.valueOf(receiveViper.point), this)};
                edPoint.setFilters(filters);
            }
        }
    }

    private  void initView() {
        initTitleAndRightText("发会员卡", "保存");
        ivCard = findViewById(R.id.iv_card);
        ivCardCommon = findViewById(R.id.iv_card_common);
        tvCardName = findViewById(R.id.tv_card_name);
        tvCardValue = findViewById(R.id.tv_card_value);
        tvCardPrice = findViewById(R.id.tv_card_price);
        tvCardPlace = findViewById(R.id.tv_card_place);
        layoutViper = findViewById(R.id.layout_viper);
        tvViperName = findViewById(R.id.tv_viper_name);
        layoutGetPoint = findViewById(R.id.layout_get_point);
        edGivePoint = findViewById(R.id.ed_give_point);
        layoutAddGift = findViewById(R.id.layout_add_gift);
        tvUnit2 = findViewById(R.id.tv_unit2);
        tvUnit3 = findViewById(R.id.tv_unit3);
        // The decor view is used below to measure how much of the window the soft keyboard covers.
        rootview = getWindow().getDecorView();
        tvPointSwitch = findViewById(R.id.tv_point_switch);
        layoutCardBalance = findViewById(R.id.layout_card_balance);
        layoutPointSwitch = findViewById(R.id.layout_point_switch);
        layoutPointInput = findViewById(R.id.layout_point_input);
        tvGetPoint = findViewById(R.id.tv_get_point);
        tvPayment = findViewById(R.id.tv_payment);
        layoutPayment = findViewById(R.id.layout_payment);
        edPoint = findViewById(R.id.ed_point);
        edGetMoney = findViewById(R.id.ed_get_money);
        tvAveragePrice = findViewById(R.id.tvAveragePrice);
        // Both watchers refresh the unit price on every keystroke in the paid amount or the
        // balance.
        edGetMoney.addTextChangedListener(new SimpleTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                setAveragePrice();
            }
        });
        edYouhui = findViewById(R.id.ed_youhui);
        edBalance = findViewById(R.id.ed_balance);
        edBalance.addTextChangedListener(new SimpleTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                setAveragePrice();
            }
        });
        layoutAddStyle = findViewById(R.id.layout_add_style);
        layoutSendDate = findViewById(R.id.layout_send_date);
        tvOpenDate = findViewById(R.id.tv_open_date);
        layoutOpenDate = findViewById(R.id.layout_open_date);
        tvUsebleDate = findViewById(R.id.tv_usable_date);
        layoutUsableDate = findViewById(R.id.layout_usable_date);
        tvOpencardSet = findViewById(R.id.tv_opencard_set);
        layoutOpencardSet = findViewById(R.id.layout_opencard_set);
        tvTuijianren = findViewById(R.id.tv_tuijianren);
        layoutTuijianren = findViewById(R.id.layout_tuijianren);
        edRemark = findViewById(R.id.ed_remark);
        tvAddStyle = findViewById(R.id.tv_add_style);
        switchCompat = findViewById(R.id.switch_view);
        // tvPointValue is assigned a few lines later, which works because this listener only runs
        // on later toggles of the switch.
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                layoutPointInput.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                tvPointValue.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        tvPointValue = findViewById(R.id.tv_point_value);
        tvSendDate = findViewById(R.id.tv_send_date);
        chuzhikaLayout = findViewById(R.id.layout_choose_chizhuka);
        tvChuzhika = findViewById(R.id.tv_choose_chuzhika);

        // All point rows start hidden; getPoint shows them only when the brand has points enabled.
        layoutGetPoint.setVisibility(View.GONE);
        layoutPointInput.setVisibility(View.GONE);
        layoutPointSwitch.setVisibility(View.GONE);
        tvGetPoint.setVisibility(View.GONE);
        tvPointValue.setVisibility(View.GONE);
        setUserMsg();
        // If more than a quarter of the root height is covered, the keyboard counts as open. For
        // example, a root of 2000 with a visible bottom of 1100 leaves 900, which is more than
        // 500, so nothing is done. When the keyboard closes, the focused field's recalculation
        // runs and its focus is cleared. Later layout passes then find no focus and return, so
        // each closing triggers one recalculation.
        rootview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layout changes while the activity is flagged as paused trigger no recalculation.
                if (ActivityIsPause) {
                    return;
                }
                Rect r = new Rect();
                rootview.getWindowVisibleDisplayFrame(r);
                int rootInvisibleHeight = rootview.getRootView().getHeight() - r.bottom;
                if (rootInvisibleHeight > rootview.getRootView().getHeight() / 4) {
                    //弹出了键盘
                } else {
                    View focusView = rootview.findFocus();
                    if (focusView == null) {
                        return;
                    }

                    // Mapping: paid amount leads to points to give, deduction points lead to paid
                    // amount, and discount leads to balance; the given-points field only loses
                    // focus.
                    if (focusView.getId() == R.id.ed_get_money) {
                        dealWithPoint();
                        edGetMoney.clearFocus();
                    } else if (focusView.getId() == R.id.ed_point) {
                        dealWithMoney();
                        edPoint.clearFocus();
                    } else if (focusView.getId() == R.id.ed_youhui) {
                        detalWithAddGift();
                        edYouhui.clearFocus();
                    } else if (focusView.getId() == R.id.ed_give_point) {
                        edGivePoint.clearFocus();
                    }
                }
            }
        });

        // These are found after setUserMsg has run, which is fine because only setLeaveMsg and
        // bindCardData, called later from onCreate, use them.
        tvValidTermUnit = findViewById(R.id.tvValidTermUnit);
        etValidTerm = findViewById(R.id.etValidTerm);
        layoutValidTerm = findViewById(R.id.layoutValidTerm);

        // Each edit of the validity term rebuilds the rule message with the trimmed text, so the
        // number shown follows the input while the unit comes from the card.
        etValidTerm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setLeaveMsg(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    // 设置平均开销
    void setAveragePrice() {
        // The unit price is the paid amount divided by the balance to two decimals, e.g. 100 over
        // 10 gives 10 per unit. Types 2 and 4 leave the label untouched, and bindCardData hides it
        // for them.
        if (selectCard.cardType.equals("1") || selectCard.cardType.equals("3")) {
            String t = CurrencyUtil.div(edGetMoney.getText().toString(), edBalance.getText().toString(), 2);
            tvAveragePrice.setText("耗卡单价" + t + "元");
        } else if(selectCard.cardType.equals("2")) { // 包年

        } else if (selectCard.cardType.equals("4")) { // 期限

        }
    }

    /**
     * Unit labels beside the balance and discount inputs, set per card type in bindCardData.
     */
    private TextView tvUnit2;
    private TextView tvUnit3;
    RelativeLayout layoutValidTerm;
    EditText etValidTerm;
    TextView tvValidTermUnit;

    /**
     * Builds the rule text in three parts: validity, leave policy and automatic opening. The term
     * number comes from the argument, so typed edits show at once; everything else comes from
     * selectCard. Example: option "1", number "30", leaveOption "2" and autoOpenDay "7" give
     * "自开卡之日起有效期30天,不允许请假;自发卡之日7天未开卡则自动开卡".
     */
    void setLeaveMsg(String validTermNum) {

        String t = "";
        if (selectCard.validTermOption.equals("0")) { // 无限制
            t = "有效期不限制,";
        } else if (selectCard.validTermOption.equals("1")) { // 天
            t = "自开卡之日起有效期" + validTermNum + "天,";
        } else if (selectCard.validTermOption.equals("2")) {// 月
            t = "自开卡之日起有效期" + validTermNum + "月,";
        }

        String t2 = "";
        if (selectCard.leaveOption.equals("1")) { // 不限制请假次数和天数
            t2 = "不限制请假次数和天数;";
        } else if (selectCard.leaveOption.equals("2")) {// 不允许请假
            t2 = "不允许请假;";
        } else if (selectCard.leaveOption.equals("3")) {// 自定义
            if (StringUtil.isEmpty(selectCard.leaveNum)) {
                t2 += "不限制请假次数,";
            } else {
                t2 += "可请假" + selectCard.leaveNum + "次,";
            }

            if (StringUtil.isEmpty(selectCard.leaveAddup)) {
                t2 += "累计不限制天数;";
            } else {
                t2 += "累计可请假" + selectCard.leaveAddup + "天;";
            }
        }

        String t3 = "";
        // An empty or zero autoOpenDay adds no automatic-opening text.
        if (!StringUtil.isEmptyOrZero(selectCard.autoOpenDay)) {
            t3 = "自发卡之日" + selectCard.autoOpenDay + "天未开卡则自动开卡";
        }

        TextView tvMsg = findViewById(R.id.tv_msg);
        tvMsg.setText(t + t2 + t3);
    }

    /**
     * The member row uses request code 999 and asks the search screen to return the chosen member,
     * which onActivityResult reads back.
     */
    private void initListener() {
        layoutPayment.setOnClickListener(this);
        layoutAddStyle.setOnClickListener(this);
        layoutOpencardSet.setOnClickListener(this);
        layoutTuijianren.setOnClickListener(this);
        chuzhikaLayout.setOnClickListener(this);
        tvOpenDate.setOnClickListener(this);
        tvUsebleDate.setOnClickListener(this);
        tvSendDate.setOnClickListener(this);
        layoutViper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SendVipCardActivity.this, ViperListFilterActivity.class);
                intent.putExtra("isSelectAndGoBack", true);
                intent.putExtra("isShowDataWhenKeyEmpty", false);
                SendVipCardActivity.this.startActivityForResult(intent, 999);
                overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
            }
        });
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        // The title bar's right text is the save action.
        addPlaceUserCard();
    }

    /**
     * Checks run in order, and the first failure shows its message and returns null, so
     * addPlaceUserCard simply stops. Keys are added as each check passes.
     */
    private Map<String, String> getParamsMap() {
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());

        if (StringUtil.isEmpty(receiveViper.puserId)) {
            showMsg("请选择会员");
            return null;
        }

        String term = etValidTerm.getText().toString().trim();

        if (TextUtils.isEmpty(term)) {
            showMsg("请输入有效期");
            return null;
        }

        // Text that is not an integer, such as "1.5", throws and is reported as invalid; zero and
        // negatives are rejected separately.
        try {
            if (Integer.valueOf(term) <= 0) {
                showMsg("有效期必须大于0");
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            showMsg("请输入正确的有效期");
            return null;
        }

        params.put("sValidTermNum", term);
        params.put("puserId", receiveViper.puserId);
        params.put("cardId", selectCard.id);
        if (selectedPaymentBean == null) {
            showMsg("请选择支付方式");
            return null;
        }

        // 积分抵扣
        if (switchCompat.isChecked()) {
            String point = edPoint.getText().toString();
            if (StringUtil.isEmpty(point)) {
                showMsg("请输入积分抵扣");
                return null;
            } else {
                params.put("convertPoint", point);
            }
        }
        // 积分赠送
        if (pointSet != null && pointSet.pointOpen.equals("1")) {
            params.put("givePoint", edGivePoint.getText().toString());
        } else {
            params.put("givePoint", "");
        }
        // 储值卡
        if (selectedPaymentBean.paymentName.equals("储值卡")) {
            if (czkBean == null) {
                showMsg("请选择储值卡");
                return null;
            } else {
                params.put("storedCardId", czkBean.userCardId);
            }
        }

        params.put("paymentId", selectedPaymentBean.id);
        // 实收金额、赠送金额、余额
        String paidMoney = edGetMoney.getText().toString();
        if (StringUtil.isEmpty(paidMoney)) {
            showMsg("请输入实付金额");
            return null;
        } else {
            params.put("paidMoney", paidMoney);
        }

        // Sent as typed, including an empty string when there is no discount.
        params.put("offerValue", edYouhui.getText().toString());
        // "2" records an old card, which the date checks below require. Any other label, the
        // initial one included, is sent as "1", a new card.
        params.put("sendOption", tvAddStyle.getText().toString().equals("录旧卡") ? "2" : "1");
        // 开卡时间
        OpenOptionEnum openOptionEnum = OpenOptionEnum.valueOfName(tvOpencardSet.getText().toString());
        params.put("openOption", openOptionEnum.getIndex());

        String openDate = tvOpenDate.getText().toString();
        String sendDate = tvSendDate.getText().toString();
        // A special opening time needs a picked open date.
        if (openOptionEnum == OpenOptionEnum.SPECIAL_TIME) {
            if (StringUtil.isEmpty(openDate)) {
                showMsg("请选择开卡时间");
                return null;
            } else {
                params.put("openDate", openDate);
            }
        }

        // An old card needs open, send and expiry dates; putting openDate again only rewrites the
        // same value.
        if (tvAddStyle.getText().toString().equals("录旧卡")) {
            if (StringUtil.isEmpty(openDate)) {
                showMsg("请选择开卡时间");
                return null;
            } else {
                params.put("openDate", openDate);
            }
            // 发卡时间
            if (StringUtil.isEmpty(sendDate)) {
                showMsg("请选择发卡时间");
                return null;
            }

            String overDate = tvUsebleDate.getText().toString();
            if (StringUtil.isEmpty(overDate)) {
                showMsg("请选择有效期时间");
                return null;
            } else {
                params.put("openDate", openDate);
                params.put("sendDate", sendDate);
                params.put("overDate", overDate);
            }

        }

        params.put("referrerUserId", selectStaffId); // 推荐人
        params.put("remark", edRemark.getText().toString());
        // The balance as shown, which already includes any discount added by detalWithAddGift.
        params.put("validValue", edBalance.getText().toString());
        return params;
    }

    private void addPlaceUserCard() {
        Map<String, String> params = getParamsMap();
        if (params == null) {
            return;
        }

        // The confirmation lists member, card and paid amount. It adds the balance with its unit
        // (次 for type 1, 元 otherwise) only when the balance row is visible, and the unit price
        // only when that label is visible.
        DataDisplayDialog dd = new DataDisplayDialog(this);
        dd.setTitle("发卡确认");
        dd.addItemData("会员姓名", tvViperName.getText().toString());
        dd.addItemData("会员卡", tvCardName.getText().toString());

        dd.addItemData( "实收金额", edGetMoney.getText().toString() + "元");

        if (layoutCardBalance.getVisibility() == View.VISIBLE) {
            if (selectCard.cardType.equals("1")) {
                dd.addItemData( "实际余额", edBalance.getText().toString() + "次");
            } else {
                dd.addItemData( "实际余额", edBalance.getText().toString() + "元");
            }
        }
        if (tvAveragePrice.getVisibility() == View.VISIBLE) {
            dd.addItemData("耗卡单价", tvAveragePrice.getText().toString().replace("耗卡单价", ""));
        }
        dd.showDialog();
        // Nothing is sent until the dialog is submitted; closing it otherwise leaves the form as
        // it is.
        dd.setDataDisplayListener(new DataDisplayListener() {
            @Override
            public void onSubmit(List<? extends DataDisplayBean> beans) {
                NetTools.shared().post(SendVipCardActivity.this, "placeUser.addPlaceUserCard", params, null, true, new FastResponseHandler() {
                    @Override
                    public void onSuccess(int statCode, JSONObject headers) {
                        endRefresh();
                        String s = headers.getString("retCode");
                        // Only retCode 200 navigates; any other code just ends the refresh. From a
                        // member with a mobile number, CLEAR_TOP with SINGLE_TOP returns to the
                        // member detail screen already in the stack. A member without one goes to
                        // the member list, and a direct issue goes to the all-cards screen.
                        if (s.equals("200")) {
                            if (isFromViperDetail) {
                                if (!StringUtil.isEmpty(receiveViper.userMobile)
                                        && receiveViper.userMobile != "") {
                                    Intent intent = new Intent(SendVipCardActivity.this, ViperDetailActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    startActivity(intent);
                                } else { // 没有会员手机号，则返回会员列表
                                    Intent intent = new Intent(SendVipCardActivity.this, ViperListActivityKT.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(SendVipCardActivity.this, AllVipCardActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statCode, String errMsg) {
                        endRefresh();
                    }
                });
            }
        });
    }

    // 获取支付方式
    private void getPaymentList(boolean isShow) {
        Map<String, String> params = new HashMap<>();
        NetTools.shared().post(SendVipCardActivity.this, "public.getPaymentList", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statCode, JSONObject headers) {
                endRefresh();
                String s = headers.getString("retCode");
                if (s.equals("200") && headers.containsKey("retData")) {
                    // The name list is rebuilt from scratch so it stays parallel to the new bean
                    // list.
                    paymentBeanList = JSON.parseArray(headers.getString("retData"), PaymentBean.class);
                    payments = new ArrayList<>();
                    for (PaymentBean bean : paymentBeanList) {
                        payments.add(bean.paymentName);
                    }

                    if (isShow && payments.size() > 0) {
                        showPayStyleSelect();
                    }
                }
            }

            @Override
            public void onFailure(int statCode, String errMsg) {
                endRefresh();
            }
        });
    }

    // 获取员工列表
    private void getStaffList(boolean isShow) {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", "");
        NetTools.shared().post(SendVipCardActivity.this, "place.getCoachList", params, null, true, new FastResponseHandler() {
             @Override
             public void onSuccess(int statCode, JSONObject headers) {
                 endRefresh();
                 String s = headers.getString("retCode");
                 if (s.equals("200") && headers.containsKey("retData")) {
                     tjrBeanList = JSON.parseArray(headers.getString("retData"), StaffBean.class);

                     if (isShow && !tjrBeanList.isEmpty()) {
                         showChooseStaffWindow();
                     }
                 }
             }

             @Override
             public void onFailure(int statCode, String errMsg) {
                 endRefresh();
             }
         }
        );
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_payment) {
            // 支付方式
            if (paymentBeanList != null && paymentBeanList.size() > 0) {
                showPayStyleSelect();
            } else {
                getPaymentList(true);
            }
        } else if (v.getId() == R.id.layout_add_style) {
            showAddStyleSelect();
            // 发送时间
        } else if (v.getId() == R.id.tv_send_date) {
            // curClickText tells the shared date dialog which field its result goes into.
            curClickText = tvSendDate;
            showTimeSelectior();
            // 开卡时间
        } else if (v.getId() == R.id.tv_open_date) {
            curClickText = tvOpenDate;
            showTimeSelectior();
            // 有效时间
        } else if (v.getId() == R.id.tv_usable_date) {
            curClickText = tvUsebleDate;
            showTimeSelectior();
        } else if (v.getId() == R.id.layout_opencard_set) {
            // 开卡设置
            OpenOptionDialog.showDialog(this, (p)->{
                tvOpencardSet.setText(p.getName());
                layoutOpenDate.setVisibility((p == OpenOptionEnum.SPECIAL_TIME) ? View.VISIBLE : View.GONE);
            });
        } else if (v.getId() == R.id.layout_tuijianren) {
            if (tjrBeanList != null && tjrBeanList.size() > 0) {
                showChooseStaffWindow();
            } else {
                getStaffList(true);
            }

        } else if (v.getId() == R.id.layout_choose_chizhuka) { // 选择储值卡
            // Uses request code 10; onActivityResult treats any OK result other than 999 as a
            // picked stored-value card.
            Intent intent = new Intent(SendVipCardActivity.this, ViperStoredCardSearchActivity.class);
            startActivityForResult(intent, 10);
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.ani_myani_1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 999) { // 选择会员
                ViperBean bean = (ViperBean) data.getSerializableExtra("viper");
                if (bean != null) {
                    receiveViper = bean;
                    setUserMsg();
                }
            } else {
                ViperCardBean cardBean = (ViperCardBean) data.getSerializableExtra("cardBean");
                czkBean = cardBean;
                String gender = "";
                // Gender "1" shows as male, any other non-empty value as female, and an empty one
                // as blank.
                if (!StringUtil.isEmpty(cardBean.gender)) {
                    gender = cardBean.gender.equals("1") ? "男" : "女";
                }

                String isLocal = cardBean.isOutside.equals("1") ? "外馆" : "本馆";
                // 姓名/性别/手机号/场馆/余额
                tvChuzhika.setText(cardBean.trueName + "/" + gender + "/" +
                        cardBean.userMobile + "/" + isLocal + "/" + cardBean.validValue);
            }
        }
    }

    /**
     * With no staff loaded it fetches with isShow true, and that request calls back here once the
     * list is non-empty. An empty server list opens nothing and does not loop. Each entry shows
     * name and mobile and carries employeId as its value.
     */
    private void showChooseStaffWindow() {
        if (tjrBeanList == null || tjrBeanList.isEmpty()) {
            getStaffList(true);
            return;
        }
        List<CommonBean> datas = new ArrayList<>();
        for (StaffBean item : tjrBeanList){
            CommonBean commonBean = new CommonBean(item.trueName + " " + item.userMobile, item.employeId);
            datas.add(commonBean);
        }

        PickerCommonWindow.shared().showWindow(this, datas, new PickerCommonWindow.OnObjectSelectedListener() {
            @Override
            public void onObjectSelected(CommonBean item, int index) {
                tvTuijianren.setText(item.text);
                selectStaffId = item.value;
            }
        });
    }

    /**
     * The picker is built once and reused. Its callback maps the picked name back to its bean
     * through the parallel lists, and picking "储值卡" relabels the amount and shows the stored-value
     * card row.
     */
    private void showPayStyleSelect() {
        if (payStylePicker == null) {
            payStylePicker = new PickerWindow(this, new PickerWindow.OnTextSelectedListener() {

                @Override
                public void onTextSelected(String item, int position) {
                    selectedPaymentBean = paymentBeanList.get(payments.indexOf(item));
                    tvPayment.setText(item);

                    TextView tvTip2 = findViewById(R.id.tip2);
                    tvTip2.setText(item.equals("储值卡") ? "储值卡支付金额" : "实收金额");
                    chuzhikaLayout.setVisibility(item.equals("储值卡") ? View.VISIBLE : View.GONE);
                }
            });
        }
        // The current names are passed each time, so a reloaded list is shown.
        payStylePicker.showData(payments);
    }
    
    /**
     * The picker and its two labels are created only once, so reopening does not duplicate the
     * entries. "发新卡" shows the open-setting row and hides the three date rows, and any other label
     * does the reverse.
     */
    private void showAddStyleSelect() {
        if (addStylePicker == null) {
            addStylePicker = new PickerWindow(this, new PickerWindow.OnTextSelectedListener() {

                @Override
                public void onTextSelected(String item, int position) {
                    tvAddStyle.setText(item);
                    layoutSendDate.setVisibility(item.equals("发新卡") ? View.GONE : View.VISIBLE);
                    layoutOpenDate.setVisibility(item.equals("发新卡") ? View.GONE : View.VISIBLE);
                    layoutUsableDate.setVisibility(item.equals("发新卡") ? View.GONE : View.VISIBLE);
                    layoutOpencardSet.setVisibility(item.equals("发新卡") ? View.VISIBLE : View.GONE);
                }
            });

            addStyleArray.add("发新卡");
            addStyleArray.add("录旧卡");
        }
        addStylePicker.showData(addStyleArray);
    }

    DatePickDialog dialog;
    private TextView curClickText;
    /**
     * One dialog is shared by the send, open and expiry date fields; curClickText, set just before
     * show, decides which field onSure fills.
     */
    private void showTimeSelectior() {

        if (dialog == null) {
            dialog = new DatePickDialog(this);
            //设置上下年分限制
            dialog.setYearLimt(5);
            //设置标题
            dialog.setTitle("选择时间");
            //设置类型
            dialog.setType(DateType.TYPE_YMD);
            //设置消息体的显示格式，日期格式
            dialog.setMessageFormat("yyyy-MM-dd");
            //设置选择回调
            dialog.setOnChangeLisener(null);
            dialog.setYearLimt(100);
            dialog.setStartDate(DateUtil.String2Date(DateUtil.getNextDay("yyyy-MM-dd", 0)));
            //设置点击确定按钮回调
            dialog.setOnSureLisener(new OnSureLisener() {
                @Override
                public void onSure(Date date) {
                    // Dates are written as yyyy-MM-dd, and getParamsMap sends these strings
                    // unchanged.
                    curClickText.setText(DateUtil.dateToStr(date, "yyyy-MM-dd"));
                }
            });
        }
        dialog.show();
    }

    // 处理和积分抵扣有关的事
    private void dealWithMoney() {
        // Called from bindCardData and from the keyboard-close handler after the deduction field
        // is edited.
        if (selectCard == null) {
            return;
        }
        Double diyong_money = 0.0;
        String point = edPoint.getText().toString();
        if (pointSet != null) {
            if (pointSet.pointOpen.equals("1") && !StringUtil.isEmpty(point)) {
                Double pointOutVal = Double.valueOf(pointSet.pointOutVal); // 可抵扣x积分
                Double pointOutRmb = Double.valueOf(pointSet.pointOutRmb); //为y元
                // Example: pointOutVal 100 and pointOutRmb 1 with 250 points give 2.5; a price of
                // "100" then yields "97.5". Without enabled points or with an empty input the
                // deduction is zero.
                diyong_money = Double.valueOf(point) * pointOutRmb / pointOutVal;
            }
        }

        Double real_money = Double.valueOf(selectCard.priceNum) - diyong_money;
        // 实收金额
        edGetMoney.setText(String.valueOf(Math.max(real_money, 0.0)));
        // Points to give are then recalculated from the new paid amount.
        dealWithPoint();
    }

    // 处理和积分赠送有关的事
    private void dealWithPoint()
    {
        String money = edGetMoney.getText().toString();
        // An empty amount or a lone "." would make Double.valueOf throw, so both are skipped.
        if (StringUtil.isEmpty(money) || money.equals(".")) {
            return;
        }

        if (pointSet != null) {
            Double money_d = Double.valueOf(money);
            double pointEnterVal = Double.valueOf(pointSet.pointEnterVal); // 可获得x积分
            double pointEnterRmb = Double.valueOf(pointSet.pointEnterRmb); //为y元
            Double point_val = 0.0;
            // Example: paid 97.5 at 1 point per 10 yuan gives 9.75, which %.0f rounds to "10". A
            // zero in either rate gives 0 points and avoids dividing by zero.
            if (pointEnterVal != 0 && pointEnterRmb != 0) {
                point_val = money_d * pointEnterVal / pointEnterRmb;
            }

            edGivePoint.setText(String.format("%.0f", point_val));
        }
    }

    /**
     * Adds the discount value to the current balance for count cards (type 1) and stored-value
     * cards (type 3), replacing any discount added before. For example, a balance of 10 with a
     * discount of 2 becomes "12.0", and changing the discount to 3 then gives "13.0". For types
     * 2 and 4 the balance is only rewritten in its parsed form.
     */
    private void detalWithAddGift() {
        // Called from the keyboard-close handler after the discount field was edited.
        if (selectCard == null) {
            return;
        }

        String balanceS = edBalance.getText().toString();
        String giftS = edYouhui.getText().toString();
        Double balance = 0.0;
        if (!StringUtil.isEmpty(balanceS)) {
            balance = Double.valueOf(balanceS);
        }
        Double gift = 0.0;
        if ((selectCard.cardType.equals("1") || selectCard.cardType.equals("3")) && !StringUtil.isEmpty(giftS)) {
            gift = Double.valueOf(giftS);
        }
        balance += gift - appliedGift;
        appliedGift = gift;

        edBalance.setText(String.valueOf(balance));
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
    
    // 获取积分设置信息
    private void getPoint() {
        Map<String, String> params = new HashMap<>();
        // The brand id is read from the current place values.
        params.put("brandId", MyApplication.getPlaceValue("brandId"));
        NetTools.shared().post(this, "brand.getPoint", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statCode, JSONObject headers) {
                endRefresh();
                String s = headers.getString("retCode");

                if (s.equals("200") && headers.containsKey("retData")) {
                    pointSet = JSON.parseObject(headers.getString("retData"), BrandPointBean.class);
                    // When enabled, the switch and the given-points rows are shown together with
                    // the earning rule and the deduction ratio. For example, 100 points for 1 yuan
                    // shows a per-point value of 0.01.
                    if (pointSet.pointOpen.equals("1")) {
                        layoutPointSwitch.setVisibility(View.VISIBLE);
                        layoutGetPoint.setVisibility(View.VISIBLE);
                        tvGetPoint.setVisibility(View.VISIBLE);
                        tvGetPoint.setText("每消费" + pointSet.pointEnterRmb +
                                "元 获取" + pointSet.pointEnterVal + "积分");
                        tvPointValue.setText(String.format("抵扣积分比例 %s积分：%s元  1积分价值%.2f元",
                                pointSet.pointOutVal, pointSet.pointOutRmb,
                                Double.valueOf(Double.valueOf(pointSet.pointOutRmb) / Double.valueOf(pointSet.pointOutVal))));

                        // bindCardData ran before the settings arrived, so the points to give are
                        // filled in now from the current paid amount.
                        dealWithPoint();

                    } else {
                        layoutGetPoint.setVisibility(View.GONE);
                        layoutGetPoint.setVisibility(View.GONE);
                        layoutPointSwitch.setVisibility(View.GONE);
                        tvGetPoint.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int statCode, String errMsg) {
                endRefresh();
                // On failure a message is shown and goPop is called.
                showMsg("获取积分设置失败");
                goPop();
            }
        });
    }
}
