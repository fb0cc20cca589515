/*
 * Lets the user pick a date range, a coach and a course type for a lesson-fee report, and hands
 * them back to the caller as result extras. Incoming extras seed the fields. Two network calls
 * fill the coach grid and the course-type grid, and each one preselects the incoming value.
 * Tapping either date field opens a date dialog, which writes into that field through the shared
 * clickedText. Confirming validates the range and returns startDate, endDate, courseType and
 * employeId with RESULT_OK. The reset button recomputes the dates, calls reSetSelect on the
 * course-type adapter and reselects the first coach row.
 */
package com.pritatec.mlmanager.module.home.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.CheckBean;
import com.pritatec.mlmanager.bean.CourseTypeBean;
import com.pritatec.mlmanager.bean.StaffBean;
import com.pritatec.mlmanager.module.home.report.adapter.CheckAdapter;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LessonFeeReportFilterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Recreated on every date-field tap by showTimeSelectior.
     */
    DatePickDialog dialog;
    private TextView startText;
    private TextView endText;
    /**
     * Whichever date field was tapped last; onClick sets it before the dialog opens, and the
     * dialog's confirm callback writes into it.
     */
    private TextView clickedText;
    private String startDate;
    private String endDate;
    private RecyclerView mRecycleView;
    private CheckAdapter mAdapter;
    /**
     * Selected coach id; an empty string stands for the all-coaches row, and the coach grid
     * prechecks the row that matches this value when it loads.
     */
    private String employeId;
    private boolean isSelfLesson;
    private LinearLayout layoutCourseType;
    private RecyclerView rvCourseType;
    /**
     * Not null once initView has run, because an absent extra becomes an empty string; confirm
     * replaces it only when the adapter reports a selection.
     */
    private String courseType;
    private FilterCourseTypeAdapter mFilterCourseTypeAdapter = new FilterCourseTypeAdapter();
    boolean isFromBrand ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lesson_fee_report_filter);
        isSelfLesson = getIntent().getBooleanExtra("isSelfLesson", false);
        isFromBrand = getIntent().getBooleanExtra("isFromBrand", false);
        // Self-lesson reports have no coach filter, so the coach section is hidden and its list is
        // never requested.
        if (isSelfLesson) {
            findViewById(R.id.layout_coach).setVisibility(View.GONE);
        } else {
            getCoachList();
        }
        initView();
        bindView();
        // The course-type section is shown and loaded only when the report is neither a
        // self-lesson nor a brand report.
        if (isSelfLesson || isFromBrand) {

            layoutCourseType.setVisibility(View.GONE);

        } else {
            getCourseTypeList();
        }
    }


    private void initView() {
        initTitleAndRightText("筛选", "确定");
        TextView tv = findViewById(R.id.tv_right_0);
        tv.setText("重置");
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset does not restore the incoming dates; it recomputes them from the DateUtil
                // month helpers with offset 0.
                startDate = DateUtil.getMonthFirstDay(0);
                endDate = DateUtil.getMonthEndDay(0);

                startText.setText(startDate);
                endText.setText(endDate);

                mFilterCourseTypeAdapter.reSetSelect();

                List<CheckBean> data = mAdapter.getData();
                // Row 0 is the all-coaches entry built in getCoachList with an empty id. Replaying
                // the item click at 0 moves the check mark there and sets employeId to an empty
                // string. The guard avoids indexing a list that has not loaded, and the listener
                // does not use the null view.
                if (data != null && data.size() > 0) {
                    mAdapter.getOnItemClickListener().onItemClick(mAdapter, null, 0);
                }
            }
        });
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        courseType = getIntent().getStringExtra("courseType");
        // Defaulting to empty keeps the courseType extra non-null when the caller sent none.
        if (courseType == null) {
            courseType = "";
        }
        employeId = getIntent().getStringExtra("employeId");

        startText = findViewById(R.id.tv_date_start);
        endText = findViewById(R.id.tv_date_end);
        startText.setOnClickListener(this);
        endText.setOnClickListener(this);
        startText.setSelected(true);
        endText.setSelected(true);

        rvCourseType = findViewById(R.id.rvCourseType);
        rvCourseType.setLayoutManager(new GridLayoutManager(this, 4));
        rvCourseType.setAdapter(mFilterCourseTypeAdapter);


        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        // Every cell takes one of the four spans, so coaches lay out four per row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int index) {
                return 1;
            }

        });
        mRecycleView = findViewById(R.id.recyclerView);
        mRecycleView.setLayoutManager(layoutManager);
        mAdapter = new CheckAdapter();
        mAdapter.bindToRecyclerView(mRecycleView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<CheckBean> data = mAdapter.getData();
                // Only the first checked row is cleared, which keeps a single selection as long as
                // at most one row starts checked; notifying by index redraws just the rows that
                // changed.
                for (CheckBean checkBean : data) {
                    if (checkBean.isChecked) {
                        checkBean.isChecked = false;
                        mAdapter.notifyItemChanged(data.indexOf(checkBean));
                        break;
                    }
                }

                CheckBean checkBean = data.get(position);
                checkBean.isChecked = true;
                mAdapter.notifyItemChanged(position);

                employeId = checkBean.id;
            }
        });

        layoutCourseType = findViewById(R.id.layoutCourseType);
    }

    private void bindView() {
        startText.setText(startDate);
        endText.setText(endDate);
    }


    @Override
    public void onClick(View v) {
        clickedText = (TextView) v;
        showTimeSelectior();
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        startDate = startText.getText().toString();
        endDate = endText.getText().toString();

        // When the range is rejected, nothing is returned and the activity stays open, although
        // startDate and endDate already hold the values read from the fields.
        boolean isAllowed = DateUtil.compareStartAndEndDate(startDate, endDate, LessonFeeReportFilterActivity.this, "");
        if (!isAllowed) {
            return;
        }

        // Without a selection from the adapter, the incoming courseType is sent back unchanged.
        CourseTypeBean courseTypeBean = mFilterCourseTypeAdapter.getSelectCourseType();
        if (courseTypeBean != null) {
            courseType = courseTypeBean.type;
        }

        Intent intent = new Intent();
        intent.putExtra("startDate",startDate);
        intent.putExtra("endDate",endDate);
        intent.putExtra("courseType",courseType);
        intent.putExtra("employeId",employeId);


        setResult(RESULT_OK, intent);
        finish();

    }

    private void showTimeSelectior() {
        dialog = new DatePickDialog(LessonFeeReportFilterActivity.this);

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

        // The dialog opens by default on the date from DateUtil.getNextDay with offset 0, which is
        // formatted with a time part and parsed back.
        String startTime = DateUtil.getNextDay("yyyy-MM-dd HH:mm:ss", 0);
        Date startDate = DateUtil.String2Date(startTime);
        dialog.setStartDate(startDate);

        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                clickedText.setText(DateUtil.dateToStr(date, "yyyy-MM-dd"));
                // The range check's result is ignored here, so an out-of-order pick stays in the
                // field; onRightTextClick checks again and refuses to return.
                DateUtil.compareStartAndEndDate(startText.getText().toString(), endText.getText().toString(), LessonFeeReportFilterActivity.this, "");
            }
        });

        String dateStr = clickedText.getText().toString();
        String title = (String) clickedText.getTag();

        // A filled field overrides that default; appending midnight turns its yyyy-MM-dd text into
        // the same date-time form that String2Date is given above.
        if (!StringUtil.isEmpty(dateStr)) {
            Date data = DateUtil.String2Date(dateStr + " 00:00:00");
            dialog.setStartDate(data);
        }
        // The clicked view's tag, cast to String, replaces the generic title set earlier.
        dialog.setTitle(title);

        dialog.show();
    }

    private void getCourseTypeList() {

        Map<String, String> params = new HashMap<>();
        params.put("isDisplay", "1");

        // On retCode 200, retData is parsed into course types. The preselection runs after
        // setNewData so that it is applied to the loaded items. A failure only stops the loading
        // indicator.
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

    private void getCoachList() {

        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());

        // Brand callers load coaches from brand.getCoachList and others from place.getCoachList,
        // both with the app's current place id.
        NetTools.shared().post(this, isFromBrand?"brand.getCoachList": "place.getCoachList", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int tasksId, JSONObject result) {
                if (result.getString("retCode").equals("200")) {
                    if (result.containsKey("retData")) {
                        List<StaffBean> data = JSON.parseArray(result.getString("retData"), StaffBean.class);
                        List<CheckBean> list = new ArrayList<>();

                        // A synthetic all-coaches row with an empty id goes first and is checked
                        // when no coach id came in; the reset button relies on it sitting at index
                        // 0.
                        CheckBean checkBean = new CheckBean();
                        checkBean.text = "全部";
                        checkBean.id = "";
                        if (StringUtil.isEmpty(employeId)) {
                            checkBean.isChecked = true;
                        }
                        list.add(checkBean);

                        for (StaffBean staffBean : data) {
                            CheckBean bean = new CheckBean();
                            bean.text = staffBean.trueName;
                            bean.id = staffBean.employeId;
                            // The coach matching the incoming employeId is prechecked. A non-200
                            // code or a missing retData leaves the grid unchanged, and a failure
                            // is ignored.
                            if (bean.id.equals(employeId)) {
                                bean.isChecked = true;

                            }

                            list.add(bean);
                        }

                        mAdapter.setNewData(list);
                    }
                }
            }

            @Override
            public void onFailure(int tasksId, String error) {
            }
        });

    }

}
