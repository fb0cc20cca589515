/*
 * Edits when a card may be used: either all the time, or custom weekdays plus a list of HH:mm
 * ranges. onCreate restores the mode, weekday boxes and ranges from the extras, and shows the
 * custom panel only in custom mode. Adding a range chains two time pickers, start then end.
 * showTimes rebuilds the rows from timeList each time it changes. Confirming validates the custom
 * choices, then returns the label and data in the result intent.
 */
package com.pritatec.mlmanager.module.home.courseManager.course.vipCard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.bean.DateType;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.CardNameBean;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 可用时段："type" 1 全时段，2 自定义（"timeWeek" 星期 1~7 的 JSON，"timeData" 时段 JSON）；
 * 确认后返回 "dateStr"，自定义时另带 "weekArray" 与 "timeArray"
 */
public class ValidTimeSetActivity extends BaseActivity {

    /**
     * Index i holds the checkbox for day i + 1; both restoring and collecting weekdays use this
     * mapping.
     */
    private static final int[] WEEK_IDS = {R.id.box_week_1, R.id.box_week_2, R.id.box_week_3, R.id.box_week_4,
            R.id.box_week_5, R.id.box_week_6, R.id.box_week_7};
    private RadioButton btnAll;
    private View layoutCustom;
    private LinearLayout layoutTimes;
    /**
     * Holds the ranges to show and return; every change is followed by showTimes.
     */
    private final ArrayList<CardNameBean.TimeBean> timeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_valid_time_set);
        initTitleAndRightText("可用时段", "确认");
        btnAll = findViewById(R.id.btn_all);
        layoutCustom = findViewById(R.id.layout_custom);
        layoutTimes = findViewById(R.id.layout_times);
        RadioGroup group = findViewById(R.id.group);
        // The listener is set before check() so that the initial selection also drives the panel's
        // visibility.
        group.setOnCheckedChangeListener((g, id) -> layoutCustom.setVisibility(id == R.id.btn_custom ? View.VISIBLE : View.GONE));
        // Only type "2" opens in custom mode; a missing or any other type starts on all-time.
        group.check("2".equals(getIntent().getStringExtra("type")) ? R.id.btn_custom : R.id.btn_all);
        // Sets the visibility directly as well, so it matches the checked button even if check()
        // did not fire the listener.
        layoutCustom.setVisibility(btnAll.isChecked() ? View.GONE : View.VISIBLE);

        String timeWeek = getIntent().getStringExtra("timeWeek");
        if (!StringUtil.isEmpty(timeWeek)) {
            try {
                for (Integer day : JSON.parseArray(timeWeek, Integer.class)) {
                    // Null days and days outside 1..7 are skipped; for example, [1, 3, 8] checks
                    // only box_week_1 and box_week_3.
                    if (day != null && day >= 1 && day <= 7) {
                        ((CheckBox) findViewById(WEEK_IDS[day - 1])).setChecked(true);
                    }
                }
            } catch (Exception e) {
                // 旧数据格式不对时不回填
            }
        }
        String timeData = getIntent().getStringExtra("timeData");
        if (!StringUtil.isEmpty(timeData)) {
            try {
                // If parsing fails, the list stays empty and the user starts with no ranges.
                List<CardNameBean.TimeBean> beans = JSON.parseArray(timeData, CardNameBean.TimeBean.class);
                if (beans != null) timeList.addAll(beans);
            } catch (Exception e) {
                // 同上
            }
        }
        showTimes();
        findViewById(R.id.tv_add_time).setOnClickListener(v -> pickTime("开始时间", start ->
                pickTime("结束时间", end -> {
                    // Zero-padded HH:mm strings sort in time order. For example, "09:30" against
                    // "10:00" is accepted, while equal times or an end before the start are
                    // refused and nothing is added.
                    if (start.compareTo(end) >= 0) {
                        showMsg("结束时间需晚于开始时间");
                        return;
                    }
                    CardNameBean.TimeBean bean = new CardNameBean.TimeBean();
                    bean.start = start;
                    bean.end = end;
                    timeList.add(bean);
                    showTimes();
                })));
    }

    private interface OnTime {
        void onTime(String time);
    }

    /**
     * Shows an hour-minute picker and passes the chosen time to the callback as an HH:mm string.
     */
    private void pickTime(String title, OnTime onTime) {
        DatePickDialog dialog = new DatePickDialog(this);
        dialog.setTitle(title);
        dialog.setType(DateType.TYPE_HM);
        dialog.setMessageFormat("HH:mm");
        dialog.setOnSureLisener(date -> onTime.onTime(DateUtil.dateToStr(date, "HH:mm")));
        dialog.show();
    }

    /**
     * 每个时段一行，点击删除
     */
    private void showTimes() {
        // Clears and re-inflates every row, so each row's click handler always refers to the
        // current list.
        layoutTimes.removeAllViews();
        for (CardNameBean.TimeBean bean : new ArrayList<>(timeList)) {
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_valid_time, layoutTimes, false);
            tv.setText(bean.start + " ~ " + bean.end + "  (点击删除)");
            tv.setOnClickListener(v -> {
                // Removes that exact range object, then redraws the rows.
                timeList.remove(bean);
                showTimes();
            });
            layoutTimes.addView(tv);
        }
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        Intent intent = new Intent();
        // All-time mode returns only the "全时段" label; any checked days and ranges are ignored.
        if (btnAll.isChecked()) {
            intent.putExtra("dateStr", "全时段");
        } else {
            ArrayList<Integer> weekArr = new ArrayList<>();
            // Collects the checked days as 1..7 in order.
            for (int i = 0; i < WEEK_IDS.length; i++) {
                if (((CheckBox) findViewById(WEEK_IDS[i])).isChecked()) {
                    weekArr.add(i + 1);
                }
            }
            // Either check failing shows a message and keeps the screen open without setting a
            // result.
            if (weekArr.isEmpty()) {
                showMsg("请选择可用星期");
                return;
            }
            if (timeList.isEmpty()) {
                showMsg("请添加可用时间段");
                return;
            }
            intent.putExtra("dateStr", "自定义时间");
            intent.putExtra("weekArray", weekArr);
            // Sends a copy of the ranges rather than the live list.
            intent.putExtra("timeArray", new ArrayList<>(timeList));
        }
        setResult(RESULT_OK, intent);
        finish();
    }
}
