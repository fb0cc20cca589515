/*
 * Shows one member passed in the intent under "bean" and lets the user post a follow-up note with
 * a reminder date. initView fills the header from that bean and wires a live character counter and
 * a date row. Tapping the title's right text checks paid status, then calls
 * addPlaceUserReturnVisit, which sends the note, the date shown in tvDate and the ids. On an
 * accepted reply the screen closes with a result. The date picker is built once, on the first tap
 * of the date row, and writes the chosen day into tvDate, which is read at save time.
 */
package com.pritatec.mlmanager.module.home.vip;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.customview.CircularImage;
import com.pritatec.mlmanager.customview.MRelativeLayout;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ViperCallBackActivity extends BaseActivity implements View.OnClickListener {

    private ViperBean viperBean;

    private CircularImage ivUser;
    private TextView tvName;
    private ImageView ivSex;

    private EditText edInput;
    private TextView tvCount;
    private TextView tvDate;


    private MRelativeLayout layoutDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_call_back);
        initView();
    }


    private void initView() {
        // initView dereferences viperBean without a null check, so the starting intent must carry
        // a ViperBean under "bean".
        viperBean = (ViperBean) getIntent().getSerializableExtra("bean");
        initTitleAndRightText("添加回访", "保存");

        ivUser = (CircularImage) findViewById(R.id.iv_user);
        tvName = (TextView) findViewById(R.id.tv_name);
        ivSex = (ImageView) findViewById(R.id.iv_sex);

        edInput = (EditText) findViewById(R.id.ed_input);
        tvCount = (TextView) findViewById(R.id.tv_count);
        tvDate = (TextView) findViewById(R.id.tv_date);


        layoutDate = (MRelativeLayout) findViewById(R.id.layout_date);
        layoutDate.setOnClickListener(this);


        ImageLoaderManager.loadImage(this, viperBean.avatarUrl, ivUser);
        // A gender of "1" selects icon_nan and any other value selects icon_nv; a null gender
        // would throw here.
        ivSex.setImageResource(viperBean.gender.equals("1") ? R.drawable.icon_nan : R.drawable.icon_nv);
        if (ObjectUtils.isNotEmpty(viperBean.nickName)) {
            // The nickname is appended in parentheses and coloured grey, because
            // setForegroundColor styles only the segment appended just before it; the true name
            // keeps the default colour.
            SpanUtils.with(tvName)
                    .append(viperBean.trueName)
                    .append("(" + viperBean.nickName + ")")
                    .setForegroundColor(Color.parseColor("#c7c7c7"))
                    .create();
        } else {
            tvName.setText(viperBean.trueName);
        }

        edInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length against 300, e.g. 12 typed characters gives
                // "12/300".
                tvCount.setText(s.toString().length() + "/300");
            }
        });

    }


    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        // Users who are not paid get a prompt instead of the request, so nothing is sent for them.
        if (!MyApplication.isPaidUser()) {
            MyApplication.getInstance().showPaidUser("添加回访");
            return;
        }
        addPlaceUserReturnVisit();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_date://选择日期
                showTimeSelectior();
                break;
        }
    }


    /**
     * The dialog is kept in this field so that it is configured only on the first tap; later taps
     * reopen the same instance.
     */
    DatePickDialog dialog;

    private void showTimeSelectior() {

        if (dialog == null) {
            dialog = new DatePickDialog(this);
            //设置上下年分限制
            dialog.setYearLimt(5);
            //设置标题
            dialog.setTitle("选择时间");
            //设置类型
            dialog.setType(DateType.TYPE_YMD);
            //设置消息体的显示格式，日期格式
            dialog.setMessageFormat("yyyy-MM-dd HH:mm");
            //设置选择回调
            dialog.setOnChangeLisener(null);
            // This later call replaces the limit of 5 set above, so 100 is the value in effect.
            dialog.setYearLimt(100);

            // The picker opens on the date that DateUtil.getNextDay returns for offset 0,
            // formatted as a string and parsed back into a Date.
            dialog.setStartDate(DateUtil.String2Date(DateUtil.getNextDay("yyyy-MM-dd HH:mm:ss", 0)));

            //设置点击确定按钮回调
            dialog.setOnSureLisener(new OnSureLisener() {
                @Override
                public void onSure(Date date) {
                    // Only the day is kept, so any time of day shown in the picker's message is
                    // dropped from tvDate.
                    tvDate.setText(DateUtil.dateToStr(date, "yyyy-MM-dd"));
                }
            });
        }
        dialog.show();

    }

    private void addPlaceUserReturnVisit() {
        String content = edInput.getText().toString();
        // Empty content stops the save before any request is built.
        if (StringUtil.isEmpty(content)) {
            showMsg("请输入回访内容");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("puserId", viperBean.puserId);
        params.put("content", content);//回访内容
        // The reminder date is whatever tvDate currently shows; if no date was picked, that is the
        // layout's initial text.
        params.put("remindDate", tvDate.getText().toString());//提醒日期
        params.put("operateUserId", MyApplication.getUserId_2());//操作人id
        NetTools.shared().post(this, "placeUser.addPlaceUserReturnVisit", params, null, true, new FastResponseHandler() {
            @Override
            public void onFailure(int statusCode, String content) {
                // endRefresh runs on both failure and success, so any loading state ends either
                // way.
                endRefresh();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                endRefresh();
                // Any retCode other than "200" returns silently, and the screen stays open.
                if (!response.getString("retCode").equals("200")) {
                    return;
                }
                if (response.containsKey("retData")) {
                    // -1 equals Activity.RESULT_OK; it is set only when the reply contains
                    // retData.
                    setResult(-1);
                    finish();
                }
            }
        });
    }
}
