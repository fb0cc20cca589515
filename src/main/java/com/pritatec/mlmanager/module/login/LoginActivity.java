/*
 * Runs the login screen. The user signs in by phone with either a password or an SMS code, and the
 * server's reply decides which screen comes next. onCreate closes every other activity, clears app
 * data and builds the views, and it shows a blocking agreement dialog until a first-open flag is
 * stored. A successful login is stored, and its brand list picks the next screen; for a single
 * usable brand, a second request fetches place details before MainActivity opens. Two fields are
 * shared by the toggle handlers and requestLoginSubmit: the SMS/password mode flag and the
 * agreement checkbox flag.
 */
package com.pritatec.mlmanager.module.login;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.BrandBean;
import com.pritatec.mlmanager.bean.PlaceBean;
import com.pritatec.mlmanager.customview.BenefitView;
import com.pritatec.mlmanager.customview.SignUpHelpWindow;
import com.pritatec.mlmanager.customview.easypopu.EasyPopup;
import com.pritatec.mlmanager.dialog.SmsVerifyDialog;
import com.pritatec.mlmanager.module.MainActivity;
import com.pritatec.mlmanager.module.WebViewActivity;
import com.pritatec.mlmanager.module.home.brand.BrandChooseActivity;
import com.pritatec.mlmanager.module.home.brand.BrandWaitOpenActivity;
import com.pritatec.mlmanager.module.home.brand.CreateBrandActivity;
import com.pritatec.mlmanager.module.home.brand.CreateBrandFirstActivity;
import com.pritatec.mlmanager.utils.ComClickUtils;
import com.pritatec.mlmanager.utils.ContactUtil;
import com.pritatec.mlmanager.utils.LogUtils;
import com.pritatec.mlmanager.utils.MobclickAgentUtils;
import com.pritatec.mlmanager.utils.SPSingleton;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.UIActionSheet;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.pritatec.mlmanager.utils.net.ServiceUrlUtils;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.CircleViewHolder;
import com.mylhyl.circledialog.res.drawable.CircleDrawable;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.mylhyl.circledialog.view.listener.OnBindBodyViewCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One activity for the login form. btn_sign, layout_experience and layout_contact go through this
 * class's onClick, and every other view gets its own listener in initView or initListener.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvMili;
    /**
     * Counts taps on the title. It is never reset, so taps 6, 12, 18 and so on each switch the
     * server environment once.
     */
    int clickCount = 0;

    public static final int RESULT_LOAD_IMAGE = 666;
    public static final int SELECT_IMAGE_RESULT_CODE = 200;
    public String mImagePath;
    private EditText edPhone,edPwd;
    /**
     * True while the SMS code form is shown. requestLoginSubmit reads it to decide which
     * credential to send.
     */
    boolean isSmsLogin=false;
    private TextView tvRight0,tvUserService,tvUserService2;
    private LinearLayout layoutTextRight,ll_bottom;
    private RelativeLayout layoutExperience,layoutSms,layoutContact;
    private EditText edCode;
    private Button btnSendSms;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Leaves this as the only activity, so no earlier screen stays underneath the login form.
        ActivityUtils.finishOtherActivities(LoginActivity.class);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Runs on every creation; requestLoginSubmit calls it again before each login attempt.
        MyApplication.clearData();

        // An empty key_first_open means the agreement has not been accepted yet. Update info is
        // fetched only once it has been, and initView shows the agreement dialog in the empty
        // case.
        String notFirstOpen=SPSingleton.get().getString("key_first_open","");
        if(!notFirstOpen.equals("")){
            MyApplication.getInstance().getUpdateMsg();
        }
        super.setWhiteTheme();
        setContentView(R.layout.activity_login);

        initView();
        initListener();


    }



    private LinearLayout layoutPwd;

    private ImageView ivAgree;
    boolean isAgreePrivacy = false;
    void initView() {
        tvMili = findViewById(R.id.login);
        // The title shows the environment selected at start; the tap handler below updates it
        // after each switch.
        if(ServiceUrlUtils.isDebug()){
            tvMili.setText("测试模式");
        }else{
            tvMili.setText("欢迎登录青禾课堂");
        }
        tvRight0=findViewById(R.id.tv_right_0);
        edPhone=findViewById(R.id.ed_phone);
        edPwd=findViewById(R.id.ed_pwd);
        ll_bottom=findViewById(R.id.ll_bottom);
        layoutExperience=findViewById(R.id.layout_experience);
        layoutContact=findViewById(R.id.layout_contact);
        layoutPwd=findViewById(R.id.layout_pwd);
        layoutSms=findViewById(R.id.layout_sms);
        edCode=findViewById(R.id.ed_code);
        btnSendSms=findViewById(R.id.btn_send_sms);
        // Sending a code goes through requestGetSmsCode, which checks the phone field first.
        ComClickUtils.setOnClickListener(btnSendSms, v->{requestGetSmsCode();});
        layoutTextRight=findViewById(R.id.layout_text_right);
        layoutTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the mode. The label then names the other mode, the one the next
                // tap switches to, while the visible layout shows the current mode.
                isSmsLogin=!isSmsLogin;
                if(isSmsLogin){
                    layoutSms.setVisibility(View.VISIBLE);
                    layoutPwd.setVisibility(View.GONE);
                    tvRight0.setText("密码登录");
                }else{
                    tvRight0.setText("验证码登录");
                    layoutPwd.setVisibility(View.VISIBLE);
                    layoutSms.setVisibility(View.GONE);
                }
            }
        });



        // Body view for the first-open agreement dialog. It is inflated once here and handed to
        // the dialog below.
        View contentView = getLayoutInflater().inflate(R.layout.layout_private_policy, null);
        TextView tvContent = (TextView) contentView.findViewById(R.id.tv_content);
        // 每连续点击六次切换一次服务环境
        tvMili.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCount++;
                // clickCount is incremented before the test, so the modulo check fires on taps 6,
                // 12, 18. The return value of switchEnvironment picks the title and toast.
                if (clickCount % 6 == 0 && clickCount != 0) {
                    if (ServiceUrlUtils.switchEnvironment()) {
                        tvMili.setText("测试模式");
                        showMsg("切换为Test");
                    } else {
                        tvMili.setText("欢迎登录青禾课堂");
                        showMsg("切换为正式");
                    }
                }
            }
        });

        // A failure while building spans or the dialog is only logged, and the rest of initView
        // still wires the checkbox and the agreement links.
        try {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append("您可阅读《服务协议》和《隐私政策》了解详细信息。如您同意，请点击'同意'接受我们的服务");

            ClickableSpan clickableSpan1= new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                    intent.putExtra("title", "青禾课堂-用户协议");
                    intent.putExtra("url", "http://h5.studio.example/index.php/public/agreement");
                    pushNext(intent);
                }
            };
            ClickableSpan clickableSpan2= new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                    intent.putExtra("title", "青禾课堂-隐私政策");
                    intent.putExtra("url", "http://h5.studio.example/index.php/public/privacy");
                    pushNext(intent);
                }
            };
            // Offsets count characters of the sentence above. [4,10) covers the first bracketed
            // title including its brackets, and [11,17) covers the second. Any edit to the
            // sentence must move these numbers.
            spannableStringBuilder.setSpan(clickableSpan1,4,10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(clickableSpan2,11,17,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(spannableStringBuilder);


            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#aab0ed"));
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#aab0ed"));
            BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(getResources().getColor(R.color.trans));
            BackgroundColorSpan backgroundColorSpan2 = new BackgroundColorSpan(getResources().getColor(R.color.trans));

            // The colour spans reuse the same offsets as the clickable spans, so the coloured text
            // is exactly the tappable text.
            spannableStringBuilder.setSpan(foregroundColorSpan,4,10,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(foregroundColorSpan2,11,17,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(backgroundColorSpan,4,10,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(backgroundColorSpan2,11,17,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the links
            // render but do nothing.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            // The text is set again after the colour spans are added, so the shown text carries
            // both the links and the colours.
            tvContent.setText(spannableStringBuilder);

            String notFirstOpen = SPSingleton.get().getString("key_first_open","");
            if (notFirstOpen.equals("")) {
                // The dialog can't be dismissed by back or by an outside tap, so the user must
                // pick agree or refuse.
                new CircleDialog.Builder()
                        .setTitle("温馨提示")
                        .setWidth(0.7f)
                        .setRadius(8)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setBodyView(contentView, holder -> {
                            holder.setBackgroundDrawable(new CircleDrawable(CircleColor.DIALOG_BACKGROUND, 0, 0, 0, 0));
                        })
                        .setNegative("拒绝", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MobclickAgentUtils.event(LoginActivity.this, "REFUSE_APP_AGREEMENT");
                                // Refusing exits the app. key_first_open stays empty, so the
                                // dialog appears again on the next launch.
                                MyApplication.getInstance().exitApp();
                            }
                        })
                        .setPositiveBody("同意", new OnBindBodyViewCallback() {
                                    @Override
                                    public boolean onBindBodyView(CircleViewHolder holder)
                                    {
                                        MobclickAgentUtils.event(LoginActivity.this, "AGREE_APP_AGREEMENT");
                                        // Storing the key stops this dialog from returning and
                                        // lets onCreate fetch update info on later launches. App
                                        // setup that waits for agreement runs right after.
                                        SPSingleton.get().putString("key_first_open","1");
                                        MyApplication.app.initAppConfigAfterAgreePricy();
                                        return true;
                                    }
                                }
                        ).show(getSupportFragmentManager());
            }
        } catch (Exception e) {
            LogUtils.e("Exception 用户协议 异常");
        }

        ivAgree=findViewById(R.id.iv_agree);
        tvUserService=findViewById(R.id.tv_user_service);
        tvUserService2=findViewById(R.id.tv_user_service2);

        ivAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is refused until this is true. It starts false on each creation, so the
                // box must be ticked every time the screen opens.
                isAgreePrivacy=!isAgreePrivacy;
                ivAgree.setImageResource(isAgreePrivacy?R.drawable.select_theme:R.drawable.no_select_gray);
            }
        });

        tvUserService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("title", "青禾课堂-用户协议");
                intent.putExtra("url", "http://h5.studio.example/index.php/public/agreement");
                pushNext(intent);
            }
        });

        tvUserService2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("title", "青禾课堂-隐私政策");
                intent.putExtra("url", "http://h5.studio.example/index.php/public/privacy");
                pushNext(intent);
            }
        });
    }
    void initListener(){
        // These three views are handled by the activity's own onClick.
        findViewById(R.id.btn_sign).setOnClickListener(this);
        findViewById(R.id.layout_experience).setOnClickListener(this);
        findViewById(R.id.layout_contact).setOnClickListener(this);

        ComClickUtils.setOnClickListener(findViewById(R.id.btn_login), v -> {
            // The push registration id is copied from preferences into MyApplication right before
            // each submit, not once at startup.
            MyApplication.jpush_token=SPSingleton.get().getString("key_jpush_registration","");
            requestLoginSubmit();
        });

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_sign) {
            // Opens the bottom popup for choosing between signing up and joining a brand.
            showSignChooseView();
        }

        else if(v.getId()==R.id.layout_experience){
            showRightWindow();
        }
        else if(v.getId()==R.id.layout_contact){
            showContactDialog();
        }
        else if (v.getId()==R.id.ll_bottom) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", "青禾课堂用户协议及隐私政策");
            intent.putExtra("url", "http://h5.studio.example/index.php/public/agreement");
            pushNext(intent);
        }
    }

    /**
     * Used when the only brand returned has status "10". The brand is saved by the caller first;
     * finish() keeps back from returning to login.
     */
    public void jumpBrandNotOpen() {
        Intent intent = new Intent(this, BrandWaitOpenActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        finish();
    }

    private EasyPopup signChooseWindow;
    /**
     * The popup is built on first use and kept in the field, so its listeners are attached only
     * once. Later calls just show the same popup again at the bottom of the window.
     */
    private void showSignChooseView(){
        if(signChooseWindow==null){
            signChooseWindow = EasyPopup.create()
                    .setDimColor(Color.BLACK)
                    .setDimValue(0.5f)
                    .setBackgroundDimEnable(true)
                    .setDimView(((ViewGroup)findViewById(R.id.layout_content)))
                    .setContentView(this, R.layout.popu_login_choose)
                    .apply();
            signChooseWindow.findViewById(R.id.layout_left).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(LoginActivity.this, SignUpActivity.class);
                    pushNext(intent);
                    // Each choice dismisses the popup after starting its screen, so coming back
                    // shows the plain login form.
                    signChooseWindow.dismiss();
                }
            });
            signChooseWindow.findViewById(R.id.layout_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(LoginActivity.this, LoginJoinBrandActivity.class);
                    pushNext(intent);
                    signChooseWindow.dismiss();
                }
            });
        }

        signChooseWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 客服联系方式
     */
    private void showRightWindow(){
        // An action sheet with two support options: dial a phone number, or copy a chat account
        // and open the chat app.
        new UIActionSheet.Builder(this)
                .addOption("客服电话", Color.parseColor("#333333"), new UIActionSheet.OnOptionClickListener() {
                    @Override
                    public void onOptionClickListener() {
                        callPhone();
                    }
                })
                .addOption("微信咨询", Color.parseColor("#333333"), new UIActionSheet.OnOptionClickListener() {
                    @Override
                    public void onOptionClickListener() {
                        copyAndOpenWX();
                    }
                })
                .create()
                .show();
    }
    void callPhone() {
        // ACTION_DIAL opens the dialer with the number filled in and doesn't place the call, so no
        // call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + "13000000000");
        intent.setData(data);
        startActivity(intent);
    }
    void copyAndOpenWX(){
        ClipboardManager myClipboard;
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The account name is copied before the dialog appears, so it stays on the clipboard even
        // if the user picks cancel.
        ClipData myClip = ClipData.newPlainText("Label", "studio_service");
        myClipboard.setPrimaryClip(myClip);
        new CircleDialog.Builder()
                .setTitle("微信号已复制到剪贴板")
                .setWidth(0.7f)
                .setText("现在去添加客服微信,进行快速体验")
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming goes through openWx, which checks that the app is installed
                        // before launching it.
                        openWx();
                    }
                })
                .setNegative("取消", null)
                .show(getSupportFragmentManager());
    }

    private void showContactDialog() {
        ContactUtil.show(this, false);
    }


    private SignUpHelpWindow signUpHelpWindow;

    private void showSignWindow() {
        // The window is created once and reused. Action "try" opens MainActivity through
        // finishAndJump, "open" pushes CreateBrandActivity, and any other action is ignored.
        if (signUpHelpWindow == null) {
            signUpHelpWindow = new SignUpHelpWindow(this, new SignUpHelpWindow.OnObjectClickListener() {
                @Override
                public void onObjectClick(String action) {
                    if (action.equals("try")) {
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        finishAndJump(intent);
                    } else if (action.equals("open")) {
                        Intent intent = new Intent(LoginActivity.this, CreateBrandActivity.class);
                        pushNext(intent);
                    }
                }
            });
        }
        signUpHelpWindow.show();
    }


    private Timer timer = null;
    /**
     * Seconds left before another SMS code can be requested. Only the countdown task changes it
     * after the reset.
     */
    private int recLen=60;
    /**
     * Disables the send button and ticks once a second. The first tick runs at once, so the label
     * reads 59 straight away. At the 60th tick, about 59 seconds later, recLen reaches 0; the
     * timer is cancelled, the label is restored and the button is enabled again.
     */
    private void countDownTimer() {
        btnSendSms.setEnabled(false);
        // Reset on every call, so each countdown starts from a full 60.
        recLen = 60;
        TimerTask task = new TimerTask() {
            public void run() {
                // Timer runs tasks on its own background thread, so recLen and the button are
                // changed only inside runOnUiThread.
                LoginActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        recLen--;
                        btnSendSms.setText("剩余"+recLen+"秒");
                        if (recLen <= 0) {
                            timer.cancel();
                            btnSendSms.setText("获取验证码");
                            btnSendSms.setEnabled(true);
                        }
                    }
                });
            }
        };
        // A new Timer is made on each call; the task cancels whichever Timer the field holds when
        // it reaches zero.
        timer = new Timer();
        timer.schedule(task, 0, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

    }


    /**
     * 发送登录验证码，类型 3 为登录
     */
    private void requestGetSmsCode() {
        // The phone number is trimmed, and an empty value stops here before any dialog opens.
        String phone = edPhone.getText().toString().trim();
        if (phone == null || phone.equals("")) {
            showMsg("请输入手机号");
            return;
        } else {
            // The countdown starts only from the dialog's verify callback, not when the dialog
            // opens, so the button stays usable until the dialog reports success.
            new SmsVerifyDialog(this, edPhone.getText().toString().trim(), "3").showDialog()
                    .setOnSmsVerifyListener(() -> {
                        MobclickAgentUtils.event(this, "SEND_LOGIN_SMS");
                        countDownTimer();
                    });
        }
    }


    private void requestLoginSubmit() {
        MyApplication.clearData();
        // Hides the keyboard first, so toasts and alerts from the checks below are not covered.
        hideIme();
        String phone = edPhone.getText().toString().trim();
        // The password and code are not trimmed, unlike the phone number, so they are sent exactly
        // as typed.
        String pwd = edPwd.getText().toString();
        String smsCode=edCode.getText().toString();
        if (phone == null || phone.equals("")) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        // username always carries the phone number. Exactly one of smsCode or password is added,
        // depending on isSmsLogin.
        map.put("username", phone);

        if(isSmsLogin){
            if (smsCode == null || smsCode.equals("")) {
                Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            map.put("smsCode",smsCode);
            // The analytics event is sent once the field for the current mode is filled, which is
            // before the agreement check below.
            MobclickAgentUtils.event(this, "SMS_LOGIN");
        }else{
            if (pwd == null || pwd.equals("")) {
                Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                return;
            }
            map.put("password", pwd);
            MobclickAgentUtils.event(this, "PHONE_LOGIN");
        }

        // This check comes after the field checks, so a missing field is reported before a missing
        // agreement.
        if(!isAgreePrivacy){
            showMsg("请勾选同意后再继续登录");
            return;
        }

        // One fixed phone number sets key_test_login to true and every other number sets it to
        // false. The flag always matches the latest submitted login.
        if(phone.equals("13000000000")){
            SPSingleton.get().putBoolean("key_test_login",true);
        }else{
            SPSingleton.get().putBoolean("key_test_login",false);
        }
        // Posts the form to "user.login". All routing happens in onSuccess, and only for a retCode
        // of "200".
        NetTools.shared().post(this, "user.login", map, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                if (jsonObject.getString("retCode").equals("200")) {
                    try {
                        // An empty user id stops the flow before anything is stored.
                        if (StringUtil.isEmpty(jsonObject.getJSONObject("retData").getString("id"))) {
                            showAlert("puserId 获取异常");
                            return;
                        }
                        // The whole retData object is saved under key_user before the brand list
                        // is checked, so it is saved even when a check below stops the flow.
                        MyApplication.app.mmkv.encode("key_user",jsonObject.getJSONObject("retData").toJSONString());
                        List<BrandBean> brandBeans = JSON.parseArray(jsonObject.getJSONObject("retData").getString("brandList"), BrandBean.class);
                        // A null list (brandList missing or unparsable) and an empty list each
                        // show their own alert and go no further.
                        if (brandBeans == null) {
                            showAlert("login;brandList异常，请联系客服");
                            return;
                        }
                        if (brandBeans.size() == 0) {
                            showAlert("异常:brandList数量为0");
                            return;
                        }
                        // This placeholder is replaced before use; only the single-brand branch
                        // reads brandBean.
                        BrandBean brandBean = new BrandBean();
                        if (brandBeans.size() == 1) {
                            brandBean = brandBeans.get(0);
                            // Status "10" saves the brand and opens the waiting screen. Status
                            // "11" shows BenefitView without saving anything. Any other status
                            // goes on to the place checks.
                            if (brandBean.status.equals("10")) {
                                MyApplication.saveBrand(brandBean);
                                jumpBrandNotOpen();
                                return;
                            } else if (brandBean.status.equals("11")) {
                                BenefitView.shared().showWindow(LoginActivity.this, false, null);
                                return;
                            }

                            // Without a place list there is nothing to open, so the flow stops
                            // before the brand is saved.
                            if (brandBean.placeList == null||brandBean.placeList.size()==0) {
                                showAlert("无场馆权限，请联系管理员配置");
                                return;
                            }
                            // 首个场馆不可用时，改用第一个可用的场馆
                            PlaceBean placeBean=brandBean.placeList.get(0);
                            // Example: place statuses "0","1","1" select the second place. If no
                            // place has status "1", the alert shows and nothing is saved.
                            if(!placeBean.status.equals("1")){
                                boolean isExist=false;
                                for(PlaceBean bean:brandBean.placeList){
                                    if(bean.status.equals("1")){
                                        placeBean=bean;
                                        isExist=true;
                                        break;
                                    }
                                }
                                if(!isExist){
                                    showAlert("品牌下无可用场馆");
                                    return;
                                }
                            }
                            // The brand is saved only after a usable place is found.
                            // requestGetPlaceDetail then finishes the login by opening
                            // MainActivity.
                            MyApplication.saveBrand(brandBean);
                            requestGetPlaceDetail(placeBean.id);
                        } else {
                            // Two or more brands go to the chooser screen; no brand or place is
                            // saved here.
                            jumpBrandChoose(brandBeans);
                        }
                    } catch (Exception e) {
                        // Any exception in the steps above, such as a null status field, lands
                        // here and shows a general alert.
                        showAlert("登录信息异常");
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String data) {

            }
        });
    }

    void jumpBrandChoose(List<BrandBean> brandBeans) {
        Intent intent = new Intent(this, BrandChooseActivity.class);
        // The list is passed as an ArrayList extra under the key "brandBeans".
        intent.putExtra("brandBeans", (ArrayList) brandBeans);
        pushNext(intent);
    }


    /**
     * 获取场馆信息
     *
     * @param placeId 场馆ID
     */
    private void requestGetPlaceDetail(String placeId) {
        Map<String, String> map = new HashMap<>();
        map.put("placeId", placeId);
        // Posts placeId to "place.getPlaceDetail". A reply without retData, or with a retCode
        // other than "200", does nothing.
        NetTools.shared().post(this, "place.getPlaceDetail", map, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                if (jsonObject.getString("retCode").equals("200")) {
                    if (jsonObject.containsKey("retData")) {
                        PlaceBean placeBean = JSON.parseObject(jsonObject.getString("retData"), PlaceBean.class);
                        MyApplication.savePlace(placeBean);
                        // The place id is read back through MyApplication after saving, so
                        // MainActivity opens only when the save produced a non-empty id.
                        if (!StringUtil.isEmpty(MyApplication.getPlaceId())) {
                            jumpMain();
                        } else {
                            showAlert("login 储存placeId 失败");
                        }

                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String data) {
            }
        });
    }

    /**
     * Opens MainActivity with a fade and finishes login, so back from the main screen does not
     * return here.
     */
    public void jumpMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        finish();
    }


    /**
     * Starts CreateBrandFirstActivity through an explicit component, with the same fade and finish
     * as the other exits.
     */
    public void jumpCreateBrandFirst() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(this, CreateBrandFirstActivity.class));
        startActivity(intent);
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        finish();
    }

    void openWx() {
        // Checks that the app is installed first. Otherwise startActivity on the explicit
        // component would throw ActivityNotFoundException.
        if (ContactUtil.isWeixinAvilible(this)) {
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK together with ACTION_MAIN and CATEGORY_LAUNCHER opens the app in its own
            // task, the way its launcher icon would.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } else {
            showMsg("微信未安装");
        }
    }

}
