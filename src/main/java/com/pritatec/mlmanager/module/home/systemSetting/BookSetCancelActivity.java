/*
 * Edits one cancel-booking setting whose value is a JSON string holding "type" ("range_time" or
 * "not_allow") and "start_time" (minutes before the class starts). initView parses the item's
 * configValue into termJson, fills in missing fields, and sets the switch and minutes field from
 * it; the switch shows or hides the minutes row. Tapping the save text builds fresh JSON from the
 * controls and posts it; on a "200" reply the screen returns RESULT_OK and closes.
 */
package com.pritatec.mlmanager.module.home.systemSetting;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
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

/*
 * 取消预约设置 模板
 * */

public class BookSetCancelActivity extends BaseActivity {

    private BookSetBean.BookSetItemBean msgBean;
    private LinearLayout lyMsg;
    private SwitchCompat switchCompat;
    private EditText valueEdit;
    private View bottomLayout;
    private TextView valueText;

    /**
     * Used only to fill the controls at start; saving builds new JSON from the switch and field
     * instead.
     */
    JSONObject termJson = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_item_set);

        msgBean = (BookSetBean.BookSetItemBean) getIntent().getSerializableExtra("bean");

        initView();
    }

    private void initView() {

        initTitleAndRightText(msgBean.label, "保存");

        lyMsg = (LinearLayout) findViewById(R.id.ly_msg);
        switchCompat = (SwitchCompat) findViewById(R.id.switch_view);
        valueEdit = (EditText) findViewById(R.id.ed_value1);
        bottomLayout = findViewById(R.id.layout_bottom);
        valueText = (TextView) findViewById(R.id.tv_value1);

        // Any exception while reading configValue, including a value that does not parse as JSON,
        // resets the setting to not_allow with start_time "0".
        try {
            // try catch 定义格式规范 防错处理
            termJson = JSONObject.parseObject(msgBean.configValue);

            if (StringUtil.isEmpty(termJson.getString("type"))) {
                termJson.put("type", "not_allow");
            }

            // Only a missing start_time gets the "0" default; an empty string present in the JSON
            // is kept as is.
            if (termJson.getString("start_time") == null) {
                termJson.put("start_time", "0");
            }
        } catch (Exception e) {
            termJson = new JSONObject();
            termJson.put("type", "not_allow");
            termJson.put("start_time", "0");
        }

        // The listener is registered before setChecked so the initial state also drives
        // visibility; visibility is then set directly as well, because no change event fires when
        // the switch is already in that state.
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                bottomLayout.setVisibility(b ? View.VISIBLE : View.GONE);
            }
        });

        switchCompat.setChecked(termJson.getString("type").equals("range_time"));
        setText(R.id.tv_name, "开启");

        valueText.setText("截止课程开始前 (分)");
        bottomLayout.setVisibility(termJson.getString("type").equals("range_time") ? View.VISIBLE : View.GONE);
        valueEdit.setText(termJson.getString("start_time"));
        // The ly_msg block is not used by this editor and is hidden.
        lyMsg.setVisibility(View.GONE);
    }

    @Override
    protected void onRightTextClick(View rightView) {
        super.onRightTextClick(rightView);

        editPlaceConfig();
    }

    private void editPlaceConfig() {

        if (msgBean == null) {
            return;
        }

        Map params = new HashMap();
        params.put("configKey", msgBean.configKey);

        if (switchCompat.isChecked()) {

            // When the switch is on, a blank field is written back as "0", so a blank entry saves
            // as {"type":"range_time","start_time":"0"}.
            if (StringUtil.isEmpty(valueEdit.getText().toString())) {
                valueEdit.setText("0");
            }

            JSONObject jb = new JSONObject();
            jb.put("type", "range_time");
            jb.put("start_time", valueEdit.getText().toString());

            params.put("configValue", jb.toJSONString());
        } else {

            // When the switch is off, the type is not_allow but the field's current text is still
            // stored as start_time, so turning it on later shows the earlier minutes.
            JSONObject jb = new JSONObject();
            jb.put("type", "not_allow");
            jb.put("start_time", valueEdit.getText().toString());

            params.put("configValue", jb.toJSONString());

        }

        // Every save sends status "1" together with the new value.
        params.put("status", "1");

        NetTools.shared().post(this, "place.editPlaceConfigV2", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // On any other reply or a failure, the screen stays open with its edits.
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
