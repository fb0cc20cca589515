/*
 * Shows a follow ranking for a date range, loaded from "brand.quansFollowTop" into a single list
 * without paging. The right title button opens ReportFilterActivity with the current range. An OK
 * result from it stores the new range and reloads the list. Pull-to-refresh reloads after a
 * one-second delay, and endRefresh is overridden to stop this screen's SwipeRefreshLayout.
 */
package com.pritatec.mlmanager.module.home.journalCenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.UserRankBean;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.module.home.journalCenter.adapter.UserFollowRankAdapter;
import com.pritatec.mlmanager.module.home.report.ReportFilterActivity;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserFollowRankActivity extends BaseActivity {

    private RecyclerView userRecycleView;
    private UserFollowRankAdapter userAdapter;
    private ViperBean viperBean;
    private SwipeRefreshLayout springView;

    /**
     * Both bounds start from DateUtil called with offset 0 and are replaced only by a result from
     * the filter screen.
     */
    private String startDate = DateUtil.getMonthFirstDay(0);
    private String endDate = DateUtil.getMonthEndDay(0);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_cost_rank);
        initView();
        getDepleteUserData();
    }

    private void initView() {
        initTitleLayout("关注排行");
        initUserRankView();

        springView = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        springView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload is delayed by 1000 ms. The Handler is created on the main thread, so
                // the request starts there as well.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getDepleteUserData();
                    }
                }, 1000);
            }
        });
    }

    /**
     * 初始化关注排行列表
     */
    private void initUserRankView() {

        userRecycleView = (RecyclerView) findViewById(R.id.choose_place_recycler);
        userRecycleView.setLayoutManager(new LinearLayoutManager(this));
        userAdapter = new UserFollowRankAdapter();
        userAdapter.bindToRecyclerView(userRecycleView);
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        // The current range goes to the filter screen so it opens with the same dates; 10 is the
        // request code.
        Intent intent = new Intent(this, ReportFilterActivity.class);
        intent.putExtra("startDate", startDate);
        intent.putExtra("endDate", endDate);
        pushNextWithResult(intent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked: any OK result is read as a new range from its
        // "startDate" and "endDate" extras.
        if (resultCode == RESULT_OK) {
            startDate = data.getStringExtra("startDate");
            endDate = data.getStringExtra("endDate");
            getDepleteUserData();
        }
    }

    /**
     * 获取关注排行榜
     */
    private void getDepleteUserData() {
        // The range chosen in the filter (the current month until then) limits the ranking.
        Map<String, String> params = new HashMap<>();
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        NetTools.shared().post(this, "brand.quansFollowTop", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int status, JSONObject response) {
                // The spinner is stopped before retCode is checked, so it also stops when the
                // server reports an error.
                endRefresh();
                if (response.getString("retCode").equals("200")) {
                    if (response.containsKey("retData")) {
                        List<UserRankBean> list = JSON.parseArray(response.getString("retData"), UserRankBean.class);
                        // The whole ranking is replaced on each load, with no paging.
                        userAdapter.setNewData(list);
                    }
                }
            }

            @Override
            public void onFailure(int status, String errMsg) {
                endRefresh();
            }
        });
    }

    @Override
    public void endRefresh() {
        springView.setRefreshing(false);

    }
}
