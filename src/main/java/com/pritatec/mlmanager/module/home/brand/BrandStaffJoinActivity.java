/*
 * Lets the user join a brand by entering a brand display ID and posting it to "brand.join". The
 * confirm button is disabled and dimmed while the request is in flight and is restored in both
 * callbacks. On a "200" result, the screen opens LoginActivity with flags that clear the
 * activities above it, then finishes.
 */
package com.pritatec.mlmanager.module.home.brand;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.module.MainActivity;
import com.pritatec.mlmanager.module.login.LoginActivity;
import com.pritatec.mlmanager.utils.PictureSelectorHelper;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.Map;

public class BrandStaffJoinActivity extends BaseActivity {

    private Button btnSure;
    private EditText edBrandId;

    private PictureSelectorHelper pictureSelectorHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_brand);
        initView();
    }

    /**
     * Called from onCreate after setContentView, because the findViewById lookups need the
     * inflated layout.
     */
    void initView() {
        initTitleLayout("加入品牌");
        edBrandId = findViewById(R.id.ed_brand_id);
        pictureSelectorHelper = PictureSelectorHelper.getInstance(this);
        btnSure = (Button) findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCreateBrandSubmit("");
            }
        });
    }

    private void requestCreateBrandSubmit(String picUrl) {
        // The typed text is sent as displayId. An empty field shows a prompt and returns before
        // any request is made or the button state changes.
        String shopId = edBrandId.getText().toString();
        if (StringUtil.isEmpty(shopId)) {
            showMsg("请输入品牌ID");
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("displayId", shopId);
        // Disabling the button blocks repeat submits while the request runs; both onSuccess and
        // onFailure re-enable it and restore full opacity.
        btnSure.setEnabled(false);
        btnSure.setAlpha(0.5f);
        NetTools.shared().post(this, "brand.join", param, null, true,
                new FastResponseHandler() {
                    @Override
                    public void onSuccess(int retCode, JSONObject responseData) {
                        btnSure.setEnabled(true);
                        btnSure.setAlpha(1.0f);
                        String result = responseData.getString("retCode");
                        // Any code other than "200" only restores the button; this handler shows
                        // no message for it.
                        if (result.equals("200")) {
                            Intent intent = new Intent(BrandStaffJoinActivity.this, LoginActivity.class);
                            // With CLEAR_TOP, an existing LoginActivity instance in the task has
                            // the activities above it cleared, and finish() also removes this
                            // screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int retCode, String responseString) {
                        btnSure.setEnabled(true);
                        btnSure.setAlpha(1.0f);
                    }
                });
    }

    /**
     * Opens MainActivity with the same fade transition and closes this screen, without clearing
     * any other activities.
     */
    public void jumpMain() {
        Intent main = new Intent(this, MainActivity.class);
        startActivity(main);
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        finish();
    }
}
