/*
 * Shows one member's class-attendance ranking for a date range: a header with that member's rank
 * and count sits above a list of ranked users. onCreate reads the member from the "viper" extra,
 * builds the list and header, then requests the ranking. Pull-to-refresh and a confirmed filter
 * result repeat the same request. startDate and endDate are shared by the header text, the filter
 * intent and the request parameters. Both the success and failure callbacks stop the refresh
 * spinner.
 */
package com.pritatec.mlmanager.module.home.vip.exerciseData;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.UserRankBean;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.customview.CircularImage;
import com.pritatec.mlmanager.module.home.report.ReportFilterActivity;
import com.pritatec.mlmanager.module.home.vip.adapter.ViperExerciseRankAdapter;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViperExeiceseRankActivity extends BaseActivity {

    private SwipeRefreshLayout springView;
    private RecyclerView userRecycleView;
    private ViperExerciseRankAdapter userAdapter;
    /**
     * Both bounds start from DateUtil's values for argument 0 and change only when the filter
     * screen returns a result.
     */
    private String startDate = DateUtil.getMonthFirstDay(0);
    private String endDate = DateUtil.getMonthEndDay(0);
    private TextView tvDate;
    private TextView tvRank;
    private TextView tvName;
    private TextView tvCount;
    private CircularImage ivIcon;
    private ViperBean viperBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_cost_rank);
        // The extra must be present, because initView and every request read fields of viperBean.
        viperBean = (ViperBean) getIntent().getSerializableExtra("viper");
        // initView must run before the first request, since the callback writes to the adapter and
        // header views created there.
        initView();
        getDepleteUserData();
    }


    private void initView() {

        initTitleAndRightText("上课排行", "筛选");
        initUserRankView();


        springView = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        springView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload waits 1000 ms before it starts, and the spinner keeps showing until
                // the callback calls endRefresh.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getDepleteUserData();
                    }
                }, 1000);
            }
        });
    }


    private void initUserRankView() {
        userRecycleView = (RecyclerView) findViewById(R.id.choose_place_recycler);
        userRecycleView.setLayoutManager(new LinearLayoutManager(this));

        userAdapter = new ViperExerciseRankAdapter();
        userAdapter.bindToRecyclerView(userRecycleView);
        // The header is inflated with no parent and then attached to the adapter. That keeps it
        // above the ranked rows, and its views are kept in fields so later responses can update
        // it.
        View headerView = getLayoutInflater().inflate(R.layout.header_rank_exercise, null);
        tvDate = (TextView) headerView.findViewById(R.id.tv_date);
        tvRank = (TextView) headerView.findViewById(R.id.tv_rank);
        ivIcon = (CircularImage) headerView.findViewById(R.id.iv_icon);
        tvName = (TextView) headerView.findViewById(R.id.tv_name);
        tvCount = (TextView) headerView.findViewById(R.id.tv_count);
        tvDate.setText(startDate + "至" + endDate);

        // The avatar is only loaded for a non-empty URL. Otherwise ivIcon keeps whatever the
        // layout defines.
        if (!StringUtil.isEmpty(viperBean.avatarUrl)) {
            ImageLoaderManager.loadImage(this, viperBean.avatarUrl, ivIcon);
        }
        tvName.setText(viperBean.trueName);
        userAdapter.addHeaderView(headerView);
        userAdapter.setHeaderAndEmpty(true);
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        Intent it = new Intent(this, ReportFilterActivity.class);
        it.putExtra("startDate", startDate);
        it.putExtra("endDate", endDate);
        // Request code 10 is passed, but onActivityResult does not check it and reacts to any
        // RESULT_OK.
        pushNextWithResult(it, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Both extras are expected back from the filter; they replace the range and trigger a
            // fresh request.
            startDate = data.getStringExtra("startDate");
            endDate = data.getStringExtra("endDate");
            tvDate.setText(startDate + "至" + endDate);
            getDepleteUserData();
        }
    }

    //获取会员上课排行
    private void getDepleteUserData() {

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("puserId", viperBean.puserId);
        paramsMap.put("startDate", startDate);
        paramsMap.put("endDate", endDate);

        // The member id and current range are posted to "placeUserPractice.getRanking".
        NetTools.shared().post(this, "placeUserPractice.getRanking", paramsMap, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                endRefresh();
                // Only retCode "200" with a retData object updates the screen. Any other reply
                // leaves the list and header as they were.
                if (response.getString("retCode").equals("200")) {
                    if (response.containsKey("retData")) {
                        List<UserRankBean> rankBeanList = JSON.parseArray(response.getJSONObject("retData").getString("list"), UserRankBean.class);
                        userAdapter.setNewData(rankBeanList);
                        String userNum = response.getJSONObject("retData").getString("userNum");
                        String userRank = response.getJSONObject("retData").getString("userRank");

                        // A zero count hides the rank. For example, userNum "0" with userRank "5"
                        // shows "-", while userNum "3" shows "5".
                        tvRank.setText(userNum.equals("0")?"-":userRank);
                        tvCount.setText(userNum);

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
    public void endRefresh() {
        // This also runs after the first load and after filter reloads, when no pull started, so
        // it simply keeps the spinner off.
        springView.setRefreshing(false);
    }

}
