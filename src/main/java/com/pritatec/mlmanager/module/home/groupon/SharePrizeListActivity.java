/*
 * Shows a paged, pull-to-refresh list of distribution rewards for the product passed in the "data"
 * extra. onCreate, the load-more callback and onRefresh all call getLogList, which reads pageIndex
 * and advances it. Page 1 replaces the list and ends the refresh, while later pages are appended.
 */
package com.pritatec.mlmanager.module.home.groupon;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SharePrizeListActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    /**
     * Next page to request; only a successful 200 response moves it forward, so a retry after a
     * failure asks for the same page.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private ActivityBean receiveData = new ActivityBean();
    private SharePrizeAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logcat);

        initTitleLayout("分销奖励");

        receiveData = (ActivityBean) getIntent().getSerializableExtra("data");

        mRecyclerView = findViewById(R.id.choose_place_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SharePrizeAdapter();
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

    @Override
    protected void onRefresh() {
        // Resetting to page 1 makes the next success replace the list with setNewData instead of
        // appending to it.
        pageIndex = 1;
        getLogList();
    }

    private void getLogList() {

        Map<String, String> params = new HashMap<>();
        params.put("productId", receiveData.id);
        params.put("pageIndex", pageIndex + "");
        // The same pageSize is sent here and used below to detect the last page.
        params.put("pageSize", pageSize + "");
        NetTools.shared().post(this, "place.activeApplyAwardList", params, null, true, new FastResponseHandler() {

            @Override
            public void onSuccess(int responseCode, JSONObject responseData) {

                String retCode = responseData.getString("retCode");
                if (retCode.equals("200") && responseData.containsKey("retData")) {

                    List<ActivityBean.ShareDataBean> listTem = JSON.parseArray(responseData.getString("retData"), ActivityBean.ShareDataBean.class);

                    // 刷新数据
                    if (pageIndex == 1) {
                        endRefresh();
                        mAdapter.setNewData(listTem);
                    } else {
                        mAdapter.addData(listTem);
                    }

                    // Fewer rows than pageSize means there are no more pages. With 20 per page, a
                    // reply of 7 rows ends load-more, while exactly 20 leaves it on and pageIndex
                    // advances for the next call.
                    if (listTem.size() < pageSize) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }

                    pageIndex++;
                }
            }

            @Override
            public void onFailure(int ret, String error) {

                endRefresh();

                // 是否是第一页
                if (pageIndex > 1) {
                    mAdapter.loadMoreFail();
                }
            }
        });
    }
}
