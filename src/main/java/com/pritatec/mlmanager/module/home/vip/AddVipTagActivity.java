/*
 * Screen for creating a member tag: the user types a tag name and uses the title bar's right-hand
 * save text, which posts the name to the server. Only a success reply that carries data closes the
 * screen with RESULT_OK.
 */
package com.pritatec.mlmanager.module.home.vip;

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

public class AddVipTagActivity extends BaseActivity {

    private EditText edTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_vip_tag);

        edTag = (EditText) findViewById(R.id.ed_tag);
        // Sets the screen title and the right-hand text that acts as the save action.
        initTitleAndRightText("新增标签", "保存");
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        addVipTag();
    }

    private void addVipTag() {
        String tagName = edTag.getText().toString();
        // Input that StringUtil.isEmpty reports as empty shows a prompt and sends no request.
        if (StringUtil.isEmpty(tagName)) {
            showMsg("请输入标签");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The tag name is the only request parameter, sent under the key labelName to the
        // place.addLabel action.
        params.put("labelName", tagName);
        NetTools.shared().post(AddVipTagActivity.this, "place.addLabel", params, null, true, new
                FastResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject result) {
                        // The screen finishes with RESULT_OK only when retCode is "200" and
                        // retData is present, and any other reply leaves it open with the typed
                        // text kept.
                        if (result.getString("retCode").equals("200")) {
                            if (result.containsKey("retData")) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                    }
                });

    }
}
