/*
 * Lets the user complete the exchange for one seckill order, passed as the "order" extra, and
 * shows its number, name, pay state and paid amount. Payment methods are fetched on the first tap
 * of the payment row and then chosen from a picker that is built once and reused. Saving posts
 * status "2" for the order, and on a 200 code returns result 2000 and closes.
 */
package com.pritatec.mlmanager.module.home.secondKill;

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

public class SecondKillPayActivity extends BaseActivity {
    private TextView tvOrder;
    private TextView tvName;
    private TextView tvStatus;
    private TextView tvPrice;

    private RelativeLayout layoutPayment;
    private TextView tvPayment;

    /**
     * Read by initView and convertOrder, so the "order" extra must be present.
     */
    private OrderBean orderBean;
    /**
     * paymentBeanList and payments are parallel lists in the same order; payments holds the names
     * shown in the picker.
     */
    private List<PaymentBean> paymentBeanList;
    private List<String> payments;
    /**
     * Id of the payment method last chosen in the picker.
     */
    private String paymentId;
    private PickerWindow payStylePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_second_kill_pay);
        initTitleAndRightText("立即兑换", "保存");

        // Must be set before initView, which reads its fields.
        orderBean = (OrderBean) getIntent().getSerializableExtra("order");

        initView();
    }

    private void initView() {
        tvOrder = findViewById(R.id.tv_order);
        tvName = findViewById(R.id.tv_name);
        tvStatus = findViewById(R.id.tv_status);
        tvPrice = findViewById(R.id.tv_price);
        layoutPayment = findViewById(R.id.layout_payment);
        // The first tap fetches the list and opens the picker when it arrives, and later taps open
        // it directly.
        layoutPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paymentBeanList != null && paymentBeanList.size()>0) {
                    showPayStyleSelect();
                } else {
                    getPaymentList(true);
                }
            }
        });

        tvPayment = findViewById(R.id.tv_payment);

        tvOrder.setText(orderBean.orderSn);
        tvName.setText(orderBean.trueName);
        tvStatus.setText(orderBean.payStr);
        tvPrice.setText(orderBean.paidMoney);
    }


    /**
     * isSelect decides whether the picker opens once the list arrives. The request sends no
     * parameters.
     */
    private void getPaymentList(boolean isSelect) {
        HashMap<String, String> params = new HashMap();

        NetTools.shared().post(this, "public.getPaymentList", params, null,
                true,
                new FastResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject jo) {
                        endRefresh();

                        // Needs both a 200 code and retData; otherwise both lists keep their
                        // previous values.
                        if (jo.getString("retCode").equals("200") && jo.containsKey("retData")) {
                            paymentBeanList = JSON.parseArray(jo.getString("retData"), PaymentBean.class);

                            // Rebuilt on each fetch in the same order as paymentBeanList, which
                            // the index lookup in the picker relies on.
                            payments = new ArrayList<>();
                            for (PaymentBean paymentBean : paymentBeanList) {
                                payments.add(paymentBean.paymentName);
                            }

                            if (isSelect && payments.size() > 0) {
                                showPayStyleSelect();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String string) {
                        endRefresh();
                    }
                });
    }
    private void showPayStyleSelect() {
        // If the names are not loaded yet, this fetches them, and the response calls back here
        // with the list filled.
        if (payments == null || payments.isEmpty()) {
            getPaymentList(true);
        } else {
            if (payStylePicker == null) {
                payStylePicker = new PickerWindow(this, new PickerWindow.OnTextSelectedListener() {
                    @Override
                    public void onTextSelected(final String text, int i) {
                        // Maps the chosen name back to its bean by position; for example, with
                        // names ["A","B"], choosing "B" gives index 1. Duplicate names resolve to
                        // the first match.
                        PaymentBean selectBean = paymentBeanList.get(payments.indexOf(text));

                        tvPayment.setText(text);
                        paymentId = selectBean.id;
                    }
                });
            }
            payStylePicker.showData(payments);
        }
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        convertOrder();
    }

    /**
     * Sends status "2" for this order. Only a 200 code sets result 2000 and finishes; other codes
     * and failures leave the screen open.
     */
    private void convertOrder() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("status", "2");
        params.put("orderId", orderBean.id);

        NetTools.shared().post(this, "place.activeSeckillUpdateOrderStatus", params,
                null,
                true, new FastResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject jo) {
                        if (jo.getString("retCode").equals("200")) {
                            setResult(2000);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {

                    }
                });
    }
}
