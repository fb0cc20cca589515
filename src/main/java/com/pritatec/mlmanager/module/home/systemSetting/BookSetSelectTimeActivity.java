/*
 * Edits one booking setting that is either off or on with a single HH:mm time. The item arrives as
 * the serialized "bean" extra, and initView copies its label, status and value into the switch and
 * the right-hand text. The switch decides whether the bottom area shows. Tapping the right-hand
 * text opens a reused hour-minute picker that writes the chosen time back into that text. Saving
 * posts the key with status "1" and the time, or status "0" alone.
 */
package com.pritatec.mlmanager.module.home.systemSetting;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.alibaba.fastjson.JSONObject;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.BookSetBean;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BookSetSelectTimeActivity extends BaseActivity {

    private TextView tv1;
    private SwitchCompat switchCompat;
    private TextView tvRight;
    private View bottomLayout;
    DatePickDialog dialog;
    private BookSetBean.BookSetItemBean msgBean ;
    private String[] ignoredList=new String[]{} ; // 这些配置项始终隐藏底部设置
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_select_time);
        // The "bean" extra must be present: initView reads its label, status and configKey without
        // a null check.
        msgBean = (BookSetBean.BookSetItemBean) getIntent().getSerializableExtra("bean");
        initView();
    }

    private void initView() {
        initTitleAndRightText(msgBean.label,"保存") ;
        switchCompat = findViewById(R.id.switch_view);
        tvRight = findViewById(R.id.tv_right);
        bottomLayout = findViewById(R.id.layout_bottom);
        tv1 = findViewById(R.id.tv_value1);
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Listed keys keep the bottom area INVISIBLE, which still reserves its space,
                // whatever the switch says; other keys show it when on and remove it when off.
                if (Arrays.asList(ignoredList).contains(msgBean.configKey)) {
                    bottomLayout.setVisibility(View.INVISIBLE);
                }else{
                    bottomLayout.setVisibility(b?View.VISIBLE:View.GONE);
                }
            }
        });
        setText(R.id.tv_name, msgBean.label);
        tvRight.setText(msgBean.configValue);
        // Status "1" means enabled. setChecked fires the listener only when the state changes, so
        // the next line sets the bottom visibility directly for the case where the switch already
        // held that state.
        switchCompat.setChecked(msgBean.status.equals("1"));
        bottomLayout.setVisibility(msgBean.status.equals("1") ? View.VISIBLE : View.GONE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeSelectior();
            }
        });
        // Reapplied after the status-based visibility above, which would otherwise override the
        // rule for listed keys.
        if (Arrays.asList(ignoredList).contains(msgBean.configKey)) {
            bottomLayout.setVisibility(View.INVISIBLE);
        }
    }
    private void showTimeSelectior() {
        // The dialog is built once and reused, while the confirm callback is set again on every
        // opening.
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
            dialog.setYearLimt(100);
        }
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                // A pick of 8:05 shows as "08:05", the same text that is later sent as
                // configValue.
                tvRight.setText(DateUtil.dateToStr(date,"HH:mm"));
            }
        });
        dialog.show();

    }
    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        editPlaceConfig();
    }

    private void editPlaceConfig() {
        if (msgBean == null)
            return;
        Map<String, String> params = new HashMap<>();
        params.put("configKey", msgBean.configKey);
        if (switchCompat.isChecked()) {
            // An enabled setting needs a real time: empty text or the placeholder "请选择" stops the
            // save with a prompt.
            if (StringUtil.isEmpty(tvRight.getText().toString())|| tvRight.getText().toString().equals("请选择")) {
                showMsg("请选择时间");
                return;
            }
            params.put("configValue", tvRight.getText().toString());
            params.put("status", "1");
        } else {
            // A disabled setting sends no configValue, only the key and status "0".
            params.put("status", "0");
        }
        NetTools.shared().post(this, "place.editPlaceConfigV2", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int retCode, JSONObject object) {
                // Closes with RESULT_OK only when the code is "200" and retData is present; any
                // other answer leaves the screen open with the edits.
                if (object.getString("retCode").equals("200")) {
                    if (object.containsKey("retData")) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {

            }
        });
    }
}
