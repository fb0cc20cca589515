/*
 * Shows the paged list of group orders for one activity, which arrives as the "data" extra, under
 * a header of activity statistics with links to share data and share prizes. onCreate wires the
 * adapter and header, then starts the first page request and the statistics request. Load-more,
 * pull-to-refresh and a RESULT_OK return from any child screen all go back through
 * requestGetProductList, with pageIndex and selectKeyword as the shared paging and filter state.
 * Tapping a row opens the order detail screen, and the right title text opens a keyword search.
 */
package com.pritatec.mlmanager.module.home.groupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.module.superShop.product.OrderSearchActivity;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GrouponOrderActivity extends BaseActivity {

    private GrouponOrderAdapter mAdapter;
    private RecyclerView mRecyclerView;

    /**
     * Next page to request, starting at 1. It advances only after a successful response that
     * contains retData, and onRefresh resets it to 1.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Keyword sent with every list request. Empty means no filter, and it changes only when the
     * search screen returns one.
     */
    private String selectKeyword = "";
    private ActivityBean receiveData;
    View headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);

        initTitleAndRightText("拼团订单", "筛选");

        mRecyclerView = findViewById(R.id.choose_place_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GrouponOrderAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);

        // Read before the first requests below because both use receiveData.id. It is also passed
        // on unchanged to both share screens.
        receiveData = (ActivityBean) getIntent().getSerializableExtra("data");

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestGetProductList();
            }
        }, mRecyclerView);

        headerView = getLayoutInflater().inflate(R.layout.layout_groupon_header, null);

        RelativeLayout layout_share_prize = headerView.findViewById(R.id.layout_share_prize);
        layout_share_prize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpSharePrize();
            }
        });
        RelativeLayout layout_share_data = headerView.findViewById(R.id.layout_share_data);
        layout_share_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpShareData();
            }
        });
        mAdapter.addHeaderView(headerView);
        // Keeps the header and its statistics visible even when the order list is empty.
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ActivityBean.ActivityOrderBean clickData = (ActivityBean.ActivityOrderBean) adapter.getData().get(position);
                GrouponOrderActivity.this.jumpProductDetail(clickData);
            }
        });

        initRefreshLayout();

        requestGetProductList();
        requestGetStaticData();
    }

    // 静态数据
    private void requestGetStaticData() {
        Map<String, String> params = new HashMap<>();
        params.put("productId", receiveData.id);
        NetTools.shared().post(this,
                "place.activeTuanProductAnalysis",
                params, null, true,
                new FastResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        // Only a retCode of "200" updates the header. If reading retData throws,
                        // the values already shown stay as they are.
                        if (response.getString("retCode").equals("200")) {
                            try {
                                ((TextView) headerView.findViewById(R.id.tv_0)).setText(response.getJSONObject("retData").getString("viewNum"));
                                ((TextView) headerView.findViewById(R.id.tv_1)).setText(response.getJSONObject("retData").getString("totalBuyNum"));
                                ((TextView) headerView.findViewById(R.id.tv_2)).setText(response.getJSONObject("retData").getString("orderNum"));
                                ((TextView) headerView.findViewById(R.id.tv_3)).setText(response.getJSONObject("retData").getString("totalPaidMoney"));

                                ((TextView) headerView.findViewById(R.id.tv_13)).setText(response.getJSONObject("retData").getString("shareTotal"));
                                ((TextView) headerView.findViewById(R.id.tv_23)).setText(response.getJSONObject("retData").getString("awardTotal"));
                            } catch (Exception e) {

                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errorResponse) {
                    }
                });

    }

    /**
     * Requests page pageIndex of pageSize orders for this activity, filtered by selectKeyword. The
     * callback then decides whether to replace or append.
     */
    private void requestGetProductList() {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", pageSize + "");
        params.put("productId", receiveData.id);
        params.put("keyword", selectKeyword);    //搜索关键字
        NetTools.shared().post(this,
                "place.activeTuanOrderList",
                params, null, true,
                new FastResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {

                        // Runs before the result is checked, so it also runs when retCode is not
                        // "200".
                        endRefresh();
                        if (response.getString("retCode").equals("200")) {
                            if (response.containsKey("retData")) {
                                List<ActivityBean.ActivityOrderBean> dataList = JSON.parseArray(response.getString("retData"), ActivityBean.ActivityOrderBean.class);
                                // Page 1 replaces the rows, which is how a refresh or a new
                                // keyword clears old results. Later pages append.
                                if (pageIndex == 1) {
                                    mAdapter.setNewData(dataList);
                                } else {
                                    mAdapter.addData(dataList);
                                }
                                // A short page marks the end. With pageSize 20, a page of 7 calls
                                // loadMoreEnd, while a full page of 20 leaves loading open. The
                                // first page needs no loadMoreComplete because no load-more was in
                                // progress.
                                if (dataList.size() < pageSize) {
                                    mAdapter.loadMoreEnd();
                                } else {
                                    if (pageIndex > 1)
                                        mAdapter.loadMoreComplete();
                                }
                                mAdapter.expandAll();
                                // Incremented only here, so a failed request asks for the same
                                // page next time. After page 1 succeeds pageIndex is 2, and a
                                // failed page 2 is requested again.
                                pageIndex++;
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errorResponse) {
                        endRefresh();
                        // A page 1 failure comes from the first load or a refresh, so only later
                        // pages report loadMoreFail.
                        if (pageIndex > 1) {
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    protected void onRefresh() {
        // Resetting to 1 makes the next response replace the list instead of appending to it.
        pageIndex = 1;
        requestGetProductList();
    }

    // 搜索
    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        Intent intent = new Intent(this, OrderSearchActivity.class);
        // The current keyword is passed so the search screen can start from it. The result comes
        // back in onActivityResult.
        intent.putExtra("keyword", selectKeyword);
        startActivityForResult(intent, 1001);
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.ani_myani_1);
    }

    private void jumpProductDetail(ActivityBean.ActivityOrderBean clickData) {
        Intent intent = new Intent(this, GrouponOrderDetailActivity.class);
        intent.putExtra("data", clickData);
        // Launched for a result because the detail screen sets RESULT_OK after a successful cancel
        // or confirm.
        pushNextWithResult(intent, 10);
    }

    // 分享数据
    private void jumpShareData() {
        Intent intent = new Intent(this, ShareDataListActivity.class);
        intent.putExtra("data", receiveData);
        startActivity(intent);
    }

    // 分享奖励
    private void jumpSharePrize() {
        Intent intent = new Intent(this, SharePrizeListActivity.class);
        intent.putExtra("data", receiveData);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so RESULT_OK from either the search screen (request 1001) or
        // the detail screen (request 10) reloads from page 1.
        switch (resultCode) {
            case RESULT_OK:
                String searchKeyword = data.getStringExtra("keyword");
                // The detail screen returns an Intent without "keyword". In that case the current
                // filter is kept and only a refresh happens.
                if (searchKeyword != null) {
                    selectKeyword = searchKeyword;
                }
                onRefresh();
                break;
            default:
                break;
        }
    }
}
