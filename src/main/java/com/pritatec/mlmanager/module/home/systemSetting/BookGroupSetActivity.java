/*
 * Lets the user edit one group-class booking rule and save it to the server. onCreate takes a
 * BookSetBean.BookSetItemBean from the intent extra "bean" and parses its configValue into
 * termJson, the shared state whose "type" (not_allow, not_time, range_time) and "child"
 * (daily_time, each_class, early_range) keys drive the screen. The three radio buttons, the
 * sub-option picker and the time dialog write into termJson or the time labels. After each such
 * change, initViewWithData shows or hides the rows that apply. Tapping the right title text
 * validates the visible fields for the chosen mode and posts a rebuilt JSON to
 * "place.editPlaceConfigV2", finishing with RESULT_OK on success.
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
import com.pritatec.mlmanager.customview.PickerWindow;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 团课设置
 */
public class BookGroupSetActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rvDay,layoutStart,layoutEnd,rv1,rv2,layoutChild;
    private MEditText  edDay,edStart;
    private MEditText edEnd;
    private LinearLayout layoutSub;
    private SegmentedGroup segmented;
    private RadioButton buttonNotAllow,buttonNotLimit,buttonLimit;
    private TextView tvMsg,tvChild,tvStart,tvEnd,tvStartTitle;
    /**
     * Working copy of the rule. initView replaces it with the parsed config, and only its "type"
     * and "child" keys are read afterwards; the other saved keys serve just to prefill the input
     * fields.
     */
    JSONObject termJson = new JSONObject();
    private BookSetBean.BookSetItemBean msgBean;
    /**
     * Picker labels, filled once when the picker is first built. Their order must match the
     * position mapping 0, 1, 2 in onTextSelected.
     */
    ArrayList<String> openCardSetArray = new ArrayList<>();
    private PickerWindow openCardSetPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_set_group);
        // The caller must pass the item as "bean". Its label becomes the title, and the right text
        // acts as the save button.
        msgBean = (BookSetBean.BookSetItemBean) getIntent().getSerializableExtra("bean");
        initTitleAndRightText(msgBean.label,"保存");
        initView();
    }

    void initView(){
        tvStartTitle = findViewById(R.id.tv_start_title);
        rvDay = findViewById(R.id.rv_day);
        edStart = findViewById(R.id.ed_start);
        layoutSub = findViewById(R.id.layout_sub);
        segmented = findViewById(R.id.segmented);
        buttonNotAllow = findViewById(R.id.button_not_allow);
        buttonNotLimit = findViewById(R.id.button_not_limit);
        buttonLimit = findViewById(R.id.button_limit);
        layoutChild = findViewById(R.id.layout_child);
        tvChild = findViewById(R.id.tv_child);
        rv1 = findViewById(R.id.rv_1);
        edDay = findViewById(R.id.ed_day);
        layoutStart = findViewById(R.id.layout_start);
        tvStart = findViewById(R.id.tv_start);
        layoutEnd = findViewById(R.id.layout_end);
        tvEnd = findViewById(R.id.tv_end);
        rv2 = findViewById(R.id.rv_2);
        edEnd = findViewById(R.id.ed_end);
        tvMsg = findViewById(R.id.tv_msg);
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
        layoutChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOpenCardSetSelect();
            }
        });

        try{
            // Any exception in this block falls back to a fresh object with the defaults
            // child=daily_time and type=not_allow. That includes a configValue that is not JSON or
            // a parse that yields nothing to read. A missing or empty key is filled with the same
            // default, so later code can read both keys.
            termJson = JSONObject.parseObject(msgBean.configValue);
            if(StringUtil.isEmpty(termJson.getString("child")))
                termJson.put("child","daily_time");
            if(StringUtil.isEmpty(termJson.getString("type")))
                termJson.put("type","not_allow");
        }catch (Exception e){
            termJson = new JSONObject();
            termJson.put("child","daily_time");
            termJson.put("type","not_allow");
        }

        try{
            // Maps the saved type onto a radio button. A type other than the three known values
            // leaves every button unchecked.
            if(termJson.getString("type").equals("not_allow")){
                buttonNotAllow.setChecked(true);
            }else if(termJson.getString("type").equals("range_time")){
                buttonLimit.setChecked(true);
            }else if(termJson.getString("type").equals("not_time")){
                buttonNotLimit.setChecked(true);
            }

            // Prefills the inputs from the saved keys so that a later save sends them back
            // unchanged unless edited.
            edDay.setText(termJson.getString("early_day"));
            edEnd.setText(termJson.getString("end_each_class"));
            edStart.setText(termJson.getString("start_each_class"));
            tvStart.setText(termJson.getString("start_time"));
            tvEnd.setText(termJson.getString("end_time"));
        }catch (Exception e){}
        // Applies row visibility for the loaded type and child before the user interacts.
        initViewWithData(termJson);
    }

    private void showOpenCardSetSelect() {
        // The picker and its labels are created lazily, only once. Because the labels are added
        // inside this branch, reopening does not duplicate them.
        if (openCardSetPicker == null) {
            openCardSetPicker = new PickerWindow(BookGroupSetActivity.this, new PickerWindow.OnTextSelectedListener() {
                @Override
                public void onTextSelected(String text, int position) {
                    // Position 0 maps to daily_time and 1 to each_class. Any other position
                    // becomes early_range.
                    if (position == 0)
                        termJson.put("child", "daily_time");
                    else if (position == 1)
                        termJson.put("child", "each_class");
                    else
                        termJson.put("child", "early_range");

                    tvChild.setText(text);
                    // Refreshes the rows, since each child value shows a different set of fields.
                    initViewWithData(termJson);
                }
            });
            openCardSetArray.add("可预约时间段");
            openCardSetArray.add("开课前");
            openCardSetArray.add("提前时间点");
        }
        openCardSetPicker.showData(openCardSetArray);
    }

    DatePickDialog dialog;
    private void showTimeSelectior(final String type) {
        // An end time is only offered once a start exists, because the end pick is checked against
        // tvStart.
        if(type.equals("end") && StringUtil.isEmpty(tvStart.getText().toString())){
            showMsg("请先输入开始时间");
            return;
        }
        // One dialog is built and reused for both fields, showing hours and minutes only.
        if(dialog == null){
            //时间选择器
            dialog = new DatePickDialog(this);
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
        // The sure-listener is replaced on every call so that the captured type matches the field
        // being edited.
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                if(type.equals("start"))
                    tvStart.setText(DateUtil.dateToStr(date, "HH:mm"));
                else {
                    // The picked end is rejected unless DateUtil.compareDate accepts it against
                    // the current start in "HH:mm". Per the shown message, the end must be later
                    // than the start, so with a start of 09:00 a pick of 08:30 is refused and
                    // tvEnd keeps its old value.
                    if(!DateUtil.compareDate(DateUtil.dateToStr(date, "HH:mm"),tvStart.getText().toString(),"HH:mm")){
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
    protected void onRightTextClick(View rightView) {
        super.onRightTextClick(rightView);
        // Saving is triggered only from the title bar's right text.
        requestEditPlaceConfig();
    }

    void initViewWithData(JSONObject json){
        // The whole sub-form is shown only for range_time. The message text alone distinguishes
        // the other two types.
        layoutSub.setVisibility(termJson.getString("type").equals("range_time") ? View.VISIBLE : View.GONE);
        if(termJson.getString("type").equals("not_allow")){
            tvMsg.setText("不允许会员自主预约");
        }else if(termJson.getString("type").equals("not_time")){
            tvMsg.setText("不限制会员预约时间");
        }else if(termJson.getString("type").equals("range_time")){
            tvMsg.setText("按照条件限制会员预约");
            // All five rows are made visible first, then the child branch hides some. Without this
            // reset, rows hidden for a previous child would stay hidden after switching.
            // daily_time hides rv1, each_class hides rvDay, layoutStart and layoutEnd, and
            // early_range hides layoutEnd and rv1.
            rvDay.setVisibility(View.VISIBLE);
            layoutStart.setVisibility(View.VISIBLE);
            layoutEnd.setVisibility(View.VISIBLE);
            rv1.setVisibility(View.VISIBLE);
            rv2.setVisibility(View.VISIBLE);
            if(termJson.getString("child").equals("daily_time")){
                tvChild.setText("可预约时间段");
                rv1.setVisibility(View.GONE);
            }else if(termJson.getString("child").equals("each_class")){
                tvChild.setText("开课前");
                rvDay.setVisibility(View.GONE);
                layoutStart.setVisibility(View.GONE);
                layoutEnd.setVisibility(View.GONE);
            }else if(termJson.getString("child").equals("early_range")){
                tvChild.setText("提前时间点");
                layoutEnd.setVisibility(View.GONE);
                rv1.setVisibility(View.GONE);
            }
            // The same start-time row is relabelled: it is a booking-open time point for
            // early_range and a daily start for the other children.
            tvStartTitle.setText(termJson.getString("child").equals("early_range") ? "开始预约时间点" : "每日开始时间");
        }
    }

    @Override
    public void onClick(View v) {
        // Each radio button writes its type into termJson, then the rows are refreshed to match.
        if(v.getId() == R.id.button_not_allow){
            termJson.put("type","not_allow");
        }else if(v.getId() == R.id.button_not_limit){
            termJson.put("type","not_time");
        }else if(v.getId() == R.id.button_limit){
            termJson.put("type","range_time");
        }
        initViewWithData(termJson);
    }

    //保存团课预约设置
    private void requestEditPlaceConfig(){
        // Without the item there is no configKey to save under, so nothing is sent.
        if(msgBean==null) return;
        final Map<String,String> map = new HashMap<>();
        map.put("configKey",msgBean.configKey);
        // Status is always sent as "1".
        map.put("status", "1");
        // Required fields are checked only for range_time. The checks follow the child: daily_time
        // needs days, start, end and edEnd. each_class needs only edEnd. early_range needs days,
        // start and edEnd. The first empty field shows a message and aborts the save.
        if(buttonLimit.isChecked()) {
            if (termJson.getString("child").equals("daily_time")) {
                if (StringUtil.isEmpty(edDay.getText().toString())) {
                    showMsg("请输入提前预约天数");
                    return;
                } else if (StringUtil.isEmpty(tvStart.getText().toString())) {
                    showMsg("请选择每日开始时间");
                    return;
                } else if (StringUtil.isEmpty(tvEnd.getText().toString())) {
                    showMsg("请选择每日结束时间");
                    return;
                } else if (StringUtil.isEmpty(edEnd.getText().toString())) {
                    showMsg("开课前多少分钟停止预约");
                    return;
                }
            } else if (termJson.getString("child").equals("each_class")) {
                if (StringUtil.isEmpty(edEnd.getText().toString())) {
                    showMsg("开课前多少分钟停止预约");
                    return;
                }
            } else if (termJson.getString("child").equals("early_range")) {
                if (StringUtil.isEmpty(edDay.getText().toString())) {
                    showMsg("请输入提前预约天数");
                    return;
                } else if (StringUtil.isEmpty(tvStart.getText().toString())) {
                    showMsg("请选择开始预约时间点");
                    return;
                }else if (StringUtil.isEmpty(edEnd.getText().toString())) {
                    showMsg("开课前多少分钟停止预约");
                    return;
                }
            }
        }

        // The saved value is rebuilt from the current fields rather than copied from termJson.
        // Values in hidden rows are still sent, and termJson keys not listed here are dropped.
        JSONObject json = new JSONObject();
        json.put("type",termJson.getString("type"));
        json.put("child",termJson.getString("child"));
        json.put("early_day",edDay.getText().toString());
        json.put("start_time",tvStart.getText().toString());
        json.put("end_time",tvEnd.getText().toString());
        json.put("start_each_class",edStart.getText().toString());
        json.put("end_each_class",edEnd.getText().toString());
        map.put("configValue",json.toJSONString());
        // Failures are ignored, so the screen simply stays open.
        NetTools.shared().post(BookGroupSetActivity.this, "place.editPlaceConfigV2", map, null, true, new FastResponseHandler() {
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onSuccess(int code, JSONObject json) {
                // The screen closes with RESULT_OK only when retCode is "200" and retData is
                // present. Any other response leaves it open with the entries intact.
                if (json.getString("retCode").equals("200")) {
                    if (json.containsKey("retData")) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }
        });
    }
}
