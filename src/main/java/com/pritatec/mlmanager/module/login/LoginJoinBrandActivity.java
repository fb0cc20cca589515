/*
 * Signs a user into an existing venue using a phone number, SMS code, password and a venue ID or
 * owner phone. The send-code button opens SmsVerifyDialog, and a 60-second button countdown starts
 * from the dialog's callback. The confirm button checks all four fields and posts
 * oauth.loginJoinBrand. A "200" reply records a JOIN_PLACE analytics event and calls Logout(). The
 * bottom bar opens the user agreement in WebViewActivity, and three jump helpers start other
 * screens.
 */
package com.pritatec.mlmanager.module.login;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSONObject;
import com.leaf.library.StatusBarUtil;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.BrandBean;
import com.pritatec.mlmanager.customview.SignUpHelpWindow;
import com.pritatec.mlmanager.dialog.SmsVerifyDialog;
import com.pritatec.mlmanager.module.MainActivity;
import com.pritatec.mlmanager.module.WebViewActivity;
import com.pritatec.mlmanager.module.home.brand.BrandChooseActivity;
import com.pritatec.mlmanager.module.home.brand.CreateBrandFirstActivity;
import com.pritatec.mlmanager.utils.ComClickUtils;
import com.pritatec.mlmanager.utils.MobclickAgentUtils;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 加入品牌
 */
public class LoginJoinBrandActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private EditText edPhone;
    private EditText edName;
    private EditText edPwd;
    private EditText edSms;
    private Button btnSms;
    private Button btnSure;
    /**
     * Each countDownTimer call creates a new Timer here, and that timer's own task cancels it at
     * zero.
     */
    private Timer timer = null;
    private int recLen = 60;
    private SignUpHelpWindow signUpHelpWindow;
    /**
     * Tapping this bar opens the agreement page; the tap is handled in onClick below.
     */
    private LinearLayout ll_bottom;//用户协议
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setWhiteTheme();
        setContentView(R.layout.activity_login_join);
        initView();
    }

    void initView() {
        //沉浸式
        mToolbar = findViewById(R.id.toolbar);
        StatusBarUtil.setGradientColor(this, mToolbar);
        StatusBarUtil.setPaddingTop(this, mToolbar);

        edPwd = findViewById(R.id.ed_pwd);//密码
        edName = findViewById(R.id.ed_name);
        edPhone = findViewById(R.id.ed_phone);//手机号
        edSms = findViewById(R.id.ed_code);//验证码
        btnSms = findViewById(R.id.btn_send_sms);//发送验证码
        btnSure = findViewById(R.id.btn_sure);//确定
        ivBack = findViewById(R.id.forgot_back);
        ivBack.setOnClickListener(this);
        // The send-code and confirm buttons go through ComClickUtils rather than onClick, so the
        // btn_send_sms case there does nothing.
        ComClickUtils.setOnClickListener(btnSms, view -> requestGetSmsCode());
        ComClickUtils.setOnClickListener(btnSure, view -> requestJoinBrand());

        ll_bottom = findViewById(R.id.ll_bottom);
        findViewById(R.id.ll_bottom).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forgot_back:
                goPop();
                break;
            case R.id.btn_send_sms:

                break;
            case R.id.ll_bottom:
                Intent intent = new Intent(this,WebViewActivity.class);
                intent.putExtra("title","示例约课用户协议及隐私政策");
                // The page title and address are passed as the "title" and "url" extras for
                // WebViewActivity to read.
                intent.putExtra("url", "http://h5.example/index.php/public/agreement");
                pushNext(intent);
                break;
        }
    }

    private void requestJoinBrand() {
        String phone = edPhone.getText().toString();
        // Checks run in the order phone, code, password, then the venue field; the first empty one
        // shows its message and no request is sent.
        if (phone == null || phone.equals("")) {
            showMsg("请输入手机号");
            return;
        }
        String sms = edSms.getText().toString();
        if (sms == null || sms.equals("")) {
            showMsg("请输入验证码");
            return;
        }
        String pwd = edPwd.getText().toString();
        if (pwd == null || pwd.equals("")) {
            showMsg("请输入密码");
            return;
        }
        // As the prompt below says, this field takes a venue ID or the owner's phone number, and
        // it is sent as displayId.
        String brandId = edName.getText().toString();
        if (brandId == null || brandId.equals("")) {
            showMsg("请输入场馆ID 或 馆主手机号");
            return;
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("username", phone);
        paramsMap.put("displayId", brandId);
        paramsMap.put("password", pwd);
        paramsMap.put("smsCode", sms);

        NetTools.shared().post(this, "oauth.loginJoinBrand", paramsMap, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Only a "200" reply records the JOIN_PLACE event and calls Logout(); any other
                // reply, or a failure, leaves the screen open with the entries kept.
                if (response.getString("retCode").equals("200")) {
                    MobclickAgentUtils.event(LoginJoinBrandActivity.this, "JOIN_PLACE");
                    Logout();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }
        });
    }

    public void jumpMain() {
        // Calling finish after starting MainActivity removes this screen from the back stack, and
        // the fade animation replaces the default transition.
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        finish();
    }

    /*页面跳转*/
    void jumpBrandChoose(List<BrandBean> brandBeans) {
        Intent i = new Intent(this, BrandChooseActivity.class);
        // The cast requires brandBeans to actually be an ArrayList, so that putExtra can take it
        // as Serializable; any other List type would throw ClassCastException here.
        i.putExtra("brandBeans", (ArrayList) brandBeans);
        pushNext(i);
    }

    private void countDownTimer() {
        btnSms.setEnabled(false);
        recLen = 60;
        // The first tick runs at once and shows 剩余59秒, with each later tick one second apart; the
        // sixtieth tick reaches 0, cancels the timer and re-enables the button.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {      // UI thread
                    @Override
                    public void run() {
                        recLen--;
                        btnSms.setText("剩余" + recLen + "秒");//设置剩余时间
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

    private void requestGetSmsCode() {
        String phone = edPhone.getText().toString();
        // An empty phone stops here; otherwise the countdown begins only when the dialog's verify
        // callback fires, not on the button tap.
        if (phone == null || phone.equals("")) {
            showMsg("请输入手机号");
            return;
        }
        //显示验证码图片dialog
        new SmsVerifyDialog(this, phone, "3")
                .showDialog()
                .setOnSmsVerifyListener(() -> countDownTimer());

    }

    public void jumpCreateBrandFirst() {
        Intent intent = new Intent();
        // An explicit ComponentName targets CreateBrandFirstActivity, and this screen then
        // finishes so that pressing back does not return to it.
        ComponentName componentName = new ComponentName(this, CreateBrandFirstActivity.class);
        intent.setComponent(componentName);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        finish();
    }
}
