/*
 * Records a leave period for the card passed in the launching intent, with an optional paid fee.
 * On creation it reads the card, fills both date fields with today's date, builds a rule summary
 * from the card's leave settings, and asks the server for payment methods and the card's leave
 * totals so far. Saving first requests a tips message from the server and shows it for
 * confirmation when it is not empty, then posts the leave and closes with RESULT_OK on success.
 * The date dialog, payment picker and form fields share activity state: curClickTextView chooses
 * which date field a pick writes to, and paymentId is set by the payment picker.
 */
package com.pritatec.mlmanager.module.home.vip.operateCard;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.pritatec.mlmanager.bean.PaymentBean;
import com.pritatec.mlmanager.bean.ViperCardBean;
import com.pritatec.mlmanager.customview.PickerWindow;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QingjiaActivity extends BaseActivity implements View.OnClickListener {
    private EditText edRemark;
    private TextView tvStartDate;
    private TextView tvEndDate;
    private RelativeLayout layoutStartDate;
    private RelativeLayout layoutEndDate;
    private TextView tvQty;
    private SwitchCompat switchView;
    private LinearLayout layoutBottom;
    private TextView tvPayment;
    private TextView tvMsg;
    private RelativeLayout layoutPayment;
    private EditText edAmount;
    private PickerWindow payStylePicker;
    /**
     * Set only by a selection in the payment picker; setLeave requires it when the fee switch is
     * on.
     */
    private String paymentId;
    /**
     * Parallel to payments: both are rebuilt in the same order from one response, so an index into
     * payments finds the matching bean here.
     */
    private List<PaymentBean> paymentBeanList;
    private List<String> payments;
    ViperCardBean cardBean;
    /**
     * Starts empty so the code "3" branch can append to it; it becomes the rule text shown in
     * tvMsg.
     */
    String leaveOption="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qingjia);
        // The card must be in the intent: initView and every request read its fields.
        cardBean = (ViperCardBean) getIntent().getSerializableExtra("cardBean");
        initView();
        initTitleAndRightText("请假","保存");
        // Preloads payment methods without opening the picker (show is false).
        getPaymentList(false);
        getLeaveMsg();
    }

    private void initView() {
        edRemark = (EditText) findViewById(R.id.ed_remark);
        tvStartDate = (TextView) findViewById(R.id.tv_start_date);
        layoutStartDate = (RelativeLayout) findViewById(R.id.layout_start_date);
        layoutStartDate.setOnClickListener(this);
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
        tvMsg = findViewById(R.id.tv_msg);
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The fee and payment inputs are shown only while the switch is on, and setLeave
                // reads them only in that case.
                layoutBottom.setVisibility(isChecked?View.VISIBLE:View.GONE);
            }
        });
        // Both dates start at today (day offset 0).
        tvStartDate.setText(DateUtil.getNextDay("yyyy-MM-dd",0));
        tvEndDate.setText(DateUtil.getNextDay("yyyy-MM-dd",0));
        // Builds the rule text from the card's code; for example code "3" with leaveNum "2" and an
        // empty leaveAddup gives "可请假2次,累计不限制天数;". Any other code leaves the text empty.
        if(cardBean.leaveOption.equals("1")){
            leaveOption="不限制请假次数和天数;";
        }else if(cardBean.leaveOption.equals("2")){
            leaveOption="不允许请假;";
        }else if(cardBean.leaveOption.equals("3")){
            if(StringUtil.isEmpty(cardBean.leaveNum)){
                leaveOption+="不限制请假次数,";
            }else {
                leaveOption+="可请假"+cardBean.leaveNum+"次,";
            }
            if(StringUtil.isEmpty(cardBean.leaveAddup)){
                leaveOption+="累计不限制天数;";
            }else {
                leaveOption+="累计可请假"+cardBean.leaveAddup+"天;";
            }
        }
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        // Saving goes through the tips check, which calls setLeave itself.
        getCardLeaveTips();
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.layout_start_date){
            // Remembers which field the shared date dialog should write into.
            curClickTextView = tvStartDate;
            showTimeSelectior();
        }else if(view.getId()==R.id.layout_end_date){
            curClickTextView = tvEndDate;
            showTimeSelectior();
        }else if(view.getId()==R.id.layout_payment){
            showPayStyleSelect();
        }
    }
    private TextView curClickTextView;
    DatePickDialog dialog;
    private void showTimeSelectior() {

        // The dialog is built once and reused for both fields; its listener reads curClickTextView
        // when a date is confirmed, so it always writes to the field last tapped.
        if (dialog == null){
            dialog = new DatePickDialog(this);
            //设置上下年分限制
            dialog.setYearLimt(5);
            //设置标题
            dialog.setTitle("选择时间");
            //设置类型
            dialog.setType(DateType.TYPE_YMD);
            //设置消息体的显示格式，日期格式
            dialog.setMessageFormat("yyyy-MM-dd HH:mm");
            //清除选择回调
            dialog.setOnChangeLisener(null);
            // Called after setYearLimt(5), so the last value passed is 100.
            dialog.setYearLimt(100);
            // The start date is the current time, formatted to text and parsed back into a Date.
            dialog.setStartDate(DateUtil.String2Date(DateUtil.getNextDay("yyyy-MM-dd HH:mm:ss",0)));
            dialog.setOnSureLisener(new OnSureLisener() {
                @Override
                public void onSure(Date date) {
                    curClickTextView.setText(DateUtil.dateToStr(date,"yyyy-MM-dd"));
                    // A false result only shows a warning; the picked date stays in the field and
                    // the day count below is still recalculated.
                    if(!DateUtil.compareDate(tvEndDate.getText().toString(),tvStartDate.getText().toString())){
                        showMsg("结束时间不能小于开始时间");
                    }
                    // The count from DateUtil is shown in tvQty and later sent unchanged as
                    // dayNum.
                    int days = DateUtil.getDiscrepantDays(tvStartDate.getText().toString(),tvEndDate.getText().toString());
                    tvQty.setText(days+"");
                }
            });
        }
        dialog.show();
    }
    private void getPaymentList(boolean show) {
        HashMap<String ,String> map = new HashMap<>();
        NetTools.shared().post(this, "public.getPaymentList", map, null,
                true, new FastResponseHandler() {
                    @Override
                    public void onSuccess(int i, JSONObject jsonObject) {
                        // The refresh state is ended on both the success and failure paths.
                        endRefresh();
                        // The lists are replaced only on retCode "200" with retData present;
                        // otherwise they keep their previous value, which is null before the first
                        // success.
                        if(jsonObject.getString("retCode").equals("200") && jsonObject.containsKey("retData")){
                            paymentBeanList = JSON.parseArray(jsonObject.getString("retData"),PaymentBean.class);
                            payments = new ArrayList<>();
                            for (PaymentBean bean:paymentBeanList) {
                                payments.add(bean.paymentName);
                            }
                            // show is true only when showPayStyleSelect found no data; requiring a
                            // non-empty list here keeps an empty response from triggering another
                            // load.
                            if(show && payments.size()>0){
                                showPayStyleSelect();
                            }
                        }
                    }
                    @Override
                    public void onFailure(int i, String error) {
                        endRefresh();
                    }
                });
    }
    private void getLeaveMsg() {
        Map<String,String> map = new HashMap<>();
        map.put("userCardId",cardBean.userCardId);
        NetTools.shared().post(this, "placeUserCard.getCardLeaveInfo", map, null,
                true, new FastResponseHandler() {
                    @Override
                    public void onSuccess(int i, JSONObject jsonObject) {
                        endRefresh();
                        if(jsonObject.getString("retCode").equals("200")){
                            // The card's leave count and total days so far are appended after the
                            // rule text built in initView.
                            String day = jsonObject.getJSONObject("retData").getString("day");
                            String num = jsonObject.getJSONObject("retData").getString("num");
                           tvMsg.setText("卡规则: "+leaveOption+"\n(此会员卡已请假: "+num+"次,共"+day+"天)");
                        }
                    }
                    @Override
                    public void onFailure(int i, String error) {
                        endRefresh();
                    }
                });
    }
    private void showPayStyleSelect() {
        // With no data yet, this loads the list and returns; the load callback reopens the picker
        // once names arrive.
        if(payments==null || payments.isEmpty()){
            getPaymentList(true);
            return;
        }
        if(payStylePicker==null){
            payStylePicker = new PickerWindow(this, new PickerWindow.OnTextSelectedListener() {
                @Override
                public void onTextSelected(String text,int position) {
                    // The bean is found by the name's first position, so for names ["a","b"]
                    // picking "b" gives index 1 and that bean's id; with duplicate names, the
                    // first match is used.
                    PaymentBean bean = paymentBeanList.get(payments.indexOf(text));
                    tvPayment.setText(text);
                    paymentId = bean.id;
                }
            });
        }
        // Shows the current list each time, so a reload is reflected when the picker next opens.
        payStylePicker.showData(payments);
    }


    /**
     * Sends the same leave fields as setLeave, without fee, payment or operator, to ask for a
     * warning before saving.
     */
    public void getCardLeaveTips(){
        Map<String,String > map = new HashMap<>();
        map.put("placeId", MyApplication.getPlaceId());
        map.put("puserId", cardBean.puserId);
        map.put("remark",edRemark.getText().toString());
        map.put("userCardId",cardBean.userCardId);
        map.put("startDate",tvStartDate.getText().toString());
        map.put("endDate",tvEndDate.getText().toString());
        map.put("dayNum",tvQty.getText().toString());

        NetTools.shared().post(this,"placeUserCard.getCardLeaveTips", map, null,
                true, new FastResponseHandler() {
                    @Override
                    public void onSuccess(int i, JSONObject jsonObject) {
                        if(jsonObject.getString("retCode").equals("200") && jsonObject.containsKey("retData")){
                           String msg = jsonObject.getJSONObject("retData").getString("msg");
                           // An empty message goes straight to setLeave; otherwise the dialog
                           // decides, and cancelling sends nothing.
                           if(msg!=null && !TextUtils.isEmpty(msg)){
                               new CircleDialog.Builder()
                                       .setTitle("提示")
                                       .setWidth(0.7f)
                                       .setText(msg)
                                       .setNegative("取消",null)
                                       .setPositive("继续请假", new View.OnClickListener() {
                                           @Override
                                           public void onClick(View view) {
                                               setLeave();
                                           }
                                       })
                                       .show( getSupportFragmentManager());

                           }else {
                               setLeave();
                           }
                        }
                    }
                    // A failed request is ignored, so no leave is saved and no message is shown.
                    @Override
                    public void onFailure(int i, String error) {
                    }
                });

    }
    public void setLeave(){
        Map<String,String > map = new HashMap<>();
        map.put("placeId", MyApplication.getPlaceId());
        map.put("puserId", cardBean.puserId);
        map.put("remark",edRemark.getText().toString());
        map.put("userCardId",cardBean.userCardId);
        map.put("startDate",tvStartDate.getText().toString());
        map.put("endDate",tvEndDate.getText().toString());
        map.put("dayNum",tvQty.getText().toString());
        // Fee checks run here, after the tips confirmation; a missing amount or payment method
        // shows a message and returns without posting.
        if(switchView.isChecked()){
            String money = edAmount.getText().toString();
            if(StringUtil.isEmpty(money)){
                showMsg("请输入请假费用");
                return;
            }
            map.put("feeTotal",money);
            if(StringUtil.isEmpty(paymentId)){
                showMsg("请选择付款方式");
                return;
            }
            map.put("paymentId",paymentId);
        }
        // Identifies the operator performing the leave, separate from the card owner in puserId.
        map.put("operateUserId", MyApplication.getUserId_2());
        NetTools.shared().post(this,"placeUserCard.setLeave", map, null,
                true, new FastResponseHandler() {
                    @Override
                    public void onSuccess(int i, JSONObject jsonObject) {
                        if(jsonObject.getString("retCode").equals("200") && jsonObject.containsKey("retData")){
                            // The screen closes only on retCode "200" with retData; any other
                            // reply leaves it open with no message.
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                    @Override
                    public void onFailure(int i, String error) {
                    }
                });
    }

}
