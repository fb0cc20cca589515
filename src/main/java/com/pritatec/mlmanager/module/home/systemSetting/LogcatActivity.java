/*
 * Shows the operation log as a paged list, fetching pages of 20 from placeLog.getLogList with the
 * filter fields held in requestBean. The first page replaces the list and ends the
 * pull-to-refresh, while later pages, requested by the adapter's load-more callback, are appended.
 * pageIndex is the next page to ask for and moves only after a page arrives. The filter button
 * hands requestBean to LogcatFilterActivity, and an OK result swaps in the returned filter and
 * reloads from page one.
 */
package com.pritatec.mlmanager.module.home.systemSetting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.LogcatBean;
import com.pritatec.mlmanager.bean.LogcatRequestBean;
import com.pritatec.mlmanager.module.home.systemSetting.adapter.LogcatAdapter;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogcatActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private LogcatAdapter mAdapter;
    /**
     * Counts from 1. getLogList sends the current value, and each successful page moves it on by
     * one.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logcat);
        initTitleAndRightText("操作日志", "筛选");
        mRecyclerView = findViewById(R.id.choose_place_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LogcatAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getLogList();
            }
        }, mRecyclerView);
        initRefreshLayout();
        getLogList();

    }

    /**
     * Filter state used by every request; it is replaced as a whole when the filter screen returns
     * OK.
     */
    private LogcatRequestBean requestBean = new LogcatRequestBean() ;


    private void getLogList() {
        Map<String, String> map = new HashMap<>() ;
        map.put("keyword",requestBean.keyword);
        map.put("action",requestBean.action);
        map.put("operate",requestBean.operate);
        map.put("startDate",requestBean.startDate);
        // The key employeId carries the bean's puserId field.
        map.put("employeId",requestBean.puserId);
        map.put("endDate",requestBean.endDate);
        map.put("pageIndex",pageIndex+"");
        map.put("pageSize",pageSize+"");
        NetTools.shared().post(this, "placeLog.getLogList", map, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int retCode, JSONObject object) {
                if (object.getString("retCode").equals("200")) {
                    if (object.containsKey("retData")) {
                        List<LogcatBean> data = JSON.parseArray(object.getString("retData"), LogcatBean.class);
                        // Page 1 comes from the first load or a refresh, so its rows replace what
                        // the list showed.
                        if (pageIndex == 1) {
                            endRefresh();
                            mAdapter.setNewData(data);
                        } else {
                            mAdapter.addData(data);
                        }
                        // A short page marks the end. With pageSize 20, a page of 13 rows stops
                        // further load-more calls, while a full page of 20 allows another request.
                        if (data.size() < pageSize) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                        // Advanced after the rows are in, so the next load-more asks for the
                        // following page.
                        pageIndex++;
                    }
                } else {
                    // A refused page ends the refresh and offers a load-more retry, as a failure does.
                    onFailure(0, "");
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                endRefresh(); // 关闭刷新
                // pageIndex moves only on success, so a retry asks for the failed page again.
                if (pageIndex > 1) {
                    // Only a load-more request has a footer to mark as failed; a failed first page
                    // just ends the refresh.
                    mAdapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    protected void onRefresh() {
        // Resetting to 1 makes the response replace the list instead of appending to it.
        pageIndex = 1;
        getLogList();
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        Intent intent = new Intent(this, LogcatFilterActivity.class);
        intent.putExtra("requestBean",requestBean);
        pushNextWithResult(intent,10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carries a new filter; otherwise the current filter and list are kept.
        if (resultCode == RESULT_OK) {
            requestBean = (LogcatRequestBean) data.getSerializableExtra("requestBean");
            onRefresh();
        }
    }
}
