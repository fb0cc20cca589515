/*
 * Edits one booking-config item that is either a plain on/off switch or a switch with a value.
 * Which kind it is depends on whether the passed "bean" has type "single_input". The value layout
 * shows only while the switch is on for an input item, and the switch listener keeps it in step.
 * Saving posts configKey with a status, plus configValue for an input item that is switched on.
 * The screen closes with RESULT_OK once the server returns retCode 200 with retData.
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
 * 预约设置的开关项（single_status）和开关加数值项（single_input）
 */
public class RemindItemSetActivity extends BaseActivity {

    private BookSetBean.BookSetItemBean msgBean;
    private SwitchCompat switchCompat;
    private EditText valueEdit;
    private View bottomLayout;
    private boolean isInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_item_set);
        msgBean = (BookSetBean.BookSetItemBean) getIntent().getSerializableExtra("bean");
        // Every type other than "single_input" is handled as switch-only.
        isInput = "single_input".equals(msgBean.type);
        initTitleAndRightText(msgBean.label, "保存");
        switchCompat = findViewById(R.id.switch_view);
        valueEdit = findViewById(R.id.ed_value1);
        bottomLayout = findViewById(R.id.layout_bottom);
        TextView valueText = findViewById(R.id.tv_value1);
        TextView msgText = findViewById(R.id.tv_msg);
        setText(R.id.tv_name, msgBean.label);
        // a remark that carries the value (#var#) names it by its words before the value, the field holding the value
        String valueLabel = StringUtil.isEmpty(msgBean.remark) ? "" : msgBean.remark.split("#var#")[0];
        // A remark such as "提前#var#分钟" gives "提前". A remark that starts with "#var#" splits to an
        // empty first part, so it falls back to "设置值", as does an empty remark.
        valueText.setText(StringUtil.isEmpty(valueLabel) ? "设置值" : valueLabel);
        if (msgText != null) {
            msgText.setText(msgBean.desp);
        }
        findViewById(R.id.ly_msg).setVisibility(StringUtil.isEmpty(msgBean.desp) ? View.GONE : View.VISIBLE);
        valueEdit.setText(msgBean.configValue);
        // The listener is attached before setChecked so that the initial state also drives the
        // layout. The explicit call below covers an unchanged switch, which fires no change event.
        switchCompat.setOnCheckedChangeListener((compoundButton, b) -> bottomLayout.setVisibility(b && isInput ? View.VISIBLE : View.GONE));
        switchCompat.setChecked("1".equals(msgBean.status));
        bottomLayout.setVisibility(switchCompat.isChecked() && isInput ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onRightTextClick(View rightView) {
        super.onRightTextClick(rightView);
        Map<String, String> params = new HashMap<>();
        params.put("configKey", msgBean.configKey);
        if (switchCompat.isChecked()) {
            if (isInput) {
                // Only emptiness is checked. The value is sent as typed, untrimmed.
                if (StringUtil.isEmpty(valueEdit.getText().toString())) {
                    showMsg("请输入" + msgBean.label);
                    return;
                }
                params.put("configValue", valueEdit.getText().toString());
            }
            params.put("status", "1");
        } else {
            params.put("status", "0");
        }
        NetTools.shared().post(this, "place.editPlaceConfigV2", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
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
