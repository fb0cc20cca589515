/*
 * Lets staff return ("退卡") a member card passed in as the "cardBean" extra, by sending a refund
 * amount, a payment method and a remark to the server. On creation it prefetches the
 * payment-method list without showing anything, so the first tap on the payment row can open the
 * picker at once. If that list is still missing, the tap requests it again and the picker opens
 * from the response. The right-hand "保存" button calls setCardStop, which checks the amount and the
 * chosen payment id before sending the give-back request, and closes with RESULT_OK on success.
 */
package com.pritatec.mlmanager.module.home.vip.operateCard;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.PaymentBean;
import com.pritatec.mlmanager.bean.ViperCardBean;
import com.pritatec.mlmanager.customview.PickerWindow;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//退卡
public class CardCancelActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Card supplied by the caller; its puserId and userCardId identify the card in the give-back
     * request.
     */
    ViperCardBean cardBean;
    private TextView tvDate;
    DatePickDialog dialog;
    private RelativeLayout layoutDate;
    private EditText edRemark;
    private EditText edAmount;
    private TextView tvPayment;
    private RelativeLayout layoutPayment;
    private LinearLayout layoutBottom;
    private PickerWindow payStylePicker;
    /**
     * Names taken from paymentBeanList in the same order, so a picker position indexes straight
     * back into paymentBeanList; both stay null until a list request succeeds.
     */
    private List<String> payments;
    private List<PaymentBean> paymentBeanList;
    /**
     * Set only by a picker selection; setCardStop will not submit while it is empty.
     */
    private String paymentId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_card);
        cardBean = (ViperCardBean) getIntent().getSerializableExtra("cardBean");
        initView();
        initTitleAndRightText("退卡","保存");
        // show=false only fills the lists here, so a failed or slow request shows nothing and the
        // payment row simply fetches again when tapped.
        getPaymentList(false);
    }

    private void initView() {
        edRemark=findViewById(R.id.ed_remark);
        tvDate=findViewById(R.id.tv_date);
        layoutDate=findViewById(R.id.layout_date);
        layoutDate.setOnClickListener(this);
        edAmount=findViewById(R.id.ed_amount);
        tvPayment=findViewById(R.id.tv_payment);
        layoutPayment=findViewById(R.id.layout_payment);
        layoutPayment.setOnClickListener(this);
        layoutBottom=findViewById(R.id.layout_bottom);
        tvDate.setText(cardBean.lastPaidMoney);
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        setCardStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_payment:
                showPayStyleSelect();
                break;
        }
    }

    /**
     * Posts an empty parameter map; endRefresh runs on both success and failure so a loading state
     * never stays up whatever the outcome.
     */
    private void getPaymentList(boolean show){
        HashMap<String, String> map = new HashMap<>();
        NetTools.shared().post(this, "public.getPaymentList", map, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                endRefresh();
                if (response.getString("retCode").equals("200")) {
                    if (response.containsKey("retData")) {
                        paymentBeanList = JSON.parseArray(response.getString("retData"), PaymentBean.class);
                        payments = new ArrayList<>();
                        for (PaymentBean bean:paymentBeanList){
                            payments.add(bean.paymentName);
                        }
                        // The size check prevents a loop: with an empty server list,
                        // showPayStyleSelect would call straight back into getPaymentList(true).
                        if (show&&payments.size()>0){
                            showPayStyleSelect();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                endRefresh();
            }
        });
    }


    private void showPayStyleSelect() {
        // When the list is absent this fetches it with show=true and returns; the success callback
        // re-enters this method once names exist.
        if (payments==null||payments.isEmpty()){
            getPaymentList(true);
            return;
        }
        // The picker is built once and reused; its listener reads paymentBeanList when a selection
        // is made, so it matches by position even after the list is fetched again.
        if (payStylePicker == null) {
            payStylePicker = new PickerWindow(this, new PickerWindow.OnTextSelectedListener() {
                @Override
                public void onTextSelected(String result, int position) {
                    PaymentBean bean=paymentBeanList.get(position);
                    tvPayment.setText(result);
                    paymentId=bean.id;
                }
            });
        }
        payStylePicker.showData(payments);
    }

    /**
     * Builds the date dialog lazily on first use and reuses it afterwards, so the settings below
     * run only once.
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
            dialog.setMessageFormat("yyyy-MM-dd HH:mm");
            //设置选择回调
            dialog.setOnChangeLisener(null);
            // This replaces the earlier limit of 5, since both calls configure the same dialog
            // before it is shown.
            dialog.setYearLimt(100);
            dialog.setStartDate(DateUtil.String2Date(DateUtil.getNextDay("yyyy-MM-dd HH:mm:ss", 0)));
            // Attached only when the dialog is created, so every later confirmation writes into
            // tvDate as yyyy-MM-dd.
            dialog.setOnSureLisener(new OnSureLisener() {
                @Override
                public void onSure(Date date) {
                    tvDate.setText(DateUtil.dateToStr(date, "yyyy-MM-dd"));
                }
            });
        }
        dialog.show();
    }

    /**
     * Checks run in order, amount first and then payment method; on the first miss a message is
     * shown and nothing is sent, so with neither filled the user sees only the amount prompt.
     */
    public void setCardStop() {
        Map<String, String> map = new HashMap<>();
        map.put("placeId", MyApplication.getPlaceId());
        map.put("puserId",cardBean.puserId);
        map.put("userCardId",cardBean.userCardId);
        map.put("remark",edRemark.getText().toString());
        String fee=edAmount.getText().toString();
        if (StringUtil.isEmpty(fee)) {
            showMsg("请输入退回金额");
            return;
        }
        // Sent as the raw text of the field; only emptiness is checked here, not whether it is a
        // number.
        map.put("feeTotal",fee);
        if (StringUtil.isEmpty(paymentId)) {
            showMsg("请选择付款方式");
            return;
        }
        map.put("paymentId",paymentId);
        map.put("operateUserId", MyApplication.getUserId_2());
        NetTools.shared().post(this, "placeUserCard.setGiveBack", map, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Only a "200" retCode that also carries retData closes the screen with RESULT_OK;
                // any other reply or a failure leaves the form open with its input.
                if (response.getString("retCode").equals("200")) {
                    if (response.containsKey("retData")) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }
        });
    }
}
