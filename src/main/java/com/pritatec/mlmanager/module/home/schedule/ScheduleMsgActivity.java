/*
 * Edits how the exported class timetable looks: whether a logo is shown, a title and a remark.
 * onCreate wires the views, then getPlaceScheduleConfig asks the server for the place's time_table
 * config and fills the switch and two text fields from it. Tapping the 确定 title action calls
 * requestEditCourseConfig. It packs the same three values into a JSON string, saves them under
 * time_table_export, and on success returns RESULT_OK and closes. A watcher keeps a character
 * counter under the remark.
 */
package com.pritatec.mlmanager.module.home.schedule;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.PlaceCofigBean;
import com.pritatec.mlmanager.customview.MEditText;
import com.pritatec.mlmanager.utils.LogUtils;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.Map;

public class ScheduleMsgActivity extends BaseActivity {

    private SwitchCompat switchView;
    private MEditText edTitle;
    private MEditText edRemark;
    private TextView countText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_msg);
        initTitleAndRightText("课程表编辑", "确定");
        initView();

        getPlaceScheduleConfig();
    }


    //课程表导出配置
    private void getPlaceScheduleConfig() {
        Map<String, String> requestData = new HashMap<>();
        requestData.put("configType", "time_table");

        NetTools.shared().post(this, "place.getPlaceConfigListV2", requestData, null, true,new FastResponseHandler(){
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Only retCode "200" fills the form. The first element of retData is used, and its
                // configValue is itself a JSON string holding show_logo, title_name and remark. An
                // empty list, an unparsable value or a missing show_logo throws and is only
                // logged, leaving the fields as they were.
                if(response.getString("retCode").equals("200")){
                    try {
                        PlaceCofigBean placeCofigBean = JSONObject.parseArray(response.getString("retData"), PlaceCofigBean.class).get(0);
                        JSONObject parseObject = JSONObject.parseObject(placeCofigBean.configValue);
                        switchView.setChecked(parseObject.getBoolean("show_logo"));
                        edTitle.setText(parseObject.getString("title_name"));
                        edRemark.setText(parseObject.getString("remark"));
                    }catch (Exception e){
                        LogUtils.d("app course_display 异常");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // On failure only endRefresh is called; the form keeps whatever it already shows.
                endRefresh();
            }
        });
    }


    //提交课程编辑信息
    public void requestEditCourseConfig() {
        // The three values are nested as a JSON string inside configValue, using the same keys the
        // load reads back from configValue.
        JSONObject param = new JSONObject();
        param.put("show_logo", switchView.isChecked());
        param.put("title_name", edTitle.getText().toString());
        param.put("remark", edRemark.getText().toString());

        Map<String, String> map = new HashMap<>();
        map.put("configKey", "time_table_export");
        map.put("status", "1");
        map.put("configValue", param.toJSONString());

        NetTools.shared().post(this, "place.editPlaceConfigV2", map, null, true,new FastResponseHandler(){
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Any other retCode, or a failure, leaves the screen open with no message, so the
                // user can tap 确定 again.
                if(response.getString("retCode").equals("200")){
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }
        });
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);

        requestEditCourseConfig();
    }

    private void initView() {
        switchView = (SwitchCompat) findViewById(R.id.switch_view);
        edTitle = (MEditText) findViewById(R.id.ed_title);
        edRemark = (MEditText) findViewById(R.id.ed_remark);
        countText = (TextView) findViewById(R.id.tv_count);

        edRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the remark's current length over 180, so 25 characters gives "25/180". The
                // counter only displays the count and does not cut longer text itself.
                countText.setText(edRemark.getText().toString().length() + "/180");
            }
        });
    }
}
