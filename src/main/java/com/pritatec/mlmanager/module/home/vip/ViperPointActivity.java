/*
 * Adds points to a member or deducts them, depending on the "isAdd" extra. The member comes from
 * the "puserId" extra. The save button checks that the amount is a positive whole number, then
 * posts placeUser.setUserPoint. The screen finishes with RESULT_OK only on code 200.
 */
package com.pritatec.mlmanager.module.home.vip;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.Map;

/**
 * 增加 / 扣减会员积分，成功后 RESULT_OK 返回
 */
public class ViperPointActivity extends BaseActivity {

    private boolean isAdd;
    private String puserId;
    private EditText edPoint;
    private EditText edRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_point);
        // The default is true, so the screen opens in add mode unless the caller passes false.
        isAdd = getIntent().getBooleanExtra("isAdd", true);
        // Sent to the server as received; this screen does not check it.
        puserId = getIntent().getStringExtra("puserId");
        initTitleAndRightText(isAdd ? "增加积分" : "扣减积分", "保存");
        TextView tvLabel = findViewById(R.id.tv_point_label);
        tvLabel.setText(isAdd ? "增加积分" : "扣减积分");
        edPoint = findViewById(R.id.ed_point);
        edRemark = findViewById(R.id.ed_remark);
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        String point = edPoint.getText().toString().trim();
        // Only positive digit strings pass. The direction is carried by option, so the amount
        // itself is never negative.
        if (!point.matches("[0-9]+") || Integer.parseInt(point) <= 0) {
            showMsg("请输入积分");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("placeId", MyApplication.getPlaceId());
        map.put("puserId", puserId);
        // Add sends option "1" and deduct sends "2".
        map.put("option", isAdd ? "1" : "2");
        map.put("point", point);
        map.put("remark", edRemark.getText().toString());
        map.put("operateUserId", MyApplication.getUserId_2());
        NetTools.shared().post(this, "placeUser.setUserPoint", map, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Any other code leaves the screen open with the input kept.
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
