/*
 * Edits one venue rest-period setting passed in as the "bean" extra: a switch turns it on or off
 * and, when on, a start and end date are picked in a dialog. onCreate fills the dates from the
 * stored JSON configValue and shows the date rows only while the switch is on. onRightTextClick
 * checks the input, posts the setting and closes with RESULT_OK once the server accepts it.
 */
package com.pritatec.mlmanager.module.home.bookCourse;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.alibaba.fastjson.JSONObject;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.bean.DateType;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.BookSetBean;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 场馆休息日（single_date）：开启后休息期间不可预约
 * configValue: {"start_date":"yyyy-MM-dd","end_date":"yyyy-MM-dd"}
 */
public class PlaceLeaveActivity extends BaseActivity {

    /**
     * Required intent extra: its label becomes the title, its configKey identifies the setting on
     * save, and status "1" means enabled.
     */
    private BookSetBean.BookSetItemBean msgBean;
    private SwitchCompat switchCompat;
    private TextView tvStart, tvEnd;
    private View bottomLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_leave_set);
        msgBean = (BookSetBean.BookSetItemBean) getIntent().getSerializableExtra("bean");
        initTitleAndRightText(msgBean.label, "保存");
        switchCompat = findViewById(R.id.switch_view);
        tvStart = findViewById(R.id.tv_start_date);
        tvEnd = findViewById(R.id.tv_end_date);
        bottomLayout = findViewById(R.id.layout_bottom);
        try {
            JSONObject json = JSONObject.parseObject(msgBean.configValue);
            if (json != null) {
                tvStart.setText(json.getString("start_date"));
                tvEnd.setText(json.getString("end_date"));
            }
        } catch (Exception e) {
            // An old or empty value leaves both dates unset.
        }
        switchCompat.setOnCheckedChangeListener((compoundButton, b) -> bottomLayout.setVisibility(b ? View.VISIBLE : View.GONE));
        switchCompat.setChecked("1".equals(msgBean.status));
        // Set explicitly because setChecked only notifies the listener when the state changes;
        // with a status other than "1" the switch stays unchecked, no callback fires, and the date
        // rows would keep their layout visibility.
        bottomLayout.setVisibility(switchCompat.isChecked() ? View.VISIBLE : View.GONE);
        tvStart.setOnClickListener(v -> showDate(tvStart));
        tvEnd.setOnClickListener(v -> showDate(tvEnd));
    }

    /**
     * Opens a year-month-day picker limited to 5 years and writes the chosen date into target as
     * yyyy-MM-dd, the same form that the stored value and the save check use.
     */
    private void showDate(TextView target) {
        DatePickDialog dialog = new DatePickDialog(this);
        dialog.setYearLimt(5);
        dialog.setTitle("选择日期");
        dialog.setType(DateType.TYPE_YMD);
        dialog.setMessageFormat("yyyy-MM-dd");
        dialog.setOnSureLisener(date -> target.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)));
        dialog.show();
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        Map<String, String> params = new HashMap<>();
        params.put("configKey", msgBean.configKey);
        // When on, both dates are required and are sent as a JSON configValue with status "1";
        // when off, only configKey and status "0" are sent, with no configValue.
        if (switchCompat.isChecked()) {
            String start = tvStart.getText().toString();
            String end = tvEnd.getText().toString();
            if (StringUtil.isEmpty(start) || StringUtil.isEmpty(end)) {
                showMsg("请选择休息日期");
                return;
            }
            // yyyy-MM-dd compares correctly as text.
            if (start.compareTo(end) > 0) {
                // Equal dates pass this check, so a one-day rest has the same start and end date.
                showMsg("结束日期不能早于开始日期");
                return;
            }
            JSONObject json = new JSONObject();
            json.put("start_date", start);
            json.put("end_date", end);
            params.put("configValue", json.toJSONString());
            params.put("status", "1");
        } else {
            params.put("status", "0");
        }
        NetTools.shared().post(this, "place.editPlaceConfigV2", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The screen closes only when retCode is 200 and retData is present; any other
                // reply or a failure leaves it open with the user's input intact.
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
