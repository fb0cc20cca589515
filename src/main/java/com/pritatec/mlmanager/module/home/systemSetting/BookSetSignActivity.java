/*
 * Edits the sign-in window of a course, stored as a JSON string with a mode under "time", a lead
 * in "minute" and a trailing limit in "end". initView parses the bean's configValue into the
 * shared termJson and fills the two number fields and the mode label. initViewWithData then shows
 * only the rows the mode uses, plus a summary line. The picker changes the mode in termJson and
 * refreshes the same views. Saving checks that the needed numbers are filled and rebuilds the JSON
 * from termJson's mode and both fields, then closes with RESULT_OK on a code 200 answer with data.
 */
package com.pritatec.mlmanager.module.home.systemSetting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.BookSetBean;
import com.pritatec.mlmanager.customview.MEditText;
import com.pritatec.mlmanager.customview.PickerWindow;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BookSetSignActivity extends BaseActivity {
    private EditText edValue1;
    private EditText edValue2;
    private RelativeLayout rv1;
    private RelativeLayout rv2;
    private TextView tvMsg;
    private TextView tvChild;
    private RelativeLayout layoutChild;
    private BookSetBean.BookSetItemBean msgBean ;
    private SegmentedGroup segmentGroup;
    private TextView tvName;
    private TextView tvValue1;
    /**
     * Holds the mode under "time". When saving, minute and end come from the two number fields,
     * not from this object.
     */
    JSONObject termJson = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_set_detail3);
        // The "bean" extra must be present, since its label is read on the next line without a
        // null check.
        msgBean = (BookSetBean.BookSetItemBean) getIntent().getSerializableExtra("bean");
        initTitleAndRightText(msgBean.label, "保存") ;
        initView();
    }

    void initView() {
        layoutChild = findViewById(R.id.layout_child);
        tvChild = findViewById(R.id.tv_child);
        rv2 = findViewById(R.id.rv_2);
        edValue2 = (MEditText) findViewById(R.id.ed_value2);
        tvMsg = findViewById(R.id.tv_msg);

        tvName = findViewById(R.id.tv_name);
        tvValue1 = findViewById(R.id.tv_value1);
        edValue1 = findViewById(R.id.ed_value1);
        edValue2 = findViewById(R.id.ed_value2);
        rv1 = findViewById(R.id.rv_1);

        setText(R.id.tv_name, msgBean.label);
        rv1.setVisibility(msgBean.status.equals("1") ? View.VISIBLE : View.GONE);
        // A missing value, or one without the text "time", is replaced by a default of any_time
        // with empty minute and end, so a first-time setting opens as any-time.
        if (StringUtil.isEmpty(msgBean.configValue ) ||  !msgBean.configValue.contains("time")) {
            msgBean.configValue = "{\"minute\":\"\",\"time\":\"any_time\",\"end\":\"\"}" ;
        }
        try {
            // If the text does not parse, a default of any_time with minute and end "0" is used
            // instead.
            termJson = com.alibaba.fastjson.JSONObject.parseObject(msgBean.configValue) ;
        } catch (Exception e) {
            termJson = new com.alibaba.fastjson.JSONObject() ;
            termJson.put("time","any_time");
            termJson.put("minute","0");
            termJson.put("end","0");
        }
        edValue1.setText(termJson.getString("minute"));
        edValue2.setText(termJson.getString("end"));
        // Maps the mode to its label. Any value not listed here, after_time included, shows as
        // 课程开始后, matching the last branch of initViewWithData.
        if (termJson.getString("time").equals("any_time")) {
            tvChild.setText("当日随时");
        }else if (termJson.getString("time").equals("range_time")) {
            tvChild.setText("自定义");
        }else if (termJson.getString("time").equals("before_time")) {
            tvChild.setText("课程开始前");
        }else if (termJson.getString("time").equals("not_allow")) {
            tvChild.setText("不允许");
        }else{
            tvChild.setText("课程开始后");
        }
        initViewWithData(termJson);
         layoutChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOpenCardSetSelect() ;
            }
        });
    }


    private PickerWindow openCardSetPicker;
    ArrayList<String> openCardSetArray = new ArrayList<>();
    /**
     * The picker and its list are created together once, so reopening does not add the five
     * entries again.
     */
    private void showOpenCardSetSelect() {
        if (openCardSetPicker == null) {
            openCardSetPicker = new PickerWindow(BookSetSignActivity.this, new PickerWindow.OnTextSelectedListener() {
                @Override
                public void onTextSelected(String selectedText, int selectedIndex) {
                    // Indexes follow the order of openCardSetArray below: 0 not_allow, 1 any_time,
                    // 2 range_time, 3 before_time, 4 after_time. Reordering the list without
                    // changing this mapping would store the wrong mode.
                    if (selectedIndex == 0) {
                        termJson.put("time", "not_allow");
                    }else if (selectedIndex == 1) {
                        termJson.put("time", "any_time");
                    }else if (selectedIndex == 2){
                        termJson.put("time","range_time");
                    }else if (selectedIndex == 3) {
                        termJson.put("time","before_time");
                    }else{
                        termJson.put("time","after_time");
                    }
                    tvChild.setText(selectedText);
                    initViewWithData(termJson);
                }
            });
            openCardSetArray.add("不允许");
            openCardSetArray.add("当日随时");
            openCardSetArray.add("自定义");
            openCardSetArray.add("课程开始前");
            openCardSetArray.add("课程开始后");
        }
        openCardSetPicker.showData(openCardSetArray);
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        requestEditPlaceConfig() ;
    }

    /**
     * Hides both number rows first, then reveals the ones the mode in termJson uses. range_time
     * shows both rows, before_time only the minute row, and any other mode except any_time and
     * not_allow the end row. The summary uses the fields' text at the moment of the call.
     */
    void initViewWithData(JSONObject json) {
        rv1.setVisibility(View.GONE);
        rv2.setVisibility(View.GONE);
        if (termJson.getString("time").equals("not_allow")) {
            tvMsg.setText("不允许");
        } else {
            if (termJson.getString("time").equals("any_time")) {
                tvMsg.setText("上课当日随时可以签到");
            }else if (termJson.getString("time").equals("range_time")) {
                rv1.setVisibility(View.VISIBLE);
                rv2.setVisibility(View.VISIBLE);
                // With minute 15 and end 10 the summary reads 签到时间：从课程开始前15分钟，截止课程结束后10分钟.
                tvMsg.setText("签到时间：从课程开始前" + edValue1.getText().toString() + "分钟，截止课程结束后" + edValue2.getText().toString() + "分钟");
            }else if (termJson.getString("time").equals("before_time")) {
                rv1.setVisibility(View.VISIBLE);
                tvMsg.setText("签到时间：从课程开始前" + edValue1.getText().toString() + "分钟，截止课程开始");
            }else{
                rv2.setVisibility(View.VISIBLE);
                tvMsg.setText("签到时间：从课程结束开始截止" + edValue2.getText().toString() + "分钟");
            }
        }
    }

    private void requestEditPlaceConfig() {
        if (msgBean == null)
            return;
        // The lead minutes are required for range_time and before_time, and the end minutes for
        // range_time and after_time. Other modes save with empty fields allowed.
        if (StringUtil.isEmpty(edValue1.getText().toString()) && (termJson.getString("time").equals("range_time") || termJson.getString("time").equals("before_time"))) {
            showMsg("请输入数值");
            return;
        }
        if (StringUtil.isEmpty(edValue2.getText().toString()) && (termJson.getString("time").equals("range_time") || termJson.getString("time").equals("after_time"))) {
            showMsg("请输入数值");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("configKey", msgBean.configKey);
        // Both numbers are sent whatever the mode. Under before_time, for example, end keeps
        // whatever text it was loaded with even though its row is hidden.
        JSONObject object = new JSONObject() ;
        object.put("time",termJson.getString("time"));
        object.put("minute",edValue1.getText().toString());
        object.put("end",edValue2.getText().toString());

        params.put("configValue", object.toJSONString());
        // Status is always sent as "1"; this screen has no switch, and the 不允许 choice is carried
        // as not_allow inside configValue.
        params.put("status", "1");

        NetTools.shared().post(this, "place.editPlaceConfigV2", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int retCode, JSONObject object) {
                // Closes with RESULT_OK only when the code is "200" and retData is present;
                // otherwise the screen stays open.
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
