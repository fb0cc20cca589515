/*
 * Sign-up screen that collects a venue name, phone number and SMS code, plus one choice in each of
 * four option groups sent by the server, then registers the account and moves on. On create it
 * builds the views and fetches the option groups. Each group's title goes into a TextView and its
 * items into one of four SignChannelAdapter instances, which later report the selected item. The
 * SMS button opens a verification dialog, and its callback starts a 60-second countdown on a
 * Timer. The confirm button checks every field in order and posts the registration; a good reply
 * is stored as the user record, the first brand and its first place are saved, and the screen
 * hands off to the waiting page.
 */
package com.pritatec.mlmanager.module.login;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.BrandBean;
import com.pritatec.mlmanager.bean.PlaceBean;
import com.pritatec.mlmanager.bean.SignChannelDto;
import com.pritatec.mlmanager.customview.SignUpHelpWindow;
import com.pritatec.mlmanager.dialog.SmsVerifyDialog;
import com.pritatec.mlmanager.module.MainActivity;
import com.pritatec.mlmanager.module.WebViewActivity;
import com.pritatec.mlmanager.module.home.brand.BrandChooseActivity;
import com.pritatec.mlmanager.module.home.brand.BrandWaitOpenActivity;
import com.pritatec.mlmanager.module.home.brand.CreateBrandFirstActivity;
import com.pritatec.mlmanager.utils.ComClickUtils;
import com.pritatec.mlmanager.utils.MobclickAgentUtils;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SignUpActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private EditText edName;
    private EditText edPhone;
    private EditText edSms;
    private Button btnSms;
    private Toolbar mToolbar;
    private Button btnSure;

    /**
     * Created fresh by each countDownTimer call and cancelled from inside its own task once recLen
     * reaches zero.
     */
    private Timer timer = null;
    /**
     * Seconds left in the SMS resend countdown; reset to 60 on each start and decremented once per
     * tick on the UI thread.
     */
    private int recLen = 60;

    //角色\规模\行业\来源
    private TextView tvRegisterRole, tvRegisterScale, tvRegisterIndustry, tvChannel;
    private RecyclerView rvRegisterRole, rvRegisterScale, rvRegisterIndustry, rvChannel;
    /**
     * Each adapter backs one option group: getOriginList fills it, and requestSignUp reads the id
     * of its selected item.
     */
    private SignChannelAdapter mRegisterRoleAdapter = new SignChannelAdapter(R.layout.item_sign_channel);
    private SignChannelAdapter mRegisterScaleAdapter = new SignChannelAdapter(R.layout.item_sign_channel);
    /**
     * The industry group uses a different item layout from the other three and is shown in a
     * horizontal list.
     */
    private SignChannelAdapter mRegisterIndustryAdapter = new SignChannelAdapter(R.layout.item_sign_channel2);
    private SignChannelAdapter mSignChannelAdapter = new SignChannelAdapter(R.layout.item_sign_channel);


    private SignUpHelpWindow signUpHelpWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        setContentView(R.layout.activity_sign_up);
        initView();
        // Option groups are requested only after initView, because the response writes straight
        // into the titles and adapters set up there.
        getOriginList();
    }

    void initView() {
        edName = findViewById(R.id.ed_name);
        edPhone = findViewById(R.id.ed_phone);
        edSms = findViewById(R.id.ed_code);
        btnSms = findViewById(R.id.btn_send_sms);
        btnSure = findViewById(R.id.btn_sure);
        ivBack = findViewById(R.id.forgot_back);
        ivBack.setOnClickListener(this);

        // Both action buttons are wired through ComClickUtils; only the back arrow uses this
        // activity's onClick.
        ComClickUtils.setOnClickListener(btnSms, v -> requestGetSmsCode());
        ComClickUtils.setOnClickListener(btnSure, v -> requestSignUp());

        tvRegisterRole = findViewById(R.id.tvRegisterRole);
        rvRegisterRole = findViewById(R.id.rvRegisterRole);
        // Role, scale and channel are three-column grids, while industry below scrolls in a single
        // horizontal row.
        rvRegisterRole.setLayoutManager(new GridLayoutManager(this, 3));
        rvRegisterRole.setAdapter(mRegisterRoleAdapter);
        tvRegisterScale = findViewById(R.id.tvRegisterScale);
        rvRegisterScale = findViewById(R.id.rvRegisterScale);
        rvRegisterScale.setLayoutManager(new GridLayoutManager(this, 3));
        rvRegisterScale.setAdapter(mRegisterScaleAdapter);
        tvRegisterIndustry = findViewById(R.id.tvRegisterIndustry);
        rvRegisterIndustry = findViewById(R.id.rvRegisterIndustry);
        rvRegisterIndustry.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvRegisterIndustry.setAdapter(mRegisterIndustryAdapter);
        tvChannel = findViewById(R.id.tvChannel);
        rvChannel = findViewById(R.id.rvChannel);
        rvChannel.setLayoutManager(new GridLayoutManager(this, 3));
        rvChannel.setAdapter(mSignChannelAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Fetches the option groups and routes each one by its key to the matching title and adapter.
     * Keys other than the four known ones are ignored, and an empty list leaves every group blank.
     * A non-200 code or a failed request is dropped without a message, while a parse error shows a
     * toast.
     */
    private void getOriginList() {
        NetTools.shared().post(SignUpActivity.this, "public.registerOptions", null, null, true, new FastResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    try {
                        List<SignChannelDto> data = JSON.parseArray(response.getString("retData"), SignChannelDto.class);
                        if (ObjectUtils.isEmpty(data)) return;
                        for (SignChannelDto dto : data) {
                            String key = dto.key;
                            // Each key fills one group. If the same key appears twice, the later
                            // entry replaces the earlier title and items.
                            if (key.equals("registerRole")) {
                                tvRegisterRole.setText(dto.title);
                                mRegisterRoleAdapter.setNewData(dto.list);
                            } else if (key.equals("registerScale")) {
                                tvRegisterScale.setText(dto.title);
                                mRegisterScaleAdapter.setNewData(dto.list);
                            } else if (key.equals("registerIndustry")) {
                                tvRegisterIndustry.setText(dto.title);
                                mRegisterIndustryAdapter.setNewData(dto.list);
                            } else if (key.equals("originId")) {
                                tvChannel.setText(dto.title);
                                mSignChannelAdapter.setNewData(dto.list);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        showMsg("渠道数据发生错误");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
            }
        });
    }

    /**
     * The back arrow pops this screen; a click on the view with id ll_bottom opens the user
     * agreement in WebViewActivity, passing a title and an address.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.forgot_back) {
            goPop();
        } else if (view.getId() == R.id.ll_bottom) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", "示例应用用户协议及隐私政策");
            intent.putExtra("url", "http://h5.app.example/index.php/public/agreement");
            pushNext(intent);
        }

    }

    //注册
    private void requestSignUp() {
        // Checks run in a fixed order and stop at the first gap: name, phone, code, then the four
        // option groups. Input is not trimmed, so a name made only of spaces passes.
        String brandName = edName.getText().toString();
        if (brandName == null || brandName.equals("")) {
            showMsg("请输入场馆名称");
            return;
        }

        String phone = edPhone.getText().toString();
        if (phone == null || phone.equals("")) {
            showMsg("请输入手机号");
            return;
        }

        String smsCode = edSms.getText().toString();
        if (smsCode == null || smsCode.equals("")) {
            showMsg("请输入验证码");
            return;
        }

        if (mRegisterRoleAdapter.getSelectedChannel() == null) {
            // The prompt reuses the title the server sent for the group, so it matches whatever
            // label is shown above the list.
            showMsg("请选择" + tvRegisterRole.getText().toString());
            return;
        }
        if (mRegisterScaleAdapter.getSelectedChannel() == null) {
            showMsg("请选择" + tvRegisterScale.getText().toString());
            return;
        }
        if (mRegisterIndustryAdapter.getSelectedChannel() == null) {
            showMsg("请选择" + tvRegisterIndustry.getText().toString());
            return;
        }

        if (mSignChannelAdapter.getSelectedChannel() == null) {
            showMsg("请选择" + tvChannel.getText().toString());
            return;
        }

        // The phone number doubles as the username, and each option group sends only the id of its
        // selected item.
        Map<String, String> params = new HashMap<>();
        params.put("username", phone);
        params.put("brandName", brandName);
        params.put("registerRole", mRegisterRoleAdapter.getSelectedChannel().getId());
        params.put("registerScale", mRegisterScaleAdapter.getSelectedChannel().getId());
        params.put("registerIndustry", mRegisterIndustryAdapter.getSelectedChannel().getId());
        params.put("originId", mSignChannelAdapter.getSelectedChannel().getId());
        params.put("smsCode", smsCode);
        NetTools.shared().post(SignUpActivity.this, "oauth.loginRegisterBrand", params, null, true, new FastResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    // The analytics event fires for every 200 reply, before the payload itself is
                    // checked.
                    MobclickAgentUtils.event(SignUpActivity.this, "CREATE_BRAND");
                    try {
                        // A non-empty id in retData marks a usable user record; the whole retData
                        // object is then stored under key_user in MMKV.
                        if (!StringUtil.isEmpty(response.getJSONObject("retData").getString("id"))) {
                            MyApplication.app.mmkv.encode("key_user", response.getJSONObject("retData").toJSONString());
                            // brandList must parse to a non-empty list. Null and empty each stop
                            // with an alert, after the user record is stored but before any brand
                            // or place is saved.
                            List<BrandBean> brandBeans = JSON.parseArray(response.getJSONObject("retData").getString("brandList"), BrandBean.class);
                            if (brandBeans == null) {
                                showAlert("Sign;brandList异常，请联系客服");
                                return;
                            }
                            if (brandBeans.size() == 0) {
                                showAlert("Sign;无场馆，请联系客服");
                                return;
                            }
                            // Only the first brand is saved, together with its first place if it
                            // has any. For example, with two brands the second is not used here.
                            BrandBean brandBean = new BrandBean();
                            if (brandBeans.size() > 0) {
                                brandBean = brandBeans.get(0);
                                MyApplication.saveBrand(brandBean);
                                if (brandBean.placeList != null && brandBean.placeList.size() > 0) {
                                    MyApplication.savePlace(brandBean.placeList.get(0));
                                }
                                // jumpBrandNotOpen finishes this activity, so going back from the
                                // waiting page does not return to sign-up.
                                jumpBrandNotOpen();
                            }
                        } else {
                            showAlert("puserId 获取异常");
                        }
                    } catch (Exception e) {
                        showAlert("登录信息异常");
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
            }
        });
    }

    public void jumpBrandNotOpen() {
        Intent intent = new Intent(this, BrandWaitOpenActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        finish();
    }


    /**
     * Loads one place by id and saves it. The main screen opens only if the saved place id then
     * reads back as non-empty; otherwise an alert is shown. Non-200 replies and failed requests
     * are ignored.
     */
    private void requestGetPlaceDetail(String placeId) {
        Map<String, String> params = new HashMap<>();
        params.put("placeId", placeId);
        NetTools.shared().post(SignUpActivity.this, "place.getPlaceDetail", params, null, true, new FastResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    PlaceBean placeBean = JSON.parseObject(response.getString("retData"), PlaceBean.class);
                    MyApplication.savePlace(placeBean);
                    if (!StringUtil.isEmpty(MyApplication.getPlaceId())) {
                        jumpMain();
                    } else {
                        showAlert("login 储存placeId 失败");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
            }
        });
    }

    public void jumpMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        finish();
    }


    void jumpBrandChoose(List<BrandBean> brandBeans) {
        Intent intent = new Intent(this, BrandChooseActivity.class);
        // The cast lets the list pass through putExtra as a Serializable; a List of another
        // runtime type would throw ClassCastException here.
        intent.putExtra("brandBeans", (ArrayList) brandBeans);
        pushNext(intent);
    }

    /**
     * Disables the SMS button and counts down from 60. The first tick runs at once, so the button
     * shows 59 right away and reaches 0 about 59 seconds later. At that point the timer cancels
     * itself and the button is re-enabled.
     */
    private void countDownTimer() {
        btnSms.setEnabled(false);
        recLen = 60;
        TimerTask task = new TimerTask() {
            public void run() {
                // TimerTask runs on the timer's own background thread, so the counter and button
                // changes are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        recLen--;
                        btnSms.setText("剩余" + recLen + "秒");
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
        timer.schedule(task, 0, 1000);
    }

    //获取验证码
    private void requestGetSmsCode() {
        // An empty phone number stops here with a toast. Otherwise SmsVerifyDialog opens with the
        // phone and type "1", and the countdown starts only when the dialog calls its listener.
        String phone = edPhone.getText().toString();
        if (phone == null || phone.equals("")) {
            showMsg("请输入手机号");
        } else {
            new SmsVerifyDialog(this, phone, "1").showDialog().setOnSmsVerifyListener(() -> {
                countDownTimer();
            });
        }
    }

    public void jumpCreateBrandFirst() {
        Intent intent = new Intent();
        // Opens the first step of brand creation through an explicit ComponentName, then finishes
        // this screen.
        intent.setComponent(new ComponentName(this, CreateBrandFirstActivity.class));
        startActivity(intent);
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        finish();
    }

}
