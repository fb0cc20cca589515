/*
 * Lets staff pick an end date for a card's current leave and submit it to the server. On create,
 * getCardLeaveDate loads the current leave period, shows it and keeps its start date in startDate.
 * The date dialog then fills tvEndDate and, once startDate is known, a day count in tvQty. The
 * save button calls setLeaveDestroy, which posts those displayed values and, on success, closes
 * the screen with RESULT_OK. cardBean must be read from the intent before getCardLeaveDate, since
 * both requests dereference it.
 */
package com.pritatec.mlmanager.module.home.vip.operateCard;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
import com.pritatec.mlmanager.bean.LeaveDateBean;
import com.pritatec.mlmanager.bean.ViperCardBean;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class XiaojiaActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Passed in as the "cardBean" intent extra; its puserId and userCardId key both requests, so a
     * missing extra ends in a NullPointerException inside getCardLeaveDate.
     */
    ViperCardBean cardBean;

    DatePickDialog dialog;

    private EditText edRemark;
    private TextView tvDate;
    private TextView tvEndDate;
    private RelativeLayout layoutEndDate;
    private TextView tvQty;
    /**
     * Start of the current leave, taken from the getCardLeaveDate reply; it stays null until that
     * reply arrives, and until then the date dialog skips its check and day count.
     */
    private String startDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiaojia);
        initView();
        initTitleAndRightText("销假", "保存");
        cardBean = (ViperCardBean) getIntent().getSerializableExtra("cardBean");
        getCardLeaveDate();
    }

    public void getCardLeaveDate() {
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("puserId", cardBean.puserId);
        params.put("userCardId", cardBean.userCardId);
        NetTools.shared().post(this, "placeUserCard.getCardLeaveDate", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Only a retCode of "200" together with a retData key is used; any other reply, or
                // a failure, leaves the label and startDate untouched.
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    LeaveDateBean bean = JSON.parseObject(response.getString("retData"), LeaveDateBean.class);
                    startDate= bean.leaveStartDate;
                    tvDate.setText(bean.leaveStartDate + "至" + bean.leaveEndDate+",共" + bean.leaveDayNum + "天");
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }
        });
    }

    private void initView() {
        edRemark = (EditText) findViewById(R.id.ed_remark);
        tvDate = (TextView) findViewById(R.id.tv_date);
        tvEndDate = (TextView) findViewById(R.id.tv_end_date);
        // Prefilled from DateUtil.getNextDay with offset 0, so saving without opening the dialog
        // still sends a destroyDate.
        tvEndDate.setText(DateUtil.getNextDay("yyyy-MM-dd", 0));
        layoutEndDate = (RelativeLayout) findViewById(R.id.layout_end_date);
        layoutEndDate.setOnClickListener(this);
        tvQty = (TextView) findViewById(R.id.tv_qty);
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        setLeaveDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_end_date) {//结束日期
            showTimeSelectior();
        }
    }

    private void showTimeSelectior() {
        // Built on the first tap and reused afterwards, so the settings and the listener below are
        // applied only once.
        if (dialog == null) {
            dialog = new DatePickDialog(this);

            dialog.setYearLimt(5);

            dialog.setTitle("选择时间");

            dialog.setType(DateType.TYPE_YMD);

            dialog.setMessageFormat("yyyy-MM-dd HH:mm");
            //设置选择回掉
            dialog.setOnChangeLisener(null);

            dialog.setYearLimt(100);

            // The offset-0 string is parsed back into a Date to set where the picker starts.
            dialog.setStartDate(DateUtil.String2Date(DateUtil.getNextDay("yyyy-MM-dd HH:mm:ss",0)));

            dialog.setOnSureLisener(new OnSureLisener() {
                @Override
                public void onSure(Date date) {
                    String startTime = DateUtil.dateToStr(date, "yyyy-MM-dd");
                    tvEndDate.setText(startTime);

                    if (!StringUtil.isEmpty(startDate)) {
                        //验证时间
                        boolean b = DateUtil.compareDate(startTime, startDate);
                        if (!b) {
                            showMsg("结束时间不能小于开始时间");
                        }

                        // The gap from startDate to the picked day goes into tvQty, which
                        // setLeaveDestroy later sends as dayNum.
                        int days = DateUtil.getDiscrepantDays(startDate, startTime);
                        tvQty.setText(days + "");
                    }
                }
            });
        }
        dialog.show();
    }

    /**
     * Sends the form exactly as displayed, with no local checks; dayNum is whatever tvQty holds,
     * so it is only filled if a date was picked after the leave dates loaded.
     */
    public void setLeaveDestroy() {
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("puserId", cardBean.puserId);
        params.put("userCardId", cardBean.userCardId);
        params.put("remark", edRemark.getText().toString());
        params.put("operateUserId", MyApplication.getUserId_2());
        params.put("destroyDate", tvEndDate.getText().toString());
        params.put("dayNum", tvQty.getText().toString());
        NetTools.shared().post(this, "placeUserCard.setLeaveDestroy", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Only this reply closes the screen with RESULT_OK so the caller can react; on any
                // other reply or failure the screen stays open with the form as entered.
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
