/*
 * Issues a course-combination card to a member. The card ("card") and an optional recipient
 * ("viper") come from the intent, and the card's setmealList feeds the adapter. Editing a row
 * reports a new total through the amount listener, which overwrites the paid-amount field. The
 * recipient can be changed by picking from ViperListFilterActivity, handled in onActivityResult.
 * The payment method comes from a list fetched once and cached. Confirming checks recipient, paid
 * amount and payment, then posts the card with the edited rows as JSON.
 */
package com.pritatec.mlmanager.module.home.vip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.CardNameBean;
import com.pritatec.mlmanager.bean.PaymentBean;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.customview.PickerWindow;
import com.pritatec.mlmanager.module.home.vip.adapter.SendCourseCombineAdapter;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发课程组合卡：每个组合的余额和金额可改，实付默认为各组合金额之和
 */
public class SendCourseCombineActivity extends BaseActivity {

    /**
     * Must be passed: its cardName and setmealList are read in onCreate.
     */
    private CardNameBean card;
    /**
     * May be null. Confirming is refused until a member with a puserId is set.
     */
    private ViperBean receiveViper;
    private TextView tvViper, tvCardName, tvPayment;
    private EditText edPaidMoney, edRemark;
    private SendCourseCombineAdapter mAdapter;
    private PickerWindow payStylePicker;
    /**
     * Null until first fetched; after that the picker reuses it without a network call.
     */
    private List<PaymentBean> paymentBeanList;
    /**
     * Set only by the picker, from the entry at the same position as the picked name.
     */
    private String paymentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_course_combine);
        card = (CardNameBean) getIntent().getSerializableExtra("card");
        receiveViper = (ViperBean) getIntent().getSerializableExtra("viper");
        initTitleAndRightText("发卡", "确定");
        tvViper = findViewById(R.id.tv_viper);
        tvCardName = findViewById(R.id.tv_card_name);
        tvPayment = findViewById(R.id.tv_payment);
        edPaidMoney = findViewById(R.id.ed_paid_money);
        edRemark = findViewById(R.id.ed_remark);
        tvCardName.setText(card.cardName);
        setViper();
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SendCourseCombineAdapter();
        mAdapter.bindToRecyclerView(recyclerView);
        // Any row change replaces the paid amount, so a manually typed value is overwritten by the
        // next row edit.
        mAdapter.setOnAmountChangedListener(amountStr -> edPaidMoney.setText(amountStr));
        mAdapter.setNewData(card.setmealList);
        // Fills the paid amount with the adapter's total for the starting rows.
        edPaidMoney.setText(String.valueOf(mAdapter.getTotalAmount()));
        tvViper.setOnClickListener(v -> {
            Intent intent = new Intent(SendCourseCombineActivity.this, ViperListFilterActivity.class);
            intent.putExtra("isSelectAndGoBack", true);
            intent.putExtra("isShowDataWhenKeyEmpty", false);
            // The chosen member comes back through onActivityResult under this same request code.
            startActivityForResult(intent, 999);
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
        });
        tvPayment.setOnClickListener(v -> showPayStyleSelect());
    }

    private void setViper() {
        // A member without a puserId is not shown, matching the check made on confirm.
        if (receiveViper != null && !StringUtil.isEmpty(receiveViper.puserId)) {
            tvViper.setText(receiveViper.trueName);
        }
    }

    private void showPayStyleSelect() {
        // The first tap fetches the list and then calls itself again so the picker opens with the
        // loaded names. After a failure or a non-200 answer the list stays null, and the next tap
        // tries again.
        if (paymentBeanList == null) {
            NetTools.shared().post(this, "public.getPaymentList", new HashMap<>(), null, true, new FastResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                        paymentBeanList = JSON.parseArray(response.getString("retData"), PaymentBean.class);
                        showPayStyleSelect();
                    }
                }

                @Override
                public void onFailure(int statusCode, String errorMsg) {
                }
            });
            return;
        }
        List<String> names = new ArrayList<>();
        for (PaymentBean bean : paymentBeanList) {
            names.add(bean.paymentName);
        }
        if (payStylePicker == null) {
            // Created once. Its callback indexes paymentBeanList by the picked position, which
            // works because names are built in the same order.
            payStylePicker = new PickerWindow(this, (result, position) -> {
                tvPayment.setText(result);
                paymentId = paymentBeanList.get(position).id;
            });
        }
        payStylePicker.showData(names);
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        if (receiveViper == null || StringUtil.isEmpty(receiveViper.puserId)) {
            showMsg("请选择会员");
            return;
        }
        // The paid amount is only checked for being non-empty here; it is not parsed.
        String paidMoney = edPaidMoney.getText().toString().trim();
        if (StringUtil.isEmpty(paidMoney)) {
            showMsg("请输入实付金额");
            return;
        }
        if (StringUtil.isEmpty(paymentId)) {
            showMsg("请选择支付方式");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("puserId", receiveViper.puserId);
        params.put("cardId", card.id);
        // Sends the adapter's current rows, including any edits, serialized with fastjson.
        params.put("setmealList", JSON.toJSONString(mAdapter.getData()));
        params.put("paidMoney", paidMoney);
        params.put("paymentId", paymentId);
        // The send option is always "1".
        params.put("sendOption", "1");
        params.put("remark", edRemark.getText().toString());
        params.put("operateUserId", MyApplication.getUserId_2());
        NetTools.shared().post(this, "placeUser.addPlaceUserCard", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    showMsg("发卡成功");
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for this request code that carries a "viper" replaces the recipient;
        // cancelling keeps the current one.
        if (resultCode == RESULT_OK && requestCode == 999 && data != null) {
            ViperBean bean = (ViperBean) data.getSerializableExtra("viper");
            if (bean != null) {
                receiveViper = bean;
                setViper();
            }
        }
    }
}
