/*
 * Loads the brand's points rules from brand.getPoint, shows them in a switch and ten number
 * fields, and saves them through brand.editPoint. pointBean holds the last loaded rules;
 * pointSignType is the only value sent back from it unchanged, because no field edits it. Saving
 * reads every field through text, which turns blanks into "0". Saving is blocked when points are
 * switched on but a required ratio part is zero, and the screen closes with RESULT_OK on retCode
 * 200.
 */
package com.pritatec.mlmanager.module.home.systemSetting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.BrandPointBean;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.Map;

/**
 * 积分设置：读取品牌积分规则，修改后保存
 */
public class PointSetActivity extends BaseActivity {

    /**
     * A default bean means pointSignType can still be read when saving, even if loading failed or
     * returned nothing.
     */
    private BrandPointBean pointBean = new BrandPointBean();
    private SwitchCompat switchOpen;
    private EditText edEnterRmb, edEnterVal, edOutRmb, edOutVal;
    private EditText edSharePlace, edShareCoach, edShareCourse;
    private EditText edSignGroup, edSignCoach, edSignComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_set);
        initTitleAndRightText("积分设置", "保存");
        switchOpen = findViewById(R.id.switch_open);
        edEnterRmb = findViewById(R.id.ed_enter_rmb);
        edEnterVal = findViewById(R.id.ed_enter_val);
        edOutRmb = findViewById(R.id.ed_out_rmb);
        edOutVal = findViewById(R.id.ed_out_val);
        edSharePlace = findViewById(R.id.ed_share_place);
        edShareCoach = findViewById(R.id.ed_share_coach);
        edShareCourse = findViewById(R.id.ed_share_course);
        edSignGroup = findViewById(R.id.ed_sign_group);
        edSignCoach = findViewById(R.id.ed_sign_coach);
        edSignComment = findViewById(R.id.ed_sign_comment);
        getPoint();
    }

    private void getPoint() {
        Map<String, String> params = new HashMap<>();
        // The brand is taken from the app's stored place values, for both loading and saving.
        params.put("brandId", MyApplication.getPlaceValue("brandId"));
        NetTools.shared().post(this, "brand.getPoint", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    BrandPointBean bean = JSON.parseObject(response.getString("retData"), BrandPointBean.class);
                    // A null parse keeps the default bean, and the fields stay empty.
                    if (bean != null) {
                        pointBean = bean;
                        setData();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }
        });
    }

    private void setData() {
        // Only the exact string "1" counts as open; null or any other value leaves the switch off.
        switchOpen.setChecked("1".equals(pointBean.pointOpen));
        edEnterRmb.setText(pointBean.pointEnterRmb);
        edEnterVal.setText(pointBean.pointEnterVal);
        edOutRmb.setText(pointBean.pointOutRmb);
        edOutVal.setText(pointBean.pointOutVal);
        edSharePlace.setText(pointBean.pointSharePlace);
        edShareCoach.setText(pointBean.pointShareCoach);
        edShareCourse.setText(pointBean.pointShareCourse);
        edSignGroup.setText(pointBean.pointSignGroupNum);
        edSignCoach.setText(pointBean.pointSignCoachNum);
        edSignComment.setText(pointBean.pointSignCommentNum);
    }

    /**
     * Trims the input and maps empty to "0": "  " gives "0" and " 12 " gives "12". Every numeric
     * parameter goes through here, so no number is ever sent empty.
     */
    private String text(EditText editText) {
        String s = editText.getText().toString().trim();
        return StringUtil.isEmpty(s) ? "0" : s;
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        boolean isOpen = switchOpen.isChecked();
        // Applies only while the switch is on, and compares strings. A blank or "0" in the
        // out-value or enter-RMB field stops the save, but "00" or "0.0" passes. The other two
        // ratio fields are not checked here.
        if (isOpen && ("0".equals(text(edOutVal)) || "0".equals(text(edEnterRmb)))) {
            showMsg("请填写积分比例");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("brandId", MyApplication.getPlaceValue("brandId"));
        // Sent as "1" or "0", the same form setData reads pointOpen in.
        params.put("pointOpen", isOpen ? "1" : "0");
        params.put("pointEnterRmb", text(edEnterRmb));
        params.put("pointEnterVal", text(edEnterVal));
        params.put("pointOutRmb", text(edOutRmb));
        params.put("pointOutVal", text(edOutVal));
        params.put("pointSharePlace", text(edSharePlace));
        params.put("pointShareCoach", text(edShareCoach));
        params.put("pointShareCourse", text(edShareCourse));
        // A null sign type is sent as an empty string, so the key is always present.
        params.put("pointSignType", pointBean.pointSignType == null ? "" : pointBean.pointSignType);
        params.put("pointSignGroupNum", text(edSignGroup));
        params.put("pointSignCoachNum", text(edSignCoach));
        params.put("pointSignCommentNum", text(edSignComment));
        NetTools.shared().post(this, "brand.editPoint", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Unlike loading, saving needs only retCode 200 and does not look for retData.
                if (response.getString("retCode").equals("200")) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }
        });
    }
}
