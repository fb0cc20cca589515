/*
 * Edits the group-class queue setting passed in as "bean", using a shared reminder layout that
 * holds a switch and one number: the most people allowed to queue. The stored configValue is
 * parsed once into value and kept, so saving changes only limit_num and posts back any other keys
 * the object already held.
 */
package com.pritatec.mlmanager.module.home.systemSetting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.BookSetBean;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.Map;

/**
 * 团课排队：开启后约满的课可排队，数值为最多排队人数
 * configValue: {"limit_num":最多排队人数,"cancel_min":开课前停止候补分钟}（列表按此显示）
 */
public class BookSetQueueActivity extends BaseActivity {

    private BookSetBean.BookSetItemBean msgBean;
    private SwitchCompat switchCompat;
    private EditText valueEdit;
    private View bottomLayout;
    /**
     * The parsed configValue, kept from load to save so that keys other than limit_num survive the
     * round trip.
     */
    private JSONObject value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_item_set);
        msgBean = (BookSetBean.BookSetItemBean) getIntent().getSerializableExtra("bean");
        initTitleAndRightText(msgBean.label, "保存");
        switchCompat = findViewById(R.id.switch_view);
        valueEdit = findViewById(R.id.ed_value1);
        bottomLayout = findViewById(R.id.layout_bottom);
        TextView valueText = findViewById(R.id.tv_value1);
        // The shared layout's labels are rewritten for this setting, and ly_msg is hidden.
        setText(R.id.tv_name, "开启排队");
        valueText.setText("最多排队人数");
        findViewById(R.id.ly_msg).setVisibility(View.GONE);
        try {
            value = JSONObject.parseObject(msgBean.configValue);
        } catch (Exception e) {
            // an old plain value: start anew
        }
        // Invalid or empty configValue ends here with an empty object, so the limit field opens
        // blank.
        if (value == null) {
            value = new JSONObject();
        }
        valueEdit.setText(value.getString("limit_num"));
        // The listener is attached before setChecked, and visibility is also set afterwards, so
        // the bottom layout matches the status whether or not setChecked changed the state.
        switchCompat.setOnCheckedChangeListener((compoundButton, b) -> bottomLayout.setVisibility(b ? View.VISIBLE : View.GONE));
        switchCompat.setChecked("1".equals(msgBean.status));
        bottomLayout.setVisibility(switchCompat.isChecked() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onRightTextClick(View rightView) {
        super.onRightTextClick(rightView);
        Map<String, String> params = new HashMap<>();
        params.put("configKey", msgBean.configKey);
        if (switchCompat.isChecked()) {
            String num = valueEdit.getText().toString().trim();
            // Digits only, and more than zero: "" and "-2" fail the pattern, "0" fails the check,
            // and "5" passes.
            if (!num.matches("[0-9]+") || Integer.parseInt(num) <= 0) {
                showMsg("请输入最多排队人数");
                return;
            }
            // Stored as a string, for example "limit_num":"5", next to any keys that were already
            // there.
            value.put("limit_num", num);
            params.put("configValue", value.toJSONString());
            params.put("status", "1");
        } else {
            // Turning the setting off sends no configValue.
            params.put("status", "0");
        }
        NetTools.shared().post(this, "place.editPlaceConfigV2", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Closes with RESULT_OK only on a 200 reply that carries retData; otherwise the
                // screen stays open.
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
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
