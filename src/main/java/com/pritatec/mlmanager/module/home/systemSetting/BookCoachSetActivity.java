/*
 * Edits a coach booking restriction. It reads a JSON configValue from the BookSetItemBean passed
 * in, lets the user pick one of three modes, and, for range_time, collects days ahead, a start and
 * end time, and minutes before class. The save text button posts the rebuilt JSON with the
 * configKey to place.editPlaceConfigV2. termJson holds the chosen mode and is changed by the radio
 * buttons, while the other values live in the views and are read only when saving. A reply with
 * retCode "200" sets RESULT_OK and finishes.
 */
package com.pritatec.mlmanager.module.home.systemSetting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.BookSetBean;
import com.pritatec.mlmanager.customview.MEditText;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 教练预约限制
 */

public class BookCoachSetActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Comes from the "bean" extra. onCreate reads its label without a null check, so the extra
     * must be present.
     */
    private BookSetBean.BookSetItemBean msgBean;

    private TextView tvStartTitle;
    private RelativeLayout rvDay;
    private LinearLayout layoutSub;
    private RadioButton buttonNotAllow;
    private RadioButton buttonNotLimit;
    private RadioButton buttonLimit;
    private MEditText edDay;
    private RelativeLayout layoutStart;
    private TextView tvStart;
    private RelativeLayout layoutEnd;
    private TextView tvEnd;
    private RelativeLayout rv2;
    private MEditText edEnd;
    private TextView tvMsg;

    /**
     * Working copy of the config. Its "type" drives the radio buttons, the sub layout and the
     * hint, and its "child" is carried through unchanged on save.
     */
    JSONObject termJson = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_set_coach);
        msgBean = (BookSetBean.BookSetItemBean) getIntent().getSerializableExtra("bean");
        initTitleAndRightText(msgBean.label, "保存");
        initView();
    }

    void initView() {
        tvStartTitle = (TextView) findViewById(R.id.tv_start_title);
        rvDay = (RelativeLayout) findViewById(R.id.rv_day);
        layoutSub = (LinearLayout) findViewById(R.id.layout_sub);
        buttonNotAllow = (RadioButton) findViewById(R.id.button_not_allow);
        buttonNotLimit = (RadioButton) findViewById(R.id.button_not_limit);
        buttonLimit = (RadioButton) findViewById(R.id.button_limit);
        edDay = (MEditText) findViewById(R.id.ed_day);
        layoutStart = (RelativeLayout) findViewById(R.id.layout_start);
        tvStart = (TextView) findViewById(R.id.tv_start);
        layoutEnd = (RelativeLayout) findViewById(R.id.layout_end);
        tvEnd = (TextView) findViewById(R.id.tv_end);
        rv2 = (RelativeLayout) findViewById(R.id.rv_2);
        edEnd = (MEditText) findViewById(R.id.ed_end);
        tvMsg = (TextView) findViewById(R.id.tv_msg);
        buttonNotAllow.setOnClickListener(this);
        buttonNotLimit.setOnClickListener(this);
        buttonLimit.setOnClickListener(this);
        layoutStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeSelectior("start");
            }
        });

        layoutEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeSelectior("end");
            }
        });

        // Any exception, including unparsable or null configValue, falls back to an object with
        // type not_allow. After this block, type is never empty.
        try {
            termJson = JSONObject.parseObject(msgBean.configValue);
            if (StringUtil.isEmpty(termJson.getString("type"))) {
                termJson.put("type", "not_allow");
            }
        } catch (Exception e) {
            termJson = new JSONObject();
            termJson.put("type", "not_allow");
        }
        // An unrecognised type checks no button. The catch swallows any failure so
        // initViewWithData still runs.
        try {
            if (termJson.getString("type").equals("not_allow")) {
                buttonNotAllow.setChecked(true);
            } else if (termJson.getString("type").equals("range_time")) {
                buttonLimit.setChecked(true);
            } else if (termJson.getString("type").equals("not_time")) {
                buttonNotLimit.setChecked(true);
            }
            edDay.setText(termJson.getString("early_day"));
            edEnd.setText(termJson.getString("end_each_class"));
            tvStart.setText(termJson.getString("start_time"));
            tvEnd.setText(termJson.getString("end_time"));
        } catch (Exception e) {

        }
        initViewWithData(termJson);

    }

    /**
     * Created on first use and then reused. Only the sure listener is replaced on each call, so it
     * sees the current type.
     */
    DatePickDialog dialog;

    private void showTimeSelectior(final String type) {

        // The end time is validated against the start, so a start must be chosen first.
        if (type.equals("end") && StringUtil.isEmpty(tvStart.getText().toString())) {
            showMsg("请先输入开始时间");
            return;
        }
        if (dialog == null) {
            dialog = new DatePickDialog(this);
            //设置上下年分限制
            dialog.setYearLimt(5);
            //设置标题
            dialog.setTitle("选择时间");
            //设置类型
            dialog.setType(DateType.TYPE_HM);
            //设置消息体的显示格式，日期格式
            dialog.setMessageFormat("HH:mm");

            //设置选择回调
            dialog.setOnChangeLisener(null);


            // This second call replaces the limit of 5 set above.
            dialog.setYearLimt(100);
        }

        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                if (type.equals("start")) {
                    tvStart.setText(DateUtil.dateToStr(date, "HH:mm"));
                } else {
                    // Both times are compared as HH:mm strings. When compareDate returns false,
                    // the end is rejected and tvEnd keeps its previous text.
                    if (!DateUtil.compareDate(DateUtil.dateToStr(date, "HH:mm"), tvStart.getText().toString(), "HH:mm")) {
                        showMsg("时间段：结束需大于开始");
                        return;
                    }
                    tvEnd.setText(DateUtil.dateToStr(date, "HH:mm"));
                }
            }
        });

        dialog.show();

    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        requestEditPlaceConfig();
    }

    void initViewWithData(JSONObject data) {
        // Reads the termJson field, not the parameter; every call here passes termJson, so they
        // are the same object.
        layoutSub.setVisibility(termJson.getString("type").equals("range_time") ? View.VISIBLE : View.GONE);

        if (termJson.getString("type").equals("not_allow")) {
            tvMsg.setText("不允许会员自主预约");
        } else if (termJson.getString("type").equals("not_time")) {
            tvMsg.setText("不限制会员预约时间");
        } else if (termJson.getString("type").equals("range_time")) {
            tvMsg.setText("按照条件限制会员预约");
        }
    }


    @Override
    public void onClick(View v) {
        // A radio click only changes the type and refreshes the layout. The entered values stay in
        // the views until save.
        if (v.getId() == R.id.button_not_allow) {
            termJson.put("type", "not_allow");
        } else if (v.getId() == R.id.button_not_limit) {
            termJson.put("type", "not_time");
        } else if (v.getId() == R.id.button_limit) {
            termJson.put("type", "range_time");
        }
        initViewWithData(termJson);

    }


    private void requestEditPlaceConfig() {
        if (msgBean == null)
            return;
        Map<String, String> param = new HashMap<>();
        param.put("configKey", msgBean.configKey);
        param.put("status", "1");
        // Days ahead and minutes before class are required only in range_time. Other modes send
        // whatever the fields hold, possibly empty strings.
        if (buttonLimit.isChecked()) {
            if (StringUtil.isEmpty(edDay.getText().toString())) {
                showMsg("请输入提前预约天数");
                return;
            }
            if (StringUtil.isEmpty(edEnd.getText().toString())) {
                showMsg("开课前多少分钟停止预约");
                return;
            }
        }
        // A fresh object is built, so only these six keys are sent. child is copied from the
        // loaded config and is null if it had none.
        JSONObject json = new JSONObject();
        json.put("type", termJson.getString("type"));
        json.put("child", termJson.getString("child"));
        json.put("early_day", edDay.getText().toString());
        json.put("start_time", tvStart.getText().toString());
        json.put("end_time", tvEnd.getText().toString());

        json.put("end_each_class", edEnd.getText().toString());
        param.put("configValue", json.toJSONString());
        // The request goes to place.editPlaceConfigV2, and the result is handled in the
        // FastResponseHandler below.
        NetTools.shared().post(this, "place.editPlaceConfigV2", param, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject retData) {
                // Only retCode "200" with a retData key closes the screen. Any other reply or a
                // failure leaves it open, and this handler shows no message.
                if (retData.getString("retCode").equals("200") && retData.containsKey("retData")) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });

    }

}
