/*
 * Edits an existing place notice when a NewsBean arrives under "bean", or creates a new one
 * otherwise, then saves or deletes it through the shared post helper. Times are shown and picked
 * in the format yyyy-MM-dd HH:mm. cutSecond trims loaded values to that form, and saving appends
 * ":00". A reply with retCode "200" sets RESULT_OK and closes the screen. Any other reply, or a
 * failure, keeps the screen open unchanged.
 */
package com.pritatec.mlmanager.module.home.place;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.alibaba.fastjson.JSONObject;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.bean.DateType;
import com.mylhyl.circledialog.CircleDialog;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.NewsBean;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.Map;

/**
 * 公告详情：有 "bean" 时编辑，否则新增；保存或删除后 RESULT_OK
 */
public class PlaceNotiDetailActivity extends BaseActivity implements View.OnClickListener {

    private EditText edTitle, edContent;
    private TextView tvStartTime, tvEndTime, tvDel;
    private SwitchCompat switchDisplay;
    /**
     * Null means create mode. It decides the title, which save method is used, and whether delete
     * is shown.
     */
    private NewsBean newsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_noti_detail);
        newsBean = (NewsBean) getIntent().getSerializableExtra("bean");
        edTitle = findViewById(R.id.ed_title);
        edContent = findViewById(R.id.ed_content);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        switchDisplay = findViewById(R.id.switch_open);
        tvDel = findViewById(R.id.tv_del);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        tvDel.setOnClickListener(this);
        if (newsBean != null) {
            initTitleAndRightText("编辑公告", "保存");
            edTitle.setText(newsBean.title);
            edContent.setText(newsBean.content);
            tvStartTime.setText(cutSecond(newsBean.startDate));
            tvEndTime.setText(cutSecond(newsBean.endDate));
            switchDisplay.setChecked("1".equals(newsBean.isDisplay));
        } else {
            initTitleAndRightText("新增公告", "保存");
            // A new notice starts with start time set to now, end time empty and display switched
            // on. Delete is hidden, so requestDel, which reads newsBean.id, is only reachable in
            // edit mode.
            tvStartTime.setText(DateUtil.getNowTime("yyyy-MM-dd HH:mm"));
            switchDisplay.setChecked(true);
            tvDel.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the first 16 characters, so a 19-character yyyy-MM-dd HH:mm:ss value becomes
     * yyyy-MM-dd HH:mm. Null or empty input gives "", and shorter values pass through unchanged.
     */
    private String cutSecond(String date) {
        if (StringUtil.isEmpty(date)) return "";
        return date.length() > 16 ? date.substring(0, 16) : date;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_del) {
            new CircleDialog.Builder()
                    .setTitle("提示")
                    .setWidth(0.7f)
                    .setText("是否删除该公告")
                    .setPositive("确定", view -> requestDel())
                    .setNegative("取消", null)
                    .show(getSupportFragmentManager());
        } else {
            // Only the two time views and delete have this listener, so any view other than delete
            // is a time TextView.
            showTimePicker((TextView) v);
        }
    }

    private void showTimePicker(final TextView textView) {
        DatePickDialog dialog = new DatePickDialog(this);
        dialog.setYearLimt(5);
        dialog.setTitle("选择时间");
        dialog.setType(DateType.TYPE_YMDHM);
        dialog.setMessageFormat("yyyy-MM-dd HH:mm");
        // The picker opens at the view's current time when the view has text; otherwise it opens
        // at the dialog's own default.
        if (StringUtil.isNotEmpty(textView.getText().toString())) {
            dialog.setStartDate(DateUtil.String2Date(textView.getText().toString()));
        }
        // Only confirming the dialog writes the chosen time back into the view.
        dialog.setOnSureLisener(date -> textView.setText(DateUtil.dateToStr(date, "yyyy-MM-dd HH:mm")));
        dialog.show();
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        String title = edTitle.getText().toString().trim();
        String content = edContent.getText().toString().trim();
        String start = tvStartTime.getText().toString();
        String end = tvEndTime.getText().toString();
        // The checks run in this order: title, content, both times, then time order. The first
        // check that fails shows its message and stops the save.
        if (StringUtil.isEmpty(title)) {
            showMsg("请输入标题");
            return;
        }
        if (StringUtil.isEmpty(content)) {
            showMsg("请输入内容");
            return;
        }
        if (StringUtil.isEmpty(start) || StringUtil.isEmpty(end)) {
            showMsg("请选择公告时间");
            return;
        }
        // When compareDate returns true for start and end, the save is refused with the message
        // that the end time must be later than the start time.
        if (DateUtil.compareDate(start, end, "yyyy-MM-dd HH:mm")) {
            showMsg("结束时间需晚于开始时间");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("title", title);
        params.put("content", content);
        // Seconds are added back, so the server receives the full yyyy-MM-dd HH:mm:ss form for
        // both times.
        params.put("startDate", start + ":00");
        params.put("endDate", end + ":00");
        params.put("isDisplay", switchDisplay.isChecked() ? "1" : "0");
        String method = "placeNews.addNews";
        // Edit mode adds newsId and switches the method to placeNews.editNews.
        if (newsBean != null) {
            params.put("newsId", newsBean.id);
            method = "placeNews.editNews";
        }
        post(method, params);
    }

    private void requestDel() {
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("newsId", newsBean.id);
        post("placeNews.removeNews", params);
    }

    /**
     * Shared by save and delete. Only retCode "200" finishes the screen with RESULT_OK.
     */
    private void post(String method, Map<String, String> params) {
        NetTools.shared().post(this, method, params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }
        });
    }
}
