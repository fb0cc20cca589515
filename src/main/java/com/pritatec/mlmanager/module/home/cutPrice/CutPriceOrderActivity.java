/*
 * Shows a paged list of bargain orders for one product, which arrives as the "data" extra, under a
 * header of summary counts and two tabs that filter by status. onCreate checks the product, wires
 * load-more, the header, the tabs and row taps, and then fires the list request and the statistics
 * request independently. The list request reads the shared fields pageIndex, status and
 * selectKeyword. Its success handler replaces or appends rows and advances pageIndex. The search
 * screen sends back a keyword through onActivityResult, which restarts the list at page 1.
 */
package com.pritatec.mlmanager.module.home.cutPrice;

import android.content.Intent;
import android.graphics.Color;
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
import com.pritatec.mlmanager.bean.OrderBean;
import com.pritatec.mlmanager.module.home.groupon.ShareDataListActivity;
import com.pritatec.mlmanager.module.home.groupon.SharePrizeListActivity;
import com.pritatec.mlmanager.module.superShop.product.OrderSearchActivity;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CutPriceOrderActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private CutPriceOrderAdapter mAdapter;
    /**
     * Next page to request, counted from 1. It advances only after a successful response that
     * contains retData, so it always names the page not yet loaded.
     */
    private int pageIndex = 1;
    /**
     * A response with fewer rows than this marks the end of the list and stops further load-more
     * calls.
     */
    private int pageSize = 20;
    /**
     * Status filter sent with every list request; the left tab sets "3" and the right tab sets
     * "1".
     */
    String status = "3";//已砍单

    private ActivityBean receiveData;//传过来的活动数据
    /**
     * Keyword filter sent with every request; it starts empty and is replaced by the keyword
     * returned from OrderSearchActivity.
     */
    private String selectKeyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        initTitleAndRightText("砍价订单", "筛选");
        mRecyclerView = (RecyclerView) findViewById(R.id.choose_place_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CutPriceOrderAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);
        receiveData = (ActivityBean) getIntent().getSerializableExtra("data");

        // Both requests read receiveData.id, so setup stops here with only the alert, and no
        // listener or request is installed.
        if (receiveData == null || StringUtil.isEmpty(receiveData.id)) {
            showAlert("未获得订单id,请联系客服");
            return;
        }

        // Reuses the list request; pageIndex was already advanced by the previous success, so this
        // fetches the following page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestGetProductList();
            }
        }, mRecyclerView);
        // Kept in a field because the statistics response fills the counter and tab views inside
        // it after it arrives.
        headerView = getLayoutInflater().inflate(R.layout.layout_cut_price_header, null);
        RelativeLayout layoutSharePrize = headerView.findViewById(R.id.layout_share_prize);
        layoutSharePrize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpSharePrize();
            }
        });
        RelativeLayout layoutShareData = headerView.findViewById(R.id.layout_share_data);
        layoutShareData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpShareData();
            }
        });
        mAdapter.addHeaderView(headerView);
        // Keeps the header with its counters and tabs visible even when the list is empty.
        mAdapter.setHeaderAndEmpty(true);
        TextView tvLeft = headerView.findViewById(R.id.tv_left);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back to page 1 makes the response replace the rows through setNewData
                // instead of appending them to the other tab's rows; the colours mark the active
                // tab.
                pageIndex = 1;
                TextView tvLeft = headerView.findViewById(R.id.tv_left);
                tvLeft.setTextColor(Color.parseColor("#aab0ed"));
                TextView tvRight = headerView.findViewById(R.id.tv_right);
                tvRight.setTextColor(Color.parseColor("#999999"));
                status = "3";//已砍单
                requestGetProductList();
            }
        });
        TextView tvRight = headerView.findViewById(R.id.tv_right);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageIndex = 1;
                TextView tvLeft = headerView.findViewById(R.id.tv_left);
                tvLeft.setTextColor(Color.parseColor("#999999"));
                TextView tvRight = headerView.findViewById(R.id.tv_right);
                tvRight.setTextColor(Color.parseColor("#aab0ed"));
                status = "1";//未砍单
                requestGetProductList();
            }
        });


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderBean bean = (OrderBean) adapter.getData().get(position);
                // Only orders with status "3" open the detail screen; taps on other rows do
                // nothing.
                if (bean.status.equals("3")) {
                    //已砍单 跳转详情
                    jumpProductDetail(bean);
                }
            }
        });
        initRefreshLayout();

        //数据请求
        requestGetProductList();
        requestGetStaticData();
    }

    //请求静态数据 分享浏览等
    private void requestGetStaticData() {
        Map<String, String> map = new HashMap<>();
        map.put("productId", receiveData.id);
        // Fills the header from retData when retCode is "200". Failures, other codes and any
        // exception while reading fields are ignored, which leaves the layout's own text in place.
        NetTools.shared().post(this, "place.activeBargainProductAnalysis", map, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    try {
                        TextView tv0 = headerView.findViewById(R.id.tv_0);
                        tv0.setText(response.getJSONObject("retData").getString("viewNum"));
                        TextView tv1 = headerView.findViewById(R.id.tv_1);
                        tv1.setText(response.getJSONObject("retData").getString("totalBargainNum"));
                        TextView tv2 = headerView.findViewById(R.id.tv_2);
                        tv2.setText(response.getJSONObject("retData").getString("orderNum"));
                        TextView tv3 = headerView.findViewById(R.id.tv_3);
                        tv3.setText(response.getJSONObject("retData").getString("totalPaidMoney"));

                        TextView tvLeft = headerView.findViewById(R.id.tv_left);
                        // Tab labels embed the counts; for example, alreadyBargainNum 12 gives
                        // "已购卡(12)".
                        tvLeft.setText("已购卡(" + response.getJSONObject("retData").getString("alreadyBargainNum") + ")");
                        TextView tvRight = headerView.findViewById(R.id.tv_right);
                        tvRight.setText("未购卡(" + response.getJSONObject("retData").getString("notBargainNum") + ")");

                        TextView tv13 = headerView.findViewById(R.id.tv_13);
                        tv13.setText(response.getJSONObject("retData").getString("shareTotal"));
                        TextView tv23 = headerView.findViewById(R.id.tv_23);
                        tv23.setText(response.getJSONObject("retData").getString("awardTotal"));

                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
            }
        });
    }

    View headerView;

    /**
     * Builds the request from the shared paging and filter state; the first load sends pageIndex
     * 1, pageSize 20, status "3" and an empty keyword.
     */
    private void requestGetProductList() {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", pageSize + "");
        map.put("status", status);
        map.put("productId", receiveData.id);
        map.put("keyword", selectKeyword);
        NetTools.shared().post(this, "place.activeBargainOrderList", map, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Called before retCode is checked, so the refresh indicator stops even for error
                // responses.
                endRefresh();
                if (response.getString("retCode").equals("200")) {
                    if (response.containsKey("retData")) {
                        List<OrderBean> datas = JSON.parseArray(response.getString("retData"), OrderBean.class);
                        if (pageIndex == 1) {
                            mAdapter.setNewData(datas);
                        } else {
                            mAdapter.addData(datas);
                        }
                        // Example: 20 rows on page 2 calls loadMoreComplete and moves pageIndex to
                        // 3, while 7 rows calls loadMoreEnd. A full first page calls neither,
                        // because no load-more was in progress.
                        if (datas.size() < pageSize) {
                            mAdapter.loadMoreEnd();
                        } else {
                            if (pageIndex > 1) {
                                mAdapter.loadMoreComplete();
                            }
                        }
                        mAdapter.expandAll();
                        // A non-200 response or one without retData skips this step, so the next
                        // request asks for the same page again.
                        pageIndex++;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
                endRefresh();
                // On failure of a later page the load-more footer shows a retry. pageIndex was not
                // incremented, so the retry requests the failed page again.
                if (pageIndex > 1) {
                    mAdapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    protected void onRefresh() {
        // Restarts paging, so the response replaces the current rows.
        pageIndex = 1;
        requestGetProductList();
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        // Passes the current keyword to the search screen; its result comes back to
        // onActivityResult.
        Intent intent1 = new Intent(CutPriceOrderActivity.this, OrderSearchActivity.class);
        intent1.putExtra("keyword", this.selectKeyword);
        startActivityForResult(intent1, 1001);
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.ani_myani_1);
    }

    private void jumpShareData() {
        Intent intent = new Intent(CutPriceOrderActivity.this, ShareDataListActivity.class);
        // Hands the same product bean on as "data", as this screen received it.
        intent.putExtra("data", receiveData);
        startActivity(intent);
    }

    private void jumpSharePrize() {
        Intent intent = new Intent(CutPriceOrderActivity.this, SharePrizeListActivity.class);
        intent.putExtra("data", receiveData);
        startActivity(intent);
    }

    private void jumpProductDetail(OrderBean bean) {
        Intent intent = new Intent(CutPriceOrderActivity.this, CutPriceOrderDetailActivity.class);
        // CutPriceOrderDetailActivity reads this "detail" extra for the bargainId it requests.
        intent.putExtra("detail", bean);
        pushNextWithResult(intent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any RESULT_OK result reloads from page 1. The keyword
        // changes only when the result carries a "keyword" extra; otherwise the current filter
        // stays.
        if (resultCode == RESULT_OK) {
            String keyword = data.getStringExtra("keyword");
            if (keyword != null) {
                selectKeyword = keyword;
            }
            onRefresh();
        }
    }
}
