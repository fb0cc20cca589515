/*
 * Renews a member's card, taking the card from the "cardBean" extra and showing its name and
 * current over date. The operator can pick a new over date and a payment method, and can type the
 * added value, price, paid money and remark. Picking a payment method writes its id into the
 * shared request bean at once. The text fields are copied into the bean only when 保存 is pressed.
 * The bean is then flattened through fastjson into a string map, placeId and puserId are added,
 * and the map is posted to placeUserCard.setCardRenew, where a 200 retCode ends the screen with
 * RESULT_OK.
 */
package com.pritatec.mlmanager.module.home.vip.operateCard;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.bean.DateType;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.PaymentBean;
import com.pritatec.mlmanager.bean.ViperCardBean;
import com.pritatec.mlmanager.bean.requestBean.XukaRequestBean;
import com.pritatec.mlmanager.customview.PickerWindow;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

//续卡
public class CardRenewActivity extends BaseActivity {

    /**
     * Set once in onCreate from the intent, and later steps read its cardName, overDate, cardType,
     * userCardId and puserId, so the caller must always put a ViperCardBean under "cardBean".
     */
    ViperCardBean cardBean;
    private TextView tvCardName, tvOverDate, tvPayment;
    private EditText edValidValue, edPriceNum, edPaidMoney, edRemark;
    private PickerWindow payStylePicker;
    private List<PaymentBean> paymentBeanList;
    /**
     * One bean serves the whole screen: the payment picker writes paymentId into it when a method
     * is picked, and onRightTextClick fills the rest, so a chosen payment method survives a save
     * that failed validation.
     */
    private final XukaRequestBean requestBean = new XukaRequestBean();
    private CardRequestManager requestManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_renew);
        cardBean = (ViperCardBean) getIntent().getSerializableExtra("cardBean");
        requestManager = new CardRequestManager(this);
        initTitleAndRightText("续卡", "保存");
        tvCardName = findViewById(R.id.tv_card_name);
        tvOverDate = findViewById(R.id.tv_over_date);
        tvPayment = findViewById(R.id.tv_payment);
        edValidValue = findViewById(R.id.ed_valid_value);
        edPriceNum = findViewById(R.id.ed_price_num);
        edPaidMoney = findViewById(R.id.ed_paid_money);
        edRemark = findViewById(R.id.ed_remark);
        tvCardName.setText(cardBean.cardName);
        // The card's current over date is the starting value, so saving without opening the date
        // picker sends that same date back as validDate.
        tvOverDate.setText(cardBean.overDate);
        // 1、次卡 3、余额卡 add to the balance; other cards only get a new over date.
        findViewById(R.id.layout_valid_value).setVisibility("1".equals(cardBean.cardType) || "3".equals(cardBean.cardType) ? View.VISIBLE : View.GONE);
        tvOverDate.setOnClickListener(v -> showTimeSelect());
        tvPayment.setOnClickListener(v -> showPayStyleSelect());
    }

    private void showTimeSelect() {
        DatePickDialog dialog = new DatePickDialog(this);
        dialog.setYearLimt(10);
        dialog.setTitle("选择到期日期");
        dialog.setType(DateType.TYPE_YMD);
        dialog.setMessageFormat("yyyy-MM-dd");
        // The picked date replaces the label text in yyyy-MM-dd form, and onRightTextClick sends
        // that text unchanged as validDate.
        dialog.setOnSureLisener(date -> tvOverDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)));
        dialog.show();
    }

    @SuppressWarnings("unchecked")
    private void showPayStyleSelect() {
        // Lazy load: the first tap fetches the payment list through CardRequestManager, and the
        // callback stores it and calls this method again, which now passes the null check and
        // opens the picker. Later taps reuse the cached list.
        if (paymentBeanList == null) {
            requestManager.getPaymentList(data -> {
                paymentBeanList = (List<PaymentBean>) data;
                showPayStyleSelect();
            });
            return;
        }
        List<String> names = new ArrayList<>();
        for (PaymentBean bean : paymentBeanList) {
            names.add(bean.paymentName);
        }
        // The picker is built once. Its callback indexes paymentBeanList by the picked position,
        // which lines up with the shown names because names is built from that same list in order.
        if (payStylePicker == null) {
            payStylePicker = new PickerWindow(this, (result, position) -> {
                tvPayment.setText(result);
                requestBean.paymentId = paymentBeanList.get(position).id;
            });
        }
        payStylePicker.showData(names);
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        // Every field is copied into the bean before any check runs, so a rejected save still
        // leaves the bean holding the latest input. validValue and priceNum may be empty; only the
        // date, paid money and payment method block the save.
        requestBean.userCardId = cardBean.userCardId;
        requestBean.validDate = tvOverDate.getText().toString();
        requestBean.validValue = edValidValue.getText().toString().trim();
        requestBean.priceNum = edPriceNum.getText().toString().trim();
        requestBean.paidMoney = edPaidMoney.getText().toString().trim();
        requestBean.remark = edRemark.getText().toString();
        requestBean.operateUserId = MyApplication.getUserId_2();
        if (StringUtil.isEmpty(requestBean.validDate)) {
            showMsg("请选择到期日期");
            return;
        }
        if (StringUtil.isEmpty(requestBean.paidMoney)) {
            showMsg("请输入实付金额");
            return;
        }
        if (StringUtil.isEmpty(requestBean.paymentId)) {
            showMsg("请选择付款方式");
            return;
        }
        Map<String, String> map = new HashMap<>();
        JSONObject obj = (JSONObject) JSON.toJSON(requestBean);
        for (String key : obj.keySet()) {
            map.put(key, obj.getString(key));
        }
        // placeId and puserId are put after the copy loop, so they replace any keys of the same
        // name that came from the bean.
        map.put("placeId", MyApplication.getPlaceId());
        map.put("puserId", cardBean.puserId);
        NetTools.shared().post(this, "placeUserCard.setCardRenew", map, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Only retCode "200" closes the screen; any other code leaves it open with all
                // input kept.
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
