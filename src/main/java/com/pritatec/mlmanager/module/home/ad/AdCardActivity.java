/*
 * Loads the place's ad card into four text fields when the screen opens and saves the edited
 * values back. The fields are bound in onCreate before the load request is sent, because the
 * success handler writes straight into them. Save reads the trimmed text and posts it to
 * place.editAdCard. The screen closes with RESULT_OK only when the server answers retCode 200.
 */
package com.pritatec.mlmanager.module.home.ad;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告名片：广告中展示的门店名称、电话、地址与简介
 */
public class AdCardActivity extends BaseActivity {

    /**
     * Bound once in onCreate. The load handler writes these fields and the save handler reads
     * them, so they must be set before requestAdCard runs.
     */
    private EditText edName, edMobile, edAddress, edIntro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_card_msg);
        initTitleAndRightText("广告名片", "保存");
        edName = findViewById(R.id.ed_name);
        edMobile = findViewById(R.id.ed_mobile);
        edAddress = findViewById(R.id.ed_address);
        edIntro = findViewById(R.id.ed_intro);
        // Called only after the fields are bound, because the success handler sets their text
        // directly.
        requestAdCard();
    }

    private void requestAdCard() {
        NetTools.shared().post(this, "place.getAdCard", null, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The fields are filled only when retCode is 200, retData is present and retData
                // parses to an object. Any other reply, and every failure, leaves them as they
                // were, which is empty on the first load.
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    JSONObject card = response.getJSONObject("retData");
                    if (card != null) {
                        edName.setText(card.getString("name"));
                        edMobile.setText(card.getString("mobile"));
                        edAddress.setText(card.getString("address"));
                        edIntro.setText(card.getString("intro"));
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
            }
        });
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        String name = edName.getText().toString().trim();
        String mobile = edMobile.getText().toString().trim();
        // Name and mobile are required and are checked in that order, so an empty name is reported
        // first. Address and intro may be empty and are then sent as empty strings.
        if (StringUtil.isEmpty(name)) {
            showMsg("请输入名称");
            return;
        }
        if (StringUtil.isEmpty(mobile)) {
            showMsg("请输入联系电话");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("address", edAddress.getText().toString().trim());
        params.put("intro", edIntro.getText().toString().trim());
        NetTools.shared().post(this, "place.editAdCard", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Only a 200 reply reports RESULT_OK and closes the screen. Any other code, or a
                // failure, keeps the user on the form with their input intact.
                if (response.getString("retCode").equals("200")) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
            }
        });
    }
}
