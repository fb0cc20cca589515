/*
 * Lets staff turn app push messages on or off. On create it fetches the staff record for
 * MyApplication.getUserId_2() and sets the switch from its isPushMsg flag. Tapping the right title
 * text posts the switch state to placeStaff.changePushMsg and calls goPop once the server answers
 * retCode 200. The switch is the only state the two requests share, so saving before the detail
 * arrives sends whatever the switch currently shows.
 */
package com.pritatec.mlmanager.module.mine;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.BrandPointBean;
import com.pritatec.mlmanager.bean.StaffBean;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.Map;

/**
 * App推送消息
 */
public class AppPushSetActivity extends BaseActivity {
    BrandPointBean pointBean;
    private SwitchCompat switchPush;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_set);
        initView();
        initTitleAndRightText("App推送消息", "保存");
        requestStaffDetail();
    }

    @Override
    protected void onRightTextClick(View tv) {
        super.onRightTextClick(tv);
        changePush();
    }

    private void changePush() {
        Map<String, String> params = new HashMap();
        // The server takes the flag as a string: "1" when the switch is checked and "0" otherwise.
        params.put("isPushMsg", switchPush.isChecked() ? "1" : "0");
        NetTools.shared().post(this, "placeStaff.changePushMsg", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // endRefresh runs on both success and failure, before the code check, so the
                // refresh state ends even when retCode is not 200 and the screen stays open.
                endRefresh();

                String retCode = response.getString("retCode");
                if (retCode.equals("200")) {
                    goPop();
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                endRefresh();
            }
        });
    }

    private void requestStaffDetail() {
        Map<String, String> params = new HashMap();
        params.put("employeId", MyApplication.getUserId_2());
        NetTools.shared().post(this, "placeStaff.getPlaceStaffDetail", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                String retCode = response.getString("retCode");
                if (retCode.equals("200")) {
                    StaffBean bean = JSON.parseObject(response.getString("retData"), StaffBean.class);
                    // An empty or missing flag leaves the switch at its layout default; any
                    // non-empty value other than "1" turns it off.
                    if (StringUtil.isNotEmpty(bean.isPushMsg)) {
                        switchPush.setChecked(bean.isPushMsg.equals("1"));
                    }
                }
            }

            // A failed lookup leaves the switch unchanged.
            @Override
            public void onFailure(int statusCode, String msg) {
            }
        });
    }

    private void initView() {
        switchPush = findViewById(R.id.switch_push);

    }
}
