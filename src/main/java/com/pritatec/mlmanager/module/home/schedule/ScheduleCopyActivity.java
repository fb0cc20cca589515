/*
 * Copies the timetable of a date range so it starts from a target date, through
 * place.copySchedule. Three TextViews hold the dates as yyyy-MM-dd: they default to DateUtil's
 * current week range and a target seven days after its start. Each view opens the same picker
 * through onClick, which writes the chosen date back into the tapped view. Confirming checks the
 * order of the dates and posts them. Only a 200 retCode sets RESULT_OK and closes the screen.
 */
package com.pritatec.mlmanager.module.home.schedule;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.bean.DateType;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.Map;

/**
 * 自定义复制课表：把一段日期的课表复制到目标开始日期起，成功后 RESULT_OK
 */
public class ScheduleCopyActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvStartDate, tvEndDate, tvTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_copy);
        initTitleAndRightText("自定义复制", "确定");
        tvStartDate = findViewById(R.id.tv_start_date);
        tvEndDate = findViewById(R.id.tv_end_date);
        tvTarget = findViewById(R.id.tv_target);
        tvStartDate.setText(DateUtil.getWeekStartDate("yyyy-MM-dd"));
        tvEndDate.setText(DateUtil.getWeekEndDate("yyyy-MM-dd"));
        // The default target is the start date plus 7 days, computed from the text already placed
        // in tvStartDate, so that line must run first.
        tvTarget.setText(DateUtil.addDay(tvStartDate.getText().toString(), "yyyy-MM-dd", 7));
        tvStartDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        tvTarget.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The cast is valid because only the three date TextViews register this listener.
        final TextView textView = (TextView) v;
        DatePickDialog dialog = new DatePickDialog(this);
        dialog.setYearLimt(5);
        dialog.setTitle("选择日期");
        dialog.setType(DateType.TYPE_YMD);
        dialog.setMessageFormat("yyyy-MM-dd");
        // The picker opens on the view's current date when the view holds text. Otherwise it keeps
        // its own default.
        if (StringUtil.isNotEmpty(textView.getText().toString())) {
            dialog.setStartDate(DateUtil.String2Date(textView.getText().toString()));
        }
        dialog.setOnSureLisener(date -> textView.setText(DateUtil.dateToStr(date, "yyyy-MM-dd")));
        dialog.show();
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        String start = tvStartDate.getText().toString();
        String end = tvEndDate.getText().toString();
        String target = tvTarget.getText().toString();
        // The start must be on or before the end. Equal dates copy a single day.
        if (!DateUtil.isSmallAndEqual(start, end)) {
            showMsg("结束日期不能早于开始日期");
            return;
        }
        // The target must be strictly after the end. A target equal to the end date is rejected,
        // so the copy never overlaps the source range.
        if (DateUtil.isSmallAndEqual(target, end)) {
            showMsg("复制到的日期需晚于复制的结束日期");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("copyOption", "4");
        params.put("startDate", start);
        params.put("endDate", end);
        params.put("targetDate", target);
        NetTools.shared().post(this, "place.copySchedule", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // A reply with any other retCode leaves the screen open and sets no result.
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
