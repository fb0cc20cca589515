/*
 * Lets a VIP shop rename and switch on or off three course types: group, small class and private
 * coaching. On create it loads the place's course_display config and fills each name field and
 * switch from the "group", "small" and "coach" sections. Each switch's listener shows or hides the
 * matching name layout, so loading the switches also sets which name fields are visible. Saving
 * validates the input, writes the names and statuses back into the loaded JSON and posts the whole
 * object to place.editPlaceConfigV2. On success it returns to MainActivity with
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.pritatec.mlmanager.module.home.courseManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.PlaceCofigBean;
import com.pritatec.mlmanager.module.MainActivity;
import com.pritatec.mlmanager.utils.LogUtils;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自定义课程
 */
public class CourseConfigActivity extends BaseActivity {

    /**
     * Each switch below pairs with the layout and name field that follow it; group, small and
     * private map to the JSON sections "group", "small" and "coach".
     */
    private SwitchCompat switchGroup;//团课开关
    private LinearLayout layoutGroup;
    private EditText edGroupName;

    private SwitchCompat switchSmall;//小班课开关
    private LinearLayout layoutSmall;
    private EditText edSmallName;

    private SwitchCompat switchPrivate;//私教课开关
    private LinearLayout layoutCoach;
    private EditText edPrivateName;

    /**
     * Holds the whole server config so that saving writes back every key it had, not just the ones
     * edited here. Until a load succeeds it is an empty object, and saving is refused while any
     * course section is missing.
     */
    JSONObject placeConfigJson = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_config);
        initView();
        initTitleAndRightText("自定义课程菜单","保存");
        getPlaceConfig();
    }

    private void initView(){
        switchGroup = findViewById(R.id.switch_group);
        layoutGroup = findViewById(R.id.layout_group);
        edGroupName = findViewById(R.id.ed_group_name);
        switchSmall = findViewById(R.id.switch_small);
        layoutSmall = findViewById(R.id.layout_small);
        edSmallName = findViewById(R.id.ed_small_name);
        switchPrivate = findViewById(R.id.switch_private);
        layoutCoach = findViewById(R.id.layout_coach);
        edPrivateName = findViewById(R.id.ed_private_name);

        // The listeners are attached before the config is loaded, so the setChecked calls in
        // getPlaceConfig also update each layout's visibility.
        switchGroup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                layoutGroup.setVisibility(checked?View.VISIBLE:View.GONE);
            }
        });
        switchSmall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                layoutSmall.setVisibility(checked?View.VISIBLE:View.GONE);
            }
        });
        switchPrivate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                layoutCoach.setVisibility(checked?View.VISIBLE:View.GONE);
            }
        });
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        // Every check and the network request are in requestEditCourseConfig, so no validation
        // happens here.
        requestEditCourseConfig();
    }

    /**
     * 获取自定义菜单 app  place.getPlaceConfigListV2 网络请求
     * course_display 课程展示模式
     */
    private void getPlaceConfig(){
        Map<String, String> params = new HashMap<>();
        params.put("configType", "course_display");
        // The reply's retData is a JSON array string of PlaceCofigBean. Only the first element is
        // used, and its configValue is itself a JSON string holding the three course sections.
        NetTools.shared().post(this, "place.getPlaceConfigListV2", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                //200正常返回
                if (response.getString("retCode").equals("200")) {
                    try {
                        List<PlaceCofigBean> placeCofigBeanList = JSONObject.parseArray(response.getString("retData"), PlaceCofigBean.class);
                        // An empty retData array throws here; the catch below only logs it and
                        // leaves the fields and switches as they were.
                        PlaceCofigBean placeCofigBean = placeCofigBeanList.get(0);
                        // The parsed object replaces the empty default before the sections are
                        // read. If a section is missing, the following lines throw, but this
                        // partial object stays in place and the save check rejects it.
                        placeConfigJson = JSONObject.parseObject(placeCofigBean.configValue);
                        edGroupName.setText(placeConfigJson.getJSONObject("group").getString("name"));
                        edPrivateName.setText(placeConfigJson.getJSONObject("coach").getString("name"));
                        edSmallName.setText(placeConfigJson.getJSONObject("small").getString("name"));
                        // Any status other than "1" counts as off, including "0" and any other
                        // value.
                        if (placeConfigJson.getJSONObject("group").getString("status").equals("1")){
                            switchGroup.setChecked(true);
                        }else {
                            switchGroup.setChecked(false);
                        }
                        if (placeConfigJson.getJSONObject("small").getString("status").equals("1")){
                            switchSmall.setChecked(true);
                        }else {
                            switchSmall.setChecked(false);
                        }
                        if (placeConfigJson.getJSONObject("coach").getString("status").equals("1")){
                            switchPrivate.setChecked(true);
                        }else {
                            switchPrivate.setChecked(false);
                        }
                    }catch (Exception e){
                        // Parse failures are only logged; the user sees no message and the screen
                        // stays editable.
                        LogUtils.d("app course_display 异常");
                    }
                }
            }
            @Override
            public void onFailure(int statusCode, String responseString) {
                // Failure of the load request only ends refreshing; placeConfigJson stays empty,
                // so a later save is refused by the section check.
                endRefresh();
            }
        });
    }

    /**
     * 编辑自定义课程菜单 app place.editPlaceConfigV2 网络请求
     * configKey：course_display_modes
     * status：1
     * configValue：各课程类型的名称和开关
     */
    public void requestEditCourseConfig() {
        // Non-VIP shops are stopped before any validation, and MyApplication shows its VIP notice
        // naming this feature.
        if (!MyApplication.isVipShop()) {
            MyApplication.app.showVipMsg("自定义课程菜单");
            return;
        }

        //至少开启一项
        if (!switchGroup.isChecked() && !switchPrivate.isChecked() && !switchSmall.isChecked()){
            showMsg("至少开启一项");
            return;
        }

        //开启后，必须设置自定义名称
        if (switchGroup.isChecked() && StringUtil.isEmpty(edGroupName.getText().toString())){
            showMsg("请设置团课自定义名称");
            return;
        }
        if (switchPrivate.isChecked() && StringUtil.isEmpty(edPrivateName.getText().toString())){
            showMsg("请设置私教自定义名称");
            return;
        }
        if (switchSmall.isChecked() && StringUtil.isEmpty(edSmallName.getText().toString())){
            showMsg("请设置小班课自定义名称");
            return;
        }

        // The check runs after input validation, so a user who edits before the load finishes
        // first sees input errors, then this message.
        if (placeConfigJson == null || placeConfigJson.getJSONObject("group") == null
                || placeConfigJson.getJSONObject("coach") == null || placeConfigJson.getJSONObject("small") == null){
            showMsg("课程配置未加载，请稍后重试");
            return;
        }

        // Names are written for all three sections, even switched-off ones, so whatever is in a
        // hidden field is saved too.
        placeConfigJson.getJSONObject("group").put("name",edGroupName.getText().toString());
        placeConfigJson.getJSONObject("coach").put("name",edPrivateName.getText().toString());
        placeConfigJson.getJSONObject("small").put("name",edSmallName.getText().toString());
        // Status is stored as "1" or "0", the same encoding getPlaceConfig reads back.
        if (switchGroup.isChecked()){
            placeConfigJson.getJSONObject("group").put("status","1");
        }else {
            placeConfigJson.getJSONObject("group").put("status","0");
        }
        if (switchPrivate.isChecked()){
            placeConfigJson.getJSONObject("coach").put("status","1");
        }else {
            placeConfigJson.getJSONObject("coach").put("status","0");
        }
        if (switchSmall.isChecked()){
            placeConfigJson.getJSONObject("small").put("status","1");
        }else {
            placeConfigJson.getJSONObject("small").put("status","0");
        }

        Map<String, String> params = new HashMap<>();
        // The whole loaded object is sent back, so any other keys the server returned inside
        // configValue are kept unchanged.
        params.put("configKey", "course_display_modes");
        params.put("status", "1");
        params.put("configValue", placeConfigJson.toJSONString());
        NetTools.shared().post(this, "place.editPlaceConfigV2", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    //跳转主页面
                    Intent intent = new Intent(CourseConfigActivity.this, MainActivity.class);
                    // CLEAR_TOP brings back an existing MainActivity and closes the screens above
                    // it, this one included, so the user lands on the main page.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }

            // Save failures are ignored; the screen stays open with the user's edits.
            @Override
            public void onFailure(int statusCode, String responseString) {
            }
        });
    }
}
