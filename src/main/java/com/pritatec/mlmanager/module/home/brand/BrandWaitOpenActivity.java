/*
 * Shown while the brand is waiting to be opened: it displays the brand name from MyApplication and
 * offers a status check and a logout. requestBrandStatus posts brand.getStatus for the stored
 * brandId. An empty status or "10" keeps the user on this screen; any other value is saved into
 * the brand values and sends the user to LoginActivity.
 */
package com.pritatec.mlmanager.module.home.brand;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.module.login.LoginActivity;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.Map;

/**
 * 品牌待开通（status 10）：可刷新开通状态或退出登录
 */
public class BrandWaitOpenActivity extends BaseActivity {

    private TextView tvMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_wait_open);
        initOnlyTitle("品牌开通中");
        tvMsg = findViewById(R.id.tv_msg);
        // The name is read once here, and the message does not change after a status check.
        tvMsg.setText("【" + MyApplication.getBrandValue("brandName") + "】正在开通中，请耐心等待");
        findViewById(R.id.btn_refresh).setOnClickListener(v -> requestBrandStatus());
        findViewById(R.id.btn_logout).setOnClickListener(v -> Logout());
    }

    private void requestBrandStatus() {
        Map<String, String> params = new HashMap<>();
        params.put("brandId", MyApplication.getBrandValue("brandId"));
        NetTools.shared().post(this, "brand.getStatus", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    JSONObject result = response.getJSONObject("retData");
                    String status = result == null ? null : result.getString("status");
                    // StringUtil.isEmpty is checked first, so a missing retData object or status
                    // counts as still waiting rather than failing on equals.
                    if (StringUtil.isEmpty(status) || status.equals("10")) {
                        showMsg("品牌还未开通，请耐心等待");
                        return;
                    }
                    // The new status is stored in the brand values before leaving this screen.
                    MyApplication.setBrandValue("status", status);
                    showMsg("品牌已开通，请重新登录");
                    finishAndJump(new Intent(BrandWaitOpenActivity.this, LoginActivity.class));
                }
            }

            // A failed request shows nothing and keeps the screen as it is.
            @Override
            public void onFailure(int statusCode, String responseString) {
            }
        });
    }
}
