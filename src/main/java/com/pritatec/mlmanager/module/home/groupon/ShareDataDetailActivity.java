/*
 * Shows a paged list of members who shared the product passed in the "data" extra, each with
 * points and view counts. The first page loads in onCreate, and the adapter's load-more callback
 * requests each later page. Both go through getLogList, which uses pageIndex as the shared cursor.
 * Page 1 replaces the list and later pages are appended.
 */
package com.pritatec.mlmanager.module.home.groupon;

import android.os.Bundle;
import android.view.View;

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

public class ShareDataDetailActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    /**
     * Next page to request; it advances only after a successful 200 response, so a retry after a
     * failure asks for the same page again.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private ActivityBean receiveData = new ActivityBean();
    private ShareDataDetailAdapter mAdapter;
    private View headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logcat);

        initTitleLayout("会员分享");

        // The extra replaces the empty default bean, and its id is the productId sent with every
        // request.
        receiveData = (ActivityBean) getIntent().getSerializableExtra("data");

        mRecyclerView = findViewById(R.id.choose_place_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ShareDataDetailAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getLogList();
            }
        }, mRecyclerView);

        getLogList();
    }

    private void getLogList() {

        Map<String, String> params = new HashMap<>();
        params.put("productId", receiveData.id);
        params.put("pageIndex", pageIndex + "");
        // A full page is 20 rows, which matches the pageSize threshold used below to stop loading
        // more.
        params.put("pageSize", "20");
        NetTools.shared().post(this, "place.activeApplyUserShareList", params, null, true, new FastResponseHandler() {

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

                    // A short page means the server has no more rows: with 45 rows the pages hold
                    // 20, 20 and 5, so the third one ends load-more while pageIndex moves on to 4.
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
