/*
 * Resets the account password using an SMS code. The phone field is prefilled from the stored user
 * mobile. The send-code button first opens SmsVerifyDialog, and only when that dialog's listener
 * fires does countDownTimer lock the button for 60 seconds. The confirm button checks the code and
 * both password fields, posts user.forget, and pops the screen on a "200" reply.
 */
package com.pritatec.mlmanager.module.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.dialog.SmsVerifyDialog;
import com.pritatec.mlmanager.utils.ComClickUtils;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 忘记密码
 */
public class ForgotPwdActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private EditText edPhone;
    private EditText edPwd;
    private EditText edPwdSure;
    private EditText edSms;
    private Button btnSms;
    private Button btnSure;
    /**
     * Each countDownTimer call creates a new Timer here, and that timer's own task cancels it when
     * the count reaches zero.
     */
    private Timer timer = null;
    /**
     * Seconds left on the send-code button; reset to 60 at the start of each countdown.
     */
    private int recLen = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setWhiteTheme();
        setContentView(R.layout.activity_forgot_pwd);
        initView();
    }

    void initView() {
        edPhone = findViewById(R.id.ed_phone);//账号
        edPwd = findViewById(R.id.ed_pwd);//密码
        edSms = findViewById(R.id.ed_code);
        btnSms = findViewById(R.id.btn_send_sms);
        btnSure = findViewById(R.id.btn_sure);
        edPwdSure = findViewById(R.id.ed_pwd_sure);
        ivBack = findViewById(R.id.forgot_back);
        ivBack.setOnClickListener(this);

        // btnSms is wired through ComClickUtils rather than this activity's onClick, so its case
        // in the switch below does nothing.
        ComClickUtils.setOnClickListener(btnSms,view -> requestGetSmsCode());
        btnSure.setOnClickListener(this);
        String mobile = MyApplication.getUserValue("userMobile");
        edPhone.setText(mobile);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forgot_back:
                goPop();
                break;
            case R.id.btn_send_sms:
                break;
            case R.id.btn_sure:
                //确定提交
                requestForgotPwd();
                break;
        }
    }

    private void requestForgotPwd() {
        String phone = edPhone.getText().toString();
        String sms = edSms.getText().toString();
        // Checks run in the order code, password, confirmation, match, and stop at the first
        // failure with a message; the phone value is sent without a check here.
        if (sms == null || sms.equals("")) {
            showMsg("请输入验证码");
            return;
        }
        String pwd = edPwd.getText().toString();
        if (pwd == null || pwd.equals("")) {
            showMsg("请输入密码");
            return;
        }

        String pwdSure = edPwdSure.getText().toString();
        if (pwdSure == null || pwdSure.equals("")) {
            showMsg("请输入密码");
            return;
        }
        // Both fields are non-empty at this point, so a mismatch such as "abc1" against "abc2" is
        // the only case left to reject.
        if (!pwdSure.equals(pwd)) {
            showMsg("密码不一致");
            return;
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("username", phone);
        paramsMap.put("password", pwd);
        paramsMap.put("confirmPassword", pwdSure);
        paramsMap.put("smsCode", sms);

        NetTools.shared().post(this, "user.forget", paramsMap, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    goPop();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }
        });
    }

    /**
     * The Timer runs on a background thread, so each tick hops to the UI thread because button
     * text may only change there.
     */
    private void countDownTimer() {
        btnSms.setEnabled(false);
        recLen = 60;
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {      // UI thread
                    @Override
                    public void run() {
                        // The first tick fires at once (delay 0) and shows 剩余59秒; after 60
                        // one-second ticks recLen reaches 0, the timer is cancelled and the button
                        // is reset and enabled again.
                        recLen--;
                        btnSms.setText("剩余" + recLen+"秒");//设置剩余时间
                        if (recLen <= 0) {
                            timer.cancel();
                            btnSms.setText("获取验证码");
                            btnSms.setEnabled(true);
                        }
                    }
                });
            }
        };

        timer = new Timer();
        timer.schedule(task, 0, 1000);       // timeTask
    }

    /**
     * 获取手机验证码
     */
    private void requestGetSmsCode() {
        String phone = edPhone.getText().toString();
        // An empty phone stops here before the dialog opens; otherwise the countdown starts only
        // from the dialog's verify callback, not from the tap itself.
        if (phone == null || phone.equals("")) {
            showMsg("请输入手机号");
            return;
        }
        //显示验证码图片dialog
        new SmsVerifyDialog(this, phone, "2")
                .showDialog()
                .setOnSmsVerifyListener(() -> countDownTimer());

    }


}
