/*
 * Confirms a staff member's identity by SMS code. The send button opens SmsVerifyDialog for the
 * phone from the intent. When its listener fires, the phone row is shown and a 60-second countdown
 * disables the button. The save text posts employeId and the typed code to placeStaff.bothApprove,
 * and a retCode of "200" returns to the coach or staff list depending on isFromCoach.
 */
package com.pritatec.mlmanager.module.home.place;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.dialog.SmsVerifyDialog;
import com.pritatec.mlmanager.module.home.courseManager.course.CoachListActivity;
import com.pritatec.mlmanager.utils.ComClickUtils;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class StaffApproveActivity extends BaseActivity {

    /**
     * Chooses the list that back() returns to; it is false when the extra is missing.
     */
    private Boolean isFromCoach;
    private EditText edCode;
    private Button btnSendSms;
    /**
     * Held so the countdown task can cancel its own timer.
     */
    private Timer timer = null;
    /**
     * Seconds left on the resend countdown, reset to 60 on each start.
     */
    private int recLen = 60;
    private LinearLayout layoutPhone;
    private TextView tvPhone;
    String phone,employeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_approve);
        initTitleAndRightText("员工身份认证", "保存");
        isFromCoach = getIntent().getBooleanExtra("isFromCoach", false);
        edCode = findViewById(R.id.ed_code);
        btnSendSms = findViewById(R.id.btn_send_sms);
        layoutPhone = findViewById(R.id.layout_phone);
        tvPhone = findViewById(R.id.tv_phone);
        ComClickUtils.setOnClickListener(btnSendSms, v -> requestGetSmsCode());

        // Missing extras become empty strings, so the label and the request get an empty value
        // rather than null.
        phone = getIntent().getStringExtra("phone")!=null?getIntent().getStringExtra("phone"):"";
        employeId = getIntent().getStringExtra("employeId")!=null?getIntent().getStringExtra("employeId"):"";
        tvPhone.setText(phone);

    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        requestVerifyPlaceUserMobile();
    }

    private void requestGetSmsCode() {
        new SmsVerifyDialog(this, phone,"3").showDialog().setOnSmsVerifyListener(() -> {
            layoutPhone.setVisibility(View.VISIBLE);
            countDownTimer();
        });
    }

    /**
     * Starts the coach or staff list with FLAG_ACTIVITY_CLEAR_TOP, which closes the activities
     * above it when that list is already in the task. This replaces the base behaviour.
     */
    @Override
    protected void back() {
        if (isFromCoach) {
            Intent intent = new Intent(this, CoachListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, StaffListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    private void requestVerifyPlaceUserMobile() {
        // An empty code stops here with a message and sends no request.
        if (StringUtil.isEmpty(edCode.getText().toString())) {
            showMsg("请输入验证码");
            return;
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("employeId", employeId);
        paramsMap.put("smsCode", edCode.getText().toString());
        NetTools.shared().post(this, "placeStaff.bothApprove", paramsMap, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject json) {
                // Only retCode "200" leaves the screen; other replies keep it open.
                if (json.getString("retCode").equals("200")) {
                    StaffApproveActivity.this.back();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }
        });
    }

    private void countDownTimer() {
        // The button stays disabled until the countdown ends, so no second code can be requested
        // in the meantime.
        btnSendSms.setEnabled(false);
        recLen = 60;
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's thread, so view updates are posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recLen--;
                        btnSendSms.setText("剩余" + recLen + "秒");
                        // The first tick comes at once and shows 59. The 60th tick, about 59
                        // seconds later, reaches 0, stops the timer and re-enables the button.
                        if (recLen <= 0) {
                            timer.cancel();
                            btnSendSms.setText("获取验证码");
                            btnSendSms.setEnabled(true);
                        }
                    }
                });
            }
        };
        // timer is assigned before scheduling, so it is already set when the first tick reads it.
        timer = new Timer();
        timer.schedule(timerTask, 0, 1000);// 开始计时
    }
}
