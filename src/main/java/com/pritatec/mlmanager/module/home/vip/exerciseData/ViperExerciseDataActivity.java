/*
 * Shows a member's total training minutes and session count, taken from the "viper" extra, above a
 * paged list of sessions. Pages of 20 are fetched from placeUserPractice.getPracticeList. The same
 * request method serves the first load, load-more and pull-to-refresh; pageIndex decides whether a
 * reply replaces or extends the list. Both reply paths end the refresh indicator and the load-more
 * state.
 */
package com.pritatec.mlmanager.module.home.vip.exerciseData;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.LessonPlanBean;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.module.home.vip.adapter.ExerciseDataAdater;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员运动数据：累计训练时长、次数和每次上课记录
 */
public class ViperExerciseDataActivity extends BaseActivity {

    /**
     * Required: onCreate and every request read it without a null check.
     */
    private ViperBean viperBean;
    private RecyclerView mRecycleView;
    private ExerciseDataAdater mAdapter;
    /**
     * Next page to request: set to 1 by onRefresh and advanced after each successful page.
     */
    private int pageIndex = 1;
    private final int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viper_exercise_data);
        viperBean = (ViperBean) getIntent().getSerializableExtra("viper");
        initTitleLayout("运动数据");
        TextView tvMin = findViewById(R.id.tv_min);
        TextView tvNum = findViewById(R.id.tv_num);
        // nullToEmpty keeps a missing value from showing as "null分钟".
        tvMin.setText(StringUtil.nullToEmpty(viperBean.practiceDurationMin) + "分钟");
        tvNum.setText(StringUtil.nullToEmpty(viperBean.practiceDurationNum) + "次");
        mRecycleView = findViewById(R.id.recycler_view);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ExerciseDataAdater(this);
        mAdapter.bindToRecyclerView(mRecycleView);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getPracticeList();
            }
        }, mRecycleView);
        // The refresh layout is set up before the first request, so pull-to-refresh calls
        // onRefresh.
        initRefreshLayout();
        getPracticeList();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Refresh starts again from page 1, so the reply replaces the list.
        pageIndex = 1;
        getPracticeList();
    }

    private void getPracticeList() {
        Map<String, String> map = new HashMap<>();
        map.put("placeId", MyApplication.getPlaceId());
        map.put("puserId", viperBean.puserId);
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", pageSize + "");
        // Only a page-1 request shows the loading dialog; load-more requests run silently.
        NetTools.shared().post(this, "placeUserPractice.getPracticeList", map, null, pageIndex == 1, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The refresh spinner stops whatever the code, so a failed refresh does not leave
                // it spinning.
                endRefresh();
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    List<LessonPlanBean> list = JSON.parseArray(response.getString("retData"), LessonPlanBean.class);
                    if (pageIndex == 1) {
                        mAdapter.setNewData(list);
                    } else {
                        mAdapter.addData(list);
                    }
                    pageIndex++;
                    // A page shorter than 20 ends paging. With 27 records, the second page returns
                    // 7, and loadMoreEnd stops further requests.
                    if (list.size() < pageSize) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                } else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                endRefresh();
                // A network failure completes the load-more state without changing pageIndex, so
                // the next load-more asks for the same page.
                mAdapter.loadMoreComplete();
            }
        });
    }
}
