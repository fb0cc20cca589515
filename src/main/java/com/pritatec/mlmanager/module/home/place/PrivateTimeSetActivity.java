/*
 * Edits a place's daily private-coaching hours as an "HH:mm" start and end. On create it fetches
 * the place detail and fills both text views from dailyBusinessDate. Tapping either row opens one
 * shared hour-minute picker: the end row needs a start first, and the picked end must compare
 * later than the start. Save, the right title text, posts both values as a JSON object under the
 * config key place_daily_business_hours. A successful reply returns RESULT_OK and closes the
 * screen. The two text views are the only place the chosen times live between picking and saving.
 */
package com.pritatec.mlmanager.module.home.place;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.PlaceBean;
import com.pritatec.mlmanager.customview.MRelativeLayout;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/*私教营业时间设置*/
public class PrivateTimeSetActivity extends BaseActivity {
    private MRelativeLayout layoutPlaceStart;
    private TextView tvPlaceStart;
    private MRelativeLayout layoutPlaceEnd;
    private TextView tvPlaceEnd;

    /**
     * Filled by getPlaceDetail, where placeId is copied from id; beyond that it only supplies the
     * saved start and end times.
     */
    PlaceBean placeBean;//场馆数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_time_set);
        initView();
        // The place id comes from the "id" entry of MyApplication's stored place values.
        getPlaceDetail(MyApplication.getPlaceValue("id"));
    }

    private void initView() {
        layoutPlaceStart = findViewById(R.id.layout_place_start);
        tvPlaceStart = findViewById(R.id.tv_place_start);
        layoutPlaceEnd = findViewById(R.id.layout_place_end);
        tvPlaceEnd = findViewById(R.id.tv_place_end);
        layoutPlaceStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimeSelectior("start");
            }
        });
        layoutPlaceEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimeSelectior("end");
            }
        });
        initTitleAndRightText("私教营业时间","保存");
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        // Saving is triggered only from the right title text.
        requestSetTime();
    }

    /**
     * Created lazily on first open and reused for both rows; only its confirm listener changes
     * between opens.
     */
    DatePickDialog dialog;
    private void showTimeSelectior(String type) {
        // An end time can't be picked before a start exists, because the end check compares
        // against the start text.
        if (type.equals("end") ) {
            if (StringUtil.isEmpty(tvPlaceStart.getText().toString())) {
                showMsg("请先输入开始时间");
                return;
            }
        }

        // Configuration runs only when the dialog is first created, so later opens keep these
        // settings.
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
            // This second call overrides the 5 set above, so 100 is the limit in effect.
            dialog.setYearLimt(100);
        }
        // The listener is replaced on every open so the captured type matches the row just tapped.
        // Without this, every pick would go to whichever row opened the dialog first.
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                // Picking a new start does not recheck the end already shown, so an earlier end
                // can remain until it is picked again.
                if (type.equals("start")) {
                    tvPlaceStart.setText(DateUtil.dateToStr(date,"HH:mm"));
                } else {
                    //判断结束日期大于开始日期
                    Boolean isBigger = DateUtil.compareDate(DateUtil.dateToStr(date,"HH:mm"),tvPlaceStart.getText().toString(),"HH:mm");
                    if (!isBigger) {
                        showMsg("结束时间需大于开始时间");
                        return;
                    }
                    tvPlaceEnd.setText(DateUtil.dateToStr(date,"HH:mm"));
                }

            }
        });
        dialog.show();
    }

    private void requestSetTime() {
        // Both times are required; the request is not sent if either text is empty.
        if (StringUtil.isEmpty(tvPlaceStart.getText().toString()) || StringUtil.isEmpty(tvPlaceEnd.getText().toString())) {
            showMsg("请选择开始时间和结束时间");
            return;
        }
        Map<String,String> params = new HashMap<String,String>();

        Map<String,String> timeMap = new HashMap<>();
        timeMap.put("start",tvPlaceStart.getText().toString());
        timeMap.put("end",tvPlaceEnd.getText().toString());
        // For example, start 09:00 and end 21:00 give a JSON object with "start":"09:00" and
        // "end":"21:00".
        String value = JSON.toJSONString(timeMap);

        // The status is always sent as "1".
        params.put("status","1");
        params.put("configKey","place_daily_business_hours");
        params.put("configValue",value);

        NetTools.shared().post(this, "place.editPlaceConfigV2",params,null,true,
                new FastResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject jsonObject) {
                        // endRefresh runs on every reply path, including error codes.
                        endRefresh();
                        String retCode = jsonObject.getString("retCode");
                        if (retCode.equals("200")) {
                            // The screen closes only when retCode is "200" and retData is present;
                            // otherwise it stays open and shows no message.
                            if (jsonObject.containsKey("retData")) {
                                setResult(RESULT_OK);
                                finish();
                            }

                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error) {
                        endRefresh();
                    }
                });
    }

    //通过场馆id获取场馆详情
    private void getPlaceDetail(String data) {
        Map<String,String> map = new HashMap<>();
        // The user id comes from MyApplication.getUserId_2 and is sent as puserId.
        map.put("puserId", MyApplication.getUserId_2());
        map.put("placeId",data);

        NetTools.shared().post(this, "place.getPlaceDetail",map,null,true,
                new FastResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject jsonObject) {
                        endRefresh();
                        String retCode = jsonObject.getString("retCode");
                        if (retCode.equals("200")) {
                            if (jsonObject.containsKey("retData")) {
                                placeBean = JSON.parseObject(jsonObject.getString("retData"),PlaceBean.class);
                                placeBean.placeId = placeBean.id;
                                // Showing the saved hours means pressing Save without changes
                                // resends the same values.
                                tvPlaceStart.setText(placeBean.dailyBusinessDate.start);
                                tvPlaceEnd.setText(placeBean.dailyBusinessDate.end);
                            }

                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error) {
                        endRefresh();
                    }
                });
    }
}
