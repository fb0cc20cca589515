/*
 * Lets the user choose a date range and, when the caller asks for it, a course type, then returns
 * them as result extras. Passing a courseType extra, even an empty one, shows the course-type grid
 * and loads it from the server; without that extra the section stays hidden. Each date field opens
 * a date dialog that writes into the field held in clickedText. Confirming validates the range
 * before returning startDate, endDate and courseType with RESULT_OK.
 */
package com.pritatec.mlmanager.module.home.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.CourseTypeBean;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportFilterActivity extends BaseActivity implements View.OnClickListener {

    private TextView startText;
    private TextView endText;
    private TextView clickedText;

    DatePickDialog dialog;
    private String startDate;
    private String endDate;
    private LinearLayout radioCourse;
    private RecyclerView rvCourseType;

    /**
     * Null means the caller requested no course filter, and that null is what goes back unless the
     * adapter reports a selection.
     */
    private String courseType = null;
    private FilterCourseTypeAdapter mFilterCourseTypeAdapter = new FilterCourseTypeAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_filter);
        startText = findViewById(R.id.tv_date_start);
        endText = findViewById(R.id.tv_date_end);
        radioCourse = findViewById(R.id.radio_course);

        rvCourseType = findViewById(R.id.rvCourseType);
        rvCourseType.setLayoutManager(new GridLayoutManager(this, 4));
        rvCourseType.setAdapter(mFilterCourseTypeAdapter);

        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");

        String str = getIntent().getStringExtra("courseType");
        if (str != null) {
            courseType = str;
            radioCourse.setVisibility(View.VISIBLE);

            getCourseTypeList();
        } else {
            radioCourse.setVisibility(View.GONE);
        }

        startText.setText(startDate);
        endText.setText(endDate);
        startText.setOnClickListener(this);
        endText.setOnClickListener(this);

        startText.setSelected(true);
        endText.setSelected(true);

        TextView right0 = findViewById(R.id.tv_right_0);
        right0.setText("重置");
        right0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset puts back the startDate and endDate fields. These are the incoming extras,
                // unless a confirm was rejected after reading the fields, in which case they hold
                // the rejected values.
                startText.setText(startDate);
                endText.setText(endDate);

                mFilterCourseTypeAdapter.reSetSelect();

            }
        });

        initTitleAndRightText("筛选", "确定");

    }

    /**
     * Sends isDisplay as 1. The stored courseType is applied after setNewData so that it can match
     * the loaded items, and a failure only stops the loading indicator.
     */
    private void getCourseTypeList() {

        Map<String, String> params = new HashMap<>();
        params.put("isDisplay", "1");

        NetTools.shared().post(this, "course.getCourseTypeList", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int tasksId, JSONObject result) {
                if (result.getString("retCode").equals("200")) {
                    List<CourseTypeBean> data = CourseTypeBean.arrayFromData(result.getString("retData"));

                    mFilterCourseTypeAdapter.setNewData(data);
                    mFilterCourseTypeAdapter.setSelectCourseType(courseType);

                }
            }

            @Override
            public void onFailure(int tasksId, String error) {
                stopLoading();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the two date fields use this listener; the tapped one is kept so the dialog
        // callback knows where to write.
        clickedText = (TextView) v;
        showTimeSelectior();
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        startDate = startText.getText().toString();
        endDate = endText.getText().toString();
        // When the range is rejected, the activity stays open and nothing is returned.
        boolean isAllowed = DateUtil.compareStartAndEndDate(startDate, endDate, ReportFilterActivity.this, "");
        if (!isAllowed) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("startDate", startDate);
        intent.putExtra("endDate", endDate);
        // The adapter's selection wins; otherwise the incoming value, which may be null, is
        // returned.
        CourseTypeBean courseTypeBean = mFilterCourseTypeAdapter.getSelectCourseType();
        if (courseTypeBean != null) {
            courseType = courseTypeBean.type;
        }
        intent.putExtra("courseType", courseType);

        setResult(RESULT_OK, intent);
        finish();

    }

    private void showTimeSelectior() {
        dialog = new DatePickDialog(ReportFilterActivity.this);


        //设置上下年分限制
        dialog.setYearLimt(5);
        //设置标题
        dialog.setTitle("选择时间");
        //设置类型
        dialog.setType(DateType.TYPE_YMD);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        dialog.setYearLimt(100);

        // The default dialog date comes from DateUtil.getNextDay with offset 0.
        String startTime = DateUtil.getNextDay("yyyy-MM-dd HH:mm:ss", 0);
        Date startDate = DateUtil.String2Date(startTime);
        dialog.setStartDate(startDate);

        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                clickedText.setText(DateUtil.dateToStr(date, "yyyy-MM-dd"));
                // The check's result is ignored here, so an out-of-order pick stays visible and is
                // caught on confirm.
                DateUtil.compareStartAndEndDate(startText.getText().toString(), endText.getText().toString(), ReportFilterActivity.this, "");
            }
        });

        String dateStr = clickedText.getText().toString();
        String title = (String) clickedText.getTag();

        // A filled field overrides the default; appending midnight gives String2Date the same
        // date-time form as above.
        if (!StringUtil.isEmpty(dateStr)) {
            Date data = DateUtil.String2Date(dateStr + " 00:00:00");
            dialog.setStartDate(data);
        }
        // The tag on the tapped field replaces the generic title.
        dialog.setTitle(title);

        dialog.show();
    }
}
