/*
 * Shows one daily work report: seven reminder counts for the report's place on the report's date,
 * and each row opens the matching reminder list screen. onCreate reads the RemindBean from the
 * "msg" extra, then sends two requests: getDailyworks fills the counts and the title, and
 * getPlaceDetail stores the full place in MyApplication. Both requests and every row click use
 * receiveMsg.msgParams.placeId, so the extra must be read before any of them run. A click saves a
 * PlaceBean holding only that id when MyApplication has no place yet, which covers clicks made
 * before the place detail response arrives.
 */
package com.pritatec.mlmanager.module.msg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.PlaceBean;
import com.pritatec.mlmanager.bean.RemindBean;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.Map;

public class MsgWorkDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The message passed in by MsgWorkActivity; its msgParams.placeId and createDate feed both
     * requests.
     */
    private RemindBean receiveMsg;

    /**
     * The field names follow the layout ids, which have no 2, so the rows are 0, 1 and 3 to 7.
     */
    private RelativeLayout layout0, layout1, layout3, layout4, layout5, layout6, layout7;
    private TextView tv0, tv1, tv3, tv4, tv5, tv6, tv7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_work_detail);

        // Views are bound before the requests start, so the callbacks can set text on them.
        initView();

        // Read after initView but before the requests, which dereference it at once.
        receiveMsg = (RemindBean) getIntent().getSerializableExtra("msg");

        requestGetBirthday();

        requestGetPlaceDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        layout0 = findViewById(R.id.layout_0);
        tv0 = findViewById(R.id.tv_0);
        layout1 = findViewById(R.id.layout_1);
        tv1 = findViewById(R.id.tv_1);
        layout3 = findViewById(R.id.layout_3);
        tv3 = findViewById(R.id.tv_3);
        layout4 = findViewById(R.id.layout_4);
        tv4 = findViewById(R.id.tv_4);
        layout5 = findViewById(R.id.layout_5);
        tv5 = findViewById(R.id.tv_5);
        layout6 = findViewById(R.id.layout_6);
        tv6 = findViewById(R.id.tv_6);
        layout7 = findViewById(R.id.layout_7);
        tv7 = findViewById(R.id.tv_7);


        // All seven rows share this activity's onClick, which picks the target screen by view id.
        layout0.setOnClickListener(this);
        layout1.setOnClickListener(this);
        layout3.setOnClickListener(this);
        layout4.setOnClickListener(this);
        layout5.setOnClickListener(this);
        layout6.setOnClickListener(this);
        layout7.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every row needs the message's placeId; when it is empty, only an alert shows and nothing
        // opens.
        if (StringUtil.isEmpty(receiveMsg.msgParams.placeId)) {
            showAlert("placeId 为空");
            return;
        }
        // Saves a minimal place only when none is stored, so a full PlaceBean already saved by
        // requestGetPlaceDetail is not overwritten.
        if (StringUtil.isEmpty(MyApplication.getPlaceId())) {
            PlaceBean place = new PlaceBean();
            place.id = receiveMsg.msgParams.placeId;
            MyApplication.savePlace(place);
        }

        // Stays null for any other view id, and then nothing opens; none of the intents carry
        // extras.
        Intent intent = null;
        if (v.getId() == R.id.layout_0) {
            intent = new Intent(MsgWorkDetailActivity.this, RemindBirthdayActivity.class);
        } else if (v.getId() == R.id.layout_1) {
            intent = new Intent(MsgWorkDetailActivity.this, RemindOverDateActivity.class);
        } else if (v.getId() == R.id.layout_3) {
            intent = new Intent(MsgWorkDetailActivity.this, RemindValidValueActivity.class);
        } else if (v.getId() == R.id.layout_4) {
            intent = new Intent(MsgWorkDetailActivity.this, RemindNoBookClassActivity.class);
        } else if (v.getId() == R.id.layout_5) {
            intent = new Intent(MsgWorkDetailActivity.this, RemindLeaveActivity.class);
        } else if (v.getId() == R.id.layout_6) {
            intent = new Intent(MsgWorkDetailActivity.this, RemindOpenCardActivity.class);
        } else if (v.getId() == R.id.layout_7) {
            intent = new Intent(MsgWorkDetailActivity.this, RemindRecallActivity.class);
        }

        if (intent != null) {
            pushNext(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result for request code 2000 fetches the counts again.
        if (requestCode == 2000) {
            requestGetBirthday();
        }
    }

    /**
     * 工作日报统计请求
     */
    public void requestGetBirthday() {
        final Map<String, String> params = new HashMap<>();
        // The report's place and its createDate form the query.
        params.put("placeId", receiveMsg.msgParams.placeId);
        params.put("nowDate", receiveMsg.createDate);

        NetTools.shared().post(this, "brand.placeStatistics.getDailyworks", params, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Any exception, such as a missing retData object or a createDate shorter than ten
                // characters, is caught and ignored, which leaves the remaining views unset.
                try {
                    // Each count from retData is shown with the "条记录" suffix appended.
                    tv0.setText(response.getJSONObject("retData").getString("birthdayExpireNum") + "条记录");
                    tv1.setText(response.getJSONObject("retData").getString("cardExpireNum") + "条记录");
                    tv3.setText(response.getJSONObject("retData").getString("cardNoEnoughNum") + "条记录");
                    tv4.setText(response.getJSONObject("retData").getString("nothaveAttendNum") + "条记录");
                    tv5.setText(response.getJSONObject("retData").getString("cardLeaveOverNum") + "条记录");
                    tv6.setText(response.getJSONObject("retData").getString("cardSoonOpenNum") + "条记录");
                    tv7.setText(response.getJSONObject("retData").getString("returnVisitNum") + "条记录");

                    // The title becomes placeName followed by the first ten characters of
                    // createDate in parentheses.
                    initTitleLayout(response.getJSONObject("retData").getString("placeName") + "(" + receiveMsg.createDate.substring(0, 10) + ")");
                } catch (Exception e) {
                }

            }

            // On failure the rows and the title keep whatever the layout gave them.
            @Override
            public void onFailure(int statusCode, String result) {

            }
        });

    }

    /**
     * 获取场馆信息
     */
    private void requestGetPlaceDetail() {
        final Map<String, String> parmas = new HashMap<>();
        parmas.put("placeId", receiveMsg.msgParams.placeId);
        // On success the full place replaces any bean holding only the id that an earlier click
        // may have saved.
        NetTools.shared().post(this, "place.getPlaceDetail", parmas, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                String retCode = response.getString("retCode");
                // Saves only when retCode is "200" and retData is present; otherwise MyApplication
                // keeps whatever place it already had.
                if (retCode.equals("200") && response.containsKey("retData")) {
                    MyApplication.savePlace(JSON.parseObject(response.getString("retData"), PlaceBean.class));
                }
            }

            @Override
            public void onFailure(int statusCode, String result) {
            }
        });
    }
}
