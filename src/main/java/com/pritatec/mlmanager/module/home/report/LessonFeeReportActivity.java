/*
 * Loads a lesson-fee report for a date range, the current month by default. It flattens the report
 * into coach header rows, each followed by its course rows, for an expandable adapter. An
 * "employeId" extra locks the report to that person (isSelfLesson). "isBrandStastics" drops the
 * place filter. Otherwise the report covers the current place. The filter screen receives the
 * current criteria and returns new ones under request code 10; these are stored in the fields and
 * a new request is made, and refresh repeats the request with the same criteria.
 */
package com.pritatec.mlmanager.module.home.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.LessonFeeReportBean;
import com.pritatec.mlmanager.bean.MExpandItem;
import com.pritatec.mlmanager.module.home.report.adapter.LessonFeeReportAdapter;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课时费报表：按教练分组列出课程课时费；employeId 时只看本人，isBrandStastics 时为品牌全部场馆
 */
public class LessonFeeReportActivity extends BaseActivity {

    private boolean isBrandStastics;
    private boolean isSelfLesson;
    /**
     * Empty means no single person. In self mode the value is fixed from the intent, and a filter
     * result never replaces it.
     */
    private String employeId = "";
    /**
     * The default range runs from DateUtil's first day to its last day of the month at offset 0.
     */
    private String startDate = DateUtil.getMonthFirstDay(0);
    private String endDate = DateUtil.getMonthEndDay(0);
    private String courseType = "";
    private TextView tvDate, tvTotal;
    private LessonFeeReportAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_fee_report);
        isBrandStastics = getIntent().getBooleanExtra("isBrandStastics", false);
        String tempId = getIntent().getStringExtra("employeId");
        if (StringUtil.isNotEmpty(tempId)) {
            employeId = tempId;
            isSelfLesson = true;
        }
        // The self-lesson title takes priority over the brand title, which takes priority over the
        // default report title.
        initTitleAndRightText(isSelfLesson ? "我的上课" : (isBrandStastics ? "品牌课时费统计" : "课时费报表"), "筛选");
        tvDate = findViewById(R.id.tv_date);
        tvTotal = findViewById(R.id.tv_total);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LessonFeeReportAdapter(new ArrayList<>());
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        initRefreshLayout();
        requestReport();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        requestReport();
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        Intent intent = new Intent(this, LessonFeeReportFilterActivity.class);
        // All current criteria and both mode flags go to the filter screen, so it opens with them.
        // Request code 10 is the code onActivityResult checks.
        intent.putExtra("isSelfLesson", isSelfLesson);
        intent.putExtra("isFromBrand", isBrandStastics);
        intent.putExtra("startDate", startDate);
        intent.putExtra("endDate", endDate);
        intent.putExtra("courseType", courseType);
        intent.putExtra("employeId", employeId);
        pushNextWithResult(intent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Filter values replace the fields only on RESULT_OK with data for request code 10. Other
        // results leave the report unchanged.
        if (resultCode == RESULT_OK && requestCode == 10 && data != null) {
            startDate = data.getStringExtra("startDate");
            endDate = data.getStringExtra("endDate");
            courseType = data.getStringExtra("courseType");
            if (!isSelfLesson) {
                employeId = data.getStringExtra("employeId");
            }
            requestReport();
        }
    }

    private void requestReport() {
        // The date label is updated before the request, so it shows the requested range even if
        // the request then fails.
        tvDate.setText(startDate + " 至 " + endDate);
        Map<String, String> params = new HashMap<>();
        // In brand mode the placeId key is left out entirely rather than sent as an empty value.
        if (!isBrandStastics) {
            params.put("placeId", MyApplication.getPlaceId());
        }
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("courseType", courseType);
        // A missing employeId from a filter result is sent as an empty string instead of null.
        params.put("employeId", employeId == null ? "" : employeId);
        params.put("isSelf", isSelfLesson ? "1" : "0");
        params.put("isBrand", isBrandStastics ? "1" : "0");
        NetTools.shared().post(this, "brand.placeStatistics.getLessonFeeData", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                endRefresh();
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    LessonFeeReportBean bean = JSON.parseObject(response.getString("retData"), LessonFeeReportBean.class);
                    setData(bean);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                endRefresh();
            }
        });
    }

    private void setData(LessonFeeReportBean bean) {
        if (bean == null) return;
        // Missing totals show as 0. For example, totalNum null with totalMoney "120" shows "共0节
        // 课时费合计：¥ 120".
        tvTotal.setText("共" + (bean.totalNum == null ? "0" : bean.totalNum) + "节  课时费合计：¥ " + (bean.totalMoney == null ? "0" : bean.totalMoney));
        // Type 0 marks a coach row and type 1 marks a course row. Each coach is followed directly
        // by its courses, so coach A with courses a1 and a2 plus coach B with none gives [A, a1,
        // a2, B].
        List<MExpandItem> items = new ArrayList<>();
        if (bean.coachList != null) {
            for (LessonFeeReportBean.CoachItemBean coach : bean.coachList) {
                MExpandItem coachItem = new MExpandItem();
                coachItem.type = 0;
                coachItem.setData(coach);
                items.add(coachItem);
                // A coach with a null course list still gets its header row, just with nothing
                // under it.
                if (coach.courseList == null) continue;
                for (LessonFeeReportBean.CourseItemBean course : coach.courseList) {
                    MExpandItem courseItem = new MExpandItem();
                    courseItem.type = 1;
                    courseItem.setData(course);
                    items.add(courseItem);
                }
            }
        }
        mAdapter.setNewData(items);
    }
}
