/*
 * Moves a member's card onto another card type, with the old card's last paid money offered as the
 * amount carried over. The new card and the payment method are picked from lists that are loaded
 * on first tap and then cached. Choosing a card copies its id, type and price into the shared
 * request bean and fills the value field, which stays editable. On 保存 the screen requires a chosen
 * card, copies the text fields and the place, member and operator ids into the bean, and then
 * requires paid money and a payment method. The bean is flattened with fastjson and posted to
 * placeUserCard.setCardUpgrade, and a 200 retCode ends the screen with RESULT_OK.
 */
package com.pritatec.mlmanager.module.home.vip.operateCard;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.CardNameBean;
import com.pritatec.mlmanager.bean.PaymentBean;
import com.pritatec.mlmanager.bean.ViperCardBean;
import com.pritatec.mlmanager.bean.requestBean.CardUpgradeRequestBean;
import com.pritatec.mlmanager.customview.PickerWindow;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//卡升级：把会员卡换成另一种卡，原卡剩余价值可抵扣
public class CardUpgradeActivity extends BaseActivity {

    ViperCardBean cardBean;
    private TextView tvOldCard, tvNewCard, tvPayment;
    private EditText edValidValue, edOldCashMoney, edPaidMoney, edRemark;
    private PickerWindow cardPicker, payStylePicker;
    private List<CardNameBean> cardList;
    private List<PaymentBean> paymentBeanList;
    /**
     * Shared by both pickers and the save step: changeCardId, changeCardType, priceNum and
     * paymentId are set only by the pickers, and the other fields are set on save.
     */
    private final CardUpgradeRequestBean requestBean = new CardUpgradeRequestBean();
    private CardRequestManager requestManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_upgrade);
        cardBean = (ViperCardBean) getIntent().getSerializableExtra("cardBean");
        requestManager = new CardRequestManager(this);
        initTitleAndRightText("卡升级", "保存");
        tvOldCard = findViewById(R.id.tv_old_card);
        tvNewCard = findViewById(R.id.tv_new_card);
        tvPayment = findViewById(R.id.tv_payment);
        edValidValue = findViewById(R.id.ed_valid_value);
        edOldCashMoney = findViewById(R.id.ed_old_cash_money);
        edPaidMoney = findViewById(R.id.ed_paid_money);
        edRemark = findViewById(R.id.ed_remark);
        tvOldCard.setText(cardBean.cardName + "（" + StringUtil.nullToEmpty(cardBean.validValue) + "）");
        // The old card's last paid money is the default carried-over amount. The operator can
        // overwrite it, and the edited text is what is sent as oldCashMoney.
        edOldCashMoney.setText(cardBean.lastPaidMoney);
        tvNewCard.setOnClickListener(v -> showCardSelect());
        tvPayment.setOnClickListener(v -> showPayStyleSelect());
    }

    @SuppressWarnings("unchecked")
    private void showCardSelect() {
        // Same lazy load as the payment list: the first tap fetches the card list, and the
        // callback stores it and re-enters this method to show the picker.
        if (cardList == null) {
            requestManager.getViperCardList(data -> {
                cardList = (List<CardNameBean>) data;
                showCardSelect();
            });
            return;
        }
        List<String> names = new ArrayList<>();
        for (CardNameBean bean : cardList) {
            names.add(bean.cardName);
        }
        if (cardPicker == null) {
            // Picking a card overwrites edValidValue with that card's default value, so a number
            // typed before picking again is lost. priceNum comes only from the picked card and has
            // no field on this screen.
            cardPicker = new PickerWindow(this, (result, position) -> {
                CardNameBean bean = cardList.get(position);
                tvNewCard.setText(result);
                requestBean.changeCardId = bean.id;
                requestBean.changeCardType = bean.cardType;
                requestBean.priceNum = bean.priceNum;
                edValidValue.setText(bean.validValue);
            });
        }
        cardPicker.showData(names);
    }

    @SuppressWarnings("unchecked")
    private void showPayStyleSelect() {
        // Fetched once through CardRequestManager and then cached. The picker's position indexes
        // the same list the names were built from.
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
        // The card check runs before anything is copied, so without a chosen card the bean is left
        // untouched.
        if (StringUtil.isEmpty(requestBean.changeCardId)) {
            showMsg("请选择升级后的卡");
            return;
        }
        requestBean.puserId = cardBean.puserId;
        requestBean.placeId = MyApplication.getPlaceId();
        requestBean.userCardId = cardBean.userCardId;
        requestBean.validValue = edValidValue.getText().toString().trim();
        requestBean.oldCashMoney = edOldCashMoney.getText().toString().trim();
        requestBean.paidMoney = edPaidMoney.getText().toString().trim();
        requestBean.remark = edRemark.getText().toString();
        requestBean.operateUserId = MyApplication.getUserId_2();
        // validValue and oldCashMoney may be empty; only paid money and the payment method block
        // the save.
        if (StringUtil.isEmpty(requestBean.paidMoney)) {
            showMsg("请输入实付金额");
            return;
        }
        if (StringUtil.isEmpty(requestBean.paymentId)) {
            showMsg("请选择付款方式");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Unlike the renew screen, placeId and puserId are already set on the bean, so the
        // flattened map is posted with nothing added.
        JSONObject obj = (JSONObject) JSON.toJSON(requestBean);
        for (String key : obj.keySet()) {
            map.put(key, obj.getString(key));
        }
        NetTools.shared().post(this, "placeUserCard.setCardUpgrade", map, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Any code other than "200" leaves the screen open with all input kept.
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
