/*
 * Stops a member's card from a chosen start date, with an optional fee. The date defaults to today
 * and can be changed with a picker. Payment methods are fetched once from public.getPaymentList
 * and cached, and the picked method's id is kept in a field. On 保存 the fee is parsed, and a
 * payment method is demanded only when the fee is positive. A plain map is then built by hand and
 * posted to placeUserCard.setCardStop, where a 200 retCode returns RESULT_OK.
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
import com.pritatec.mlmanager.customview.PickerWindow;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

//停卡
public class StopCardActivity extends BaseActivity {

    ViperCardBean cardBean;
    private TextView tvDate, tvPayment;
    private EditText edAmount, edRemark;
    private PickerWindow payStylePicker;
    private List<PaymentBean> paymentBeanList;
    /**
     * Set only by the payment picker and null until a method is picked. It goes into the map
     * unchanged, so a zero-fee stop without a picked method puts a null paymentId.
     */
    private String paymentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stop_card);
        cardBean = (ViperCardBean) getIntent().getSerializableExtra("cardBean");
        initTitleAndRightText("停卡", "保存");
        tvDate = findViewById(R.id.tv_date);
        tvPayment = findViewById(R.id.tv_payment);
        edAmount = findViewById(R.id.ed_amount);
        edRemark = findViewById(R.id.ed_remark);
        // Today's date in yyyy-MM-dd is the default start, so saving without touching the picker
        // stops the card from today.
        tvDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        tvDate.setOnClickListener(v -> showTimeSelect());
        tvPayment.setOnClickListener(v -> showPayStyleSelect());
    }

    private void showTimeSelect() {
        DatePickDialog dialog = new DatePickDialog(this);
        dialog.setYearLimt(5);
        dialog.setTitle("选择停卡日期");
        dialog.setType(DateType.TYPE_YMD);
        dialog.setMessageFormat("yyyy-MM-dd");
        // The picked date replaces the label text, and that text is what is sent as stopStartDate.
        dialog.setOnSureLisener(date -> tvDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)));
        dialog.show();
    }

    private void showPayStyleSelect() {
        if (paymentBeanList == null) {
            // Unlike the card screens, this screen fetches the list directly. Only a 200 retCode
            // that carries retData fills the cache and re-enters this method to open the picker.
            // Any other reply leaves the list null, so the next tap fetches again.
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
            // Created once. It indexes the cached list by position, which matches the names
            // because both come from paymentBeanList in order.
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
        String fee = edAmount.getText().toString().trim();
        double feeValue;
        try {
            // An empty fee counts as 0, and text that is not a number stops the save. For example,
            // "" gives 0, "12.5" gives 12.5, and "12,5" shows the amount error.
            feeValue = StringUtil.isEmpty(fee) ? 0 : Double.parseDouble(fee);
        } catch (NumberFormatException e) {
            showMsg("请输入正确的金额");
            return;
        }
        // A stop fee is optional; a payment method is needed only when a fee is taken.
        if (feeValue > 0 && StringUtil.isEmpty(paymentId)) {
            showMsg("请选择付款方式");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("placeId", MyApplication.getPlaceId());
        map.put("puserId", cardBean.puserId);
        map.put("userCardId", cardBean.userCardId);
        map.put("stopStartDate", tvDate.getText().toString());
        // The trimmed text is sent rather than feeValue, so "012" goes out as "012", and an empty
        // field goes out as "0".
        map.put("feeTotal", StringUtil.isEmpty(fee) ? "0" : fee);
        map.put("paymentId", paymentId);
        map.put("remark", edRemark.getText().toString());
        map.put("operateUserId", MyApplication.getUserId_2());
        NetTools.shared().post(this, "placeUserCard.setCardStop", map, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Only "200" finishes with RESULT_OK; any other code keeps the screen open.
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
