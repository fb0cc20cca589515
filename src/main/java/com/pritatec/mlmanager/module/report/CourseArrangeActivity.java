/*
 * Shows the schedule analysis list for one date range, which starts as the range DateUtil returns
 * for offset 0. onCreate builds the views and then calls onRefresh, which posts startDate and
 * endDate to "placeStatistics.getScheduleAnalysis" and loads the parsed rows into the adapter. The
 * "筛选" text opens ReportFilterActivity with the current range. A RESULT_OK reply replaces both
 * dates and requests again. Shops that are not VIP also get a banner that opens the VIP message.
 */
package com.pritatec.mlmanager.module.report;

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
import com.pritatec.mlmanager.bean.CourseRankBean;
import com.pritatec.mlmanager.module.home.report.ReportFilterActivity;
import com.pritatec.mlmanager.module.report.adapter.CourseArrangeAdapter;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 排课分析
 */

public class CourseArrangeActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private CourseArrangeAdapter mAdapter;
    // 开始时间
    private String startDate;
    // 结束时间
    private String endDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_arrange);
        // 初始化View
        initView();
        // 初始化刷新框架
        initRefreshLayout();
        // 请求网络数据
        onRefresh();
    }

    /**
     * Must run before the first onRefresh, because requestNewData reads the dates and the adapter
     * that are set here.
     */
    private void initView() {
        initTitleAndRightText("排课分析","筛选");
        // These defaults are the range that both the first request and the filter screen's prefill
        // use.
        startDate = DateUtil.getMonthFirstDay(0);
        endDate = DateUtil.getMonthEndDay(0);
        mRecyclerView = (RecyclerView)findViewById(R.id.choose_place_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CourseArrangeAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);

        // Only non-VIP shops see the banner, but the list is still bound and requested for every
        // shop.
        if (!MyApplication.isVipShop()) {
            ((TextView)findViewById(R.id.tv_vip)).setText("开通VIP，解锁排课分析 →");
            findViewById(R.id.layout_vip).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.tv_vip)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyApplication.app.showVipMsg("排课分析");
                }
            });
        }

    }

    /**
     * Sends the current range and hands the whole reply to setNewData, so each call replaces the
     * rows and nothing is paged.
     */
    private void requestNewData() {
        Map<String,String> parMap = new HashMap<>();
        parMap.put("startDate",startDate);
        parMap.put("endDate",endDate);

        NetTools.shared().post(this, "placeStatistics.getScheduleAnalysis", parMap, null, true,
                new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject entity) {
                // Ends the refresh before checking retCode, so the indicator stops on every reply.
                endRefresh();

                // If retCode is not "200" or retData is missing, the rows already on screen stay
                // as they were.
                if (entity.getString("retCode").equals("200")) {
                    if (entity.containsKey("retData")) {
                        List<CourseRankBean> dayList = JSON.parseArray(entity.getString("retData"), CourseRankBean.class);
                        mAdapter.setNewData(dayList);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                endRefresh();
            }
        });
    }

    @Override
    protected void onRefresh() {
        // Each refresh asks again for the range in startDate and endDate, including the first call
        // from onCreate.
        super.onRefresh();
        // 请求网络数据
        requestNewData();
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);

        // Sends the current range so the filter screen opens with it.
        Intent intent = new Intent(CourseArrangeActivity.this, ReportFilterActivity.class);
        intent.putExtra("startDate",startDate);
        intent.putExtra("endDate",endDate);
        startActivityForResult(intent,10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter screen leaves the old range and sends no request.
        if (resultCode == RESULT_OK) {
            startDate = data.getStringExtra("startDate");
            endDate = data.getStringExtra("endDate");
            // 请求网络数据
            requestNewData();
        }
    }
}
