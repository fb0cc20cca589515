/*
 * Shows one member's exercise plans as a paged list, with a header of summary totals above it.
 * onCreate builds the views first, then sends two POST requests: one for the plan list and one for
 * the totals, both keyed by the puserId of the ViperBean passed in the "viper" intent extra. The
 * plan list is paged through pageIndex, which the load-more listener, onRefresh and the response
 * handlers share. The response handler uses pageIndex to decide whether to replace the list or
 * append to it. The totals response fills the header's labels and its donut.
 */
package com.pritatec.mlmanager.module.home.vip.exerciseData;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.bean.WeekGoalBean;
import com.pritatec.mlmanager.customview.CircleProgress;
import com.pritatec.mlmanager.module.home.vip.adapter.WeekGoalAdapter;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViperTargetExerciseActivity extends BaseActivity {

    private RecyclerView mRecycleView;

    private WeekGoalAdapter mAdapter;

    /**
     * One-based page number of the plan list. Load-more raises it before sending, refresh resets
     * it to 1, and a failed load-more lowers it again so the next retry asks for the same page.
     */
    public int pageIndex = 1;
    /**
     * Sent as the page size and compared with the number of rows returned; a page shorter than
     * this is treated as the last one.
     */
    private int pageSize = 20;

    private ImageView addNew;

    private ViperBean viperBean;

    private DonutProgress donutProgress;

    private TextView tvTop1, tvTop2,tvProgress;

    private CircleProgress pg;

    View headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);

        // initView must run before the requests, because it reads viperBean and creates the
        // adapter and header views that both responses write into.
        initView();
        getUserPointRecordList();
        requestStaticsData();

    }

    private void initView() {
        initTitleLayout("目标完成");
        initRefreshLayout();

        // Both requests read puserId from this bean, so the activity depends on the "viper" extra
        // being present.
        viperBean = (ViperBean) getIntent().getSerializableExtra("viper");

        //加载recycleview
        mRecycleView = findViewById(R.id.choose_place_recycler);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new WeekGoalAdapter();
        mAdapter.bindToRecyclerView(mRecycleView);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is raised before the request, so onSuccess sees pageIndex > 1
                // and appends to the list.
                pageIndex = pageIndex + 1;
                getUserPointRecordList();
            }
        }, mRecycleView);


        headerView = getLayoutInflater().inflate(R.layout.layout_week_goal_header, null);
        donutProgress = headerView.findViewById(R.id.donut_progress);

        tvProgress = headerView.findViewById(R.id.tv_progress);

        tvTop1 = headerView.findViewById(R.id.tv_top_1);
        tvTop2 = headerView.findViewById(R.id.tv_top_2);
        mAdapter.addHeaderView(headerView);
        // Keeps the totals header visible together with the adapter's empty view when no plans
        // come back.
        mAdapter.setHeaderAndEmpty(true);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Returning to page 1 makes the response replace the list instead of appending to it.
        pageIndex = 1;
        getUserPointRecordList();
    }

    private void getUserPointRecordList() {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", pageSize + "");
        params.put("puserId", viperBean.puserId);


        NetTools.shared().post(this, "placeUserPractice.getPlanList", params, null, true,
                new FastResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        // Called on both the success and the failure path, so a pull-to-refresh is
                        // ended whatever the outcome.
                        endRefresh();
                        String code = response.getString("retCode");
                        if (code.equals("200") && response.containsKey("retData")) {
                            List<WeekGoalBean> data = JSON.parseArray(response.getString("retData"), WeekGoalBean.class);
                            if (pageIndex == 1) {
                                mAdapter.setNewData(data);
                            } else {
                                mAdapter.addData(data);
                            }
                            // For example, 20 rows call loadMoreComplete and allow another page to
                            // be loaded, while 7 rows call loadMoreEnd and stop further loading.
                            if (data.size() < pageSize) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String msg) {
                        endRefresh();
                        // Only a failed load-more undoes the increment. For example, if page 3
                        // fails, pageIndex goes back to 2 and the next load-more requests page 3
                        // again.
                        if (pageIndex > 1) {
                            pageIndex--;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * 获取系统短信余额
     */
    private void getSmsBalance() {
        NetTools.shared().post(this, "brandSms.getSmsBalance", null, null, true,
                new FastResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        String code = response.getString("retCode");
                        if (code.equals("200") && response.containsKey("retData")) {
                            JSONObject data = response.getJSONObject("retData");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String msg) {

                    }
                });
    }

    /**
     * Fetches the member's plan totals and writes them into the header: score as text and as donut
     * progress, planNum and doneNum into the two top labels.
     */
    private void requestStaticsData() {
        Map<String, String> params = new HashMap<>();

        params.put("puserId",viperBean.puserId);

        NetTools.shared().post(this, "placeUserPractice.getPlanTotal", params, null, true,
                new FastResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        if (response.getString("retCode").equals("200")) {
                            tvProgress.setText(response.getJSONObject("retData").getString("score"));
                            tvTop1.setText(response.getJSONObject("retData").getString("planNum"));
                            tvTop2.setText(response.getJSONObject("retData").getString("doneNum"));

                            // The score string is parsed as a float and rounded to an int for the
                            // donut, so "87.6" gives 88.
                            donutProgress.setProgress(Math.round(Float.valueOf(response.getJSONObject("retData").getString("score"))));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String msg) {
                    }
                });
    }

}
