/*
 * Lets staff extend a card's current leave to a later end date and optionally record a fee for it.
 * On create, two requests start together: getPaymentList(false) preloads payment method names, and
 * getCardLeaveDate shows the current leave and keeps its end in endDate. Picking a new end date
 * fills tvEndDate and a day count measured from endDate. A switch shows the fee section, whose
 * amount and payment method (chosen through a PickerWindow) become required. The save button calls
 * setLeaveLengthen, which posts the form and closes with RESULT_OK on success.
 */
package com.pritatec.mlmanager.module.home.vip.operateCard;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.LeaveDateBean;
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

public class YanchangQingjiaActivity extends BaseActivity implements View.OnClickListener {

    private EditText edRemark;
    private TextView tvStartDate;
    private RelativeLayout layoutStartDate;
    private TextView tvEndDate;
    private RelativeLayout layoutEndDate;
    private TextView tvQty;
    private SwitchCompat switchView;
    private TextView tvPayment;
    private EditText edAmount;
    private RelativeLayout layoutPayment;
    private LinearLayout layoutBottom;
    ViperCardBean cardBean;
    private PickerWindow payStylePicker;
    /**
     * Names and beans from public.getPaymentList, filled in the same order so that an index in
     * payments finds its bean in paymentBeanList.
     */
    private List<String> payments;
    private List<PaymentBean> paymentBeanList;

    /**
     * Id of the chosen payment method; set by the picker and required by setLeaveLengthen only
     * while the fee switch is on.
     */
    private String paymentId;
    /**
     * End of the current leave from getCardLeaveDate; both the date check and the extra day count
     * are measured against it.
     */
    private String endDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yanchang_qingjia);
        initView();
        // Must be set before getCardLeaveDate, which dereferences it for puserId and userCardId.
        cardBean = (ViperCardBean) getIntent().getSerializableExtra("cardBean");
        initTitleAndRightText("延长请假", "保存");
        // Preloads payment names without opening the picker; both requests run at once, so their
        // replies may arrive in either order.
        getPaymentList(false);
        getCardLeaveDate();
    }

    private void initView() {
        edRemark = (EditText) findViewById(R.id.ed_remark);
        tvStartDate = (TextView) findViewById(R.id.tv_start_date);
        layoutStartDate = (RelativeLayout) findViewById(R.id.layout_start_date);
        tvEndDate = (TextView) findViewById(R.id.tv_end_date);
        layoutEndDate = (RelativeLayout) findViewById(R.id.layout_end_date);
        layoutEndDate.setOnClickListener(this);
        tvQty = (TextView) findViewById(R.id.tv_qty);
        switchView = (SwitchCompat) findViewById(R.id.switch_view);
        tvPayment = (TextView) findViewById(R.id.tv_payment);
        edAmount = (EditText) findViewById(R.id.ed_amount);
        layoutPayment = (RelativeLayout) findViewById(R.id.layout_payment);
        layoutPayment.setOnClickListener(this);
        layoutBottom = (LinearLayout) findViewById(R.id.layout_bottom);

        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Hiding the fee section keeps the typed amount and chosen payment, but
                // setLeaveLengthen reads them only while the switch is on.
                layoutBottom.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
    }


    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        setLeaveLengthen();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_end_date) {//结束日期
            showTimeSelectior();
        } else if (v.getId() == R.id.layout_payment) {
            showPayStyleSelect();
        }
    }

    public void getCardLeaveDate() {
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("puserId", cardBean.puserId);
        params.put("userCardId", cardBean.userCardId);
        NetTools.shared().post(this, "placeUserCard.getCardLeaveDate", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    LeaveDateBean bean = JSON.parseObject(response.getString("retData"), LeaveDateBean.class);
                    // Stored for the date dialog; it stays null if this reply is not a "200" with
                    // retData.
                    endDate = bean.leaveEndDate;
                    tvStartDate.setText(bean.leaveStartDate + "至" + bean.leaveEndDate+",共" + bean.leaveDayNum + "天");
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }
        });
    }

    DatePickDialog dialog;

    private void showTimeSelectior() {
        // Created on the first tap and reused, so its settings and listener are applied once.
        if (dialog == null) {
            dialog = new DatePickDialog(this);

            dialog.setYearLimt(5);

            dialog.setTitle("选择时间");

            dialog.setType(DateType.TYPE_YMD);

            dialog.setMessageFormat("yyyy-MM-dd HH:mm");
            //设置选择回掉
            dialog.setOnChangeLisener(null);

            dialog.setYearLimt(100);

            dialog.setStartDate(DateUtil.String2Date(DateUtil.getNextDay("yyyy-MM-dd HH:mm:ss",0)));

            dialog.setOnSureLisener(new OnSureLisener() {
                @Override
                public void onSure(Date date) {
                    String startTime = DateUtil.dateToStr(date, "yyyy-MM-dd");
                    tvEndDate.setText(startTime);
                    // The picked day is compared with the previous end date, and a warning is
                    // shown when compareDate returns false.
                    boolean b = DateUtil.compareDate(tvEndDate.getText().toString(), endDate);
                    if (!b) {
                        showMsg("延长时间不能小于上次结束时间");
                    }
                    int days = DateUtil.getDiscrepantDays(endDate, tvEndDate.getText().toString());

                    // Example: if getDiscrepantDays returns 5 between endDate and the picked day,
                    // tvQty shows 4, and that value is sent as dayNum.
                    tvQty.setText((days - 1) + "");
                }
            });
        }
        dialog.show();
    }

    private void getPaymentList(boolean showPop) {
        HashMap<String, String> params = new HashMap<>();
        NetTools.shared().post(this, "public.getPaymentList", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // endRefresh runs on both the success and the failure path, whatever the reply
                // holds.
                endRefresh();
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    paymentBeanList = JSON.parseArray(response.getString("retData"), PaymentBean.class);
                    payments = new ArrayList<>();
                    for (PaymentBean bean : paymentBeanList) {
                        payments.add(bean.paymentName);
                    }
                    // The picker opens only when this fetch came from showPayStyleSelect; the size
                    // check stops an empty list from calling getPaymentList(true) again and again.
                    if (showPop && payments.size() > 0) {
                        showPayStyleSelect();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                endRefresh();
            }
        });
    }

    /**
     * 付款方式
     */
    private void showPayStyleSelect() {
        // With no names loaded yet, the list is fetched with showPop true, so this method runs
        // again once the names arrive.
        if (payments == null || payments.isEmpty()) {
            getPaymentList(true);
        } else {
            if (payStylePicker == null) {
                payStylePicker = new PickerWindow(this, new PickerWindow.OnTextSelectedListener() {
                    @Override
                    public void onTextSelected(String value, int index) {
                        // The bean is found by the position of the name in payments; with
                        // duplicate names, indexOf returns the first match, so the first bean with
                        // that name is the one whose id is kept.
                        PaymentBean bean = paymentBeanList.get(payments.indexOf(value));
                        tvPayment.setText(value);
                        paymentId = bean.id;
                    }
                });
            }
            // The picker is built once, but each call passes the current payments list.
            payStylePicker.showData(payments);
        }
    }

    public void setLeaveLengthen() {
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("puserId", cardBean.puserId);
        params.put("remark", edRemark.getText().toString());
        params.put("userCardId", cardBean.userCardId);
        params.put("lengthenDate", tvEndDate.getText().toString());
        params.put("dayNum", tvQty.getText().toString());
        // Fee fields are checked only when the switch is on: an empty amount stops the save first,
        // then a missing payment method, and either case returns before any request is sent.
        if (switchView.isChecked()) {
            String amount = edAmount.getText().toString();
            if (StringUtil.isEmpty(amount)) {
                showMsg("请输入请假费用");
                return;
            }
            params.put("feeTotal", amount);
            if (StringUtil.isEmpty(this.paymentId)) {
                showMsg("请选择付款方式");
                return;
            }
            params.put("paymentId", this.paymentId);
        }
        // Added only after the fee checks pass, just before the post.
        params.put("operateUserId", MyApplication.getUserId_2());
        NetTools.shared().post(this, "placeUserCard.setLeaveLengthen", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Only this reply closes the screen with RESULT_OK; failures leave the form open
                // for another try.
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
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
