/*
 * Shows an order taken from the "order" intent extra and, from the right title button, asks the
 * server to set that order's status to "2", returning RESULT_OK only when the server accepts.
 * Payment methods are fetched lazily from "public.getPaymentList" on the first tap of the payment
 * row and cached as beans with a parallel list of their names. They are offered through a
 * PickerWindow, and picking one shows its name and stores its id in paymentId. onCreate must read
 * orderBean before initView, because initView fills the text fields from it.
 */
package com.pritatec.mlmanager.module.superShop.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.OrderBean;
import com.pritatec.mlmanager.bean.PaymentBean;
import com.pritatec.mlmanager.customview.PickerWindow;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderPayActivity extends BaseActivity {
    private TextView tvOrder, tvName, tvPoint, tvPrice, tvPayment;
    private RelativeLayout layoutPayment;


    /**
     * Filled only by a successful getPaymentList response; stays null until then.
     */
    private List<PaymentBean> paymentBeanList;

    private PickerWindow payStylePicker;
    private String paymentId;
    /**
     * Read from the intent in onCreate before initView, which dereferences it for the four text
     * fields.
     */
    private OrderBean orderBean;
    /**
     * Built in the same order as paymentBeanList, so an index in one is valid in the other.
     */
    private List<String> payments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        initTitleAndRightText("立即兑换","保存");
        orderBean = (OrderBean) getIntent().getSerializableExtra("order");
        initView();
    }

    private void initView(){
        tvOrder = findViewById(R.id.tv_order);
        tvName = findViewById(R.id.tv_name);
        tvPoint = findViewById(R.id.tv_point);
        tvPrice = findViewById(R.id.tv_price);
        layoutPayment = findViewById(R.id.layout_payment);
        layoutPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a cached list the picker opens at once; otherwise the list is fetched first
                // and the picker opens when it arrives.
                if (paymentBeanList != null && paymentBeanList.size() > 0){
                    showPayStyleSelect();
                }else {
                    getPaymentList(true);
                }
            }
        });
        tvPayment = findViewById(R.id.tv_payment);
        tvOrder.setText(orderBean.orderSn);
        tvName.setText(orderBean.trueName);
        tvPoint.setText(orderBean.paidPoints);
        tvPrice.setText(orderBean.paidMoney);
    }

    /**
     * isShow decides whether the picker opens after a successful load. endRefresh runs on both
     * success and failure, and a non-"200" code or a missing retData leaves the cached lists as
     * they were.
     */
    private void getPaymentList(boolean isShow){
        HashMap<String, String> map = new HashMap<>();
        NetTools.shared().post(this, "public.getPaymentList", map,  null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                endRefresh();
                String rspCode = response.getString("retCode");
                if (rspCode.equals("200")) {
                    if (response.containsKey("retData")) {
                        paymentBeanList = JSON.parseArray(response.getString("retData"), PaymentBean.class);
                        // Rebuilt on every load so the names stay aligned with the freshly parsed
                        // beans.
                        payments = new ArrayList<>();
                        for (PaymentBean bean: paymentBeanList){
                            payments.add(bean.paymentName);
                        }
                        if (isShow){
                            // An empty list from the server opens nothing.
                            if (payments.size() > 0) {
                                showPayStyleSelect();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                endRefresh();
            }
        });
    }

    private void showPayStyleSelect() {
        // If the names are not loaded yet, loading is started with isShow true, so the picker
        // comes back here once data exists.
        if (payments == null || payments.isEmpty()) {
            getPaymentList(true);
            return;
        }
        // The picker is created once and reused; only its data is refreshed on each call.
        if (payStylePicker == null) {
            payStylePicker = new PickerWindow(this, new PickerWindow.OnTextSelectedListener() {
                @Override
                public void onTextSelected(String text, int position) {
                    // The chosen text is mapped back to its index through payments. With duplicate
                    // names, indexOf returns the first match, so every duplicate resolves to the
                    // first bean of that name.
                    PaymentBean paymentBean = paymentBeanList.get(payments.indexOf(text));
                    tvPayment.setText(text);
                    paymentId = paymentBean.id;
                }
            });
        }
        payStylePicker.showData(payments);
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        convertOrder();
    }

    private void convertOrder(){
        Map<String, String> params = new HashMap<>();
        // The request carries the fixed status "2" and the order id.
        params.put("status", "2");
        params.put("orderId", orderBean.id);
        NetTools.shared().post(this, "placeShop.updateOrderStatus", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                String rspCode = response.getString("retCode");
                if (rspCode.equals("200")) {
                    // The caller sees RESULT_OK only on retCode "200" (its lists reload on it); failure
                    // leaves the screen open.
                    setResult(RESULT_OK, new Intent());
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }
}
