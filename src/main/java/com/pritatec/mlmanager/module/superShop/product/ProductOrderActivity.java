/*
 * Shows a paged list of orders for one product passed in under the "data" extra, with a header of
 * sales and share totals that opens the share screens. onCreate wires the adapter, load-more,
 * header and row buttons, then starts both the list request and the totals request.
 * requestGetProductList flattens each order into an order row, one row per good and a footer row.
 * pageIndex is shared state: refresh, a successful cancel and a returning screen with RESULT_OK
 * reset it to 1, and each applied page advances it. The filter keyword comes back from the search
 * screen through onActivityResult.
 */
package com.pritatec.mlmanager.module.superShop.product;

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
import com.pritatec.mlmanager.bean.GoodBean;
import com.pritatec.mlmanager.bean.MExpandItem;
import com.pritatec.mlmanager.bean.OrderBean;
import com.pritatec.mlmanager.module.home.groupon.GrouponOrderDetailActivity;
import com.pritatec.mlmanager.module.home.groupon.ShareDataListActivity;
import com.pritatec.mlmanager.module.home.groupon.SharePrizeListActivity;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品-订单页
 */
public class ProductOrderActivity extends BaseActivity {

    /**
     * Must arrive in the intent: its productName titles the screen and its id is sent with every
     * request, so a missing extra fails in onCreate.
     */
    private GoodBean receiveData;
    /**
     * One-based page number; a value of 1 means the response replaces the list instead of
     * extending it.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Sent as-is as the "keyword" filter, so the initial empty string is always posted; only a
     * non-null keyword from the search screen replaces it.
     */
    private String selectKeyword = "";

    private RecyclerView mRecyclerView;
    private OrderListAdapter mAdapter;
    /**
     * Kept as a field because the totals response fills its text views after onCreate has
     * returned.
     */
    View headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);

        receiveData = (GoodBean) getIntent().getSerializableExtra("data");
        initTitleAndRightText(receiveData.productName,"筛选");

        mRecyclerView = findViewById(R.id.choose_place_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; rows only appear once the first page response arrives.
        mAdapter = new OrderListAdapter(this, null);
        mAdapter.bindToRecyclerView(mRecyclerView);
        // Load-more reuses the same request, which asks for pageIndex, already advanced past the
        // last applied page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestGetProductList();
            }
        }, mRecyclerView);

        headerView = getLayoutInflater().inflate(R.layout.layout_groupon_header,null);
        RelativeLayout shareLayout = headerView.findViewById(R.id.layout_share_prize);
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpSharePrize();
            }
        });
        RelativeLayout dataLayout = headerView.findViewById(R.id.layout_share_data);
        dataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpShareData();
            }
        });

        mAdapter.addHeaderView(headerView);
        // Keeps the header with its totals visible when the list has no rows.
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cancel and pay buttons sit in footer rows, whose data is the OrderBean, so
                // the cast holds for these two views.
                final MExpandItem item = (MExpandItem) adapter.getData().get(position);
                OrderBean orderBean = (OrderBean)item.getData();
                if(view.getId() == R.id.tv_cancel){
                    // Cancelling only runs after the user confirms in this dialog; the negative
                    // button just closes it.
                    new CircleDialog.Builder()
                            .setTitle("提示")
                            .setWidth(0.7f)
                            .setText("是否取消订单-" + orderBean.orderSn)
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cancelOrder(orderBean);
                                }
                            })
                            .setNegative("取消", null)
                            .show(ProductOrderActivity.this.getSupportFragmentManager());
                }else if(view.getId() == R.id.tv_convert){
                    jumpOrderPay(orderBean);
                }
            }
        });

        initRefreshLayout();

        requestGetProductList();
        requestGetStaticData();
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        Intent orderSearch = new Intent(this, OrderSearchActivity.class);
        orderSearch.putExtra("keyword", selectKeyword);
        // Request code 1001; onActivityResult checks only the result code, not this number.
        startActivityForResult(orderSearch, 1001);
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.ani_myani_1);
    }

    private void jumpOrderPay(OrderBean orderBean) {
        Intent intent = new Intent(this, OrderPayActivity.class);
        intent.putExtra("order",orderBean);
        // Request code 1000; a RESULT_OK return from the pay screen also reloads the list from
        // page 1.
        pushNextWithResult(intent,1000);
    }

    private void cancelOrder(OrderBean orderBean) {
        Map<String, String> params = new HashMap<>();
        // Posts status "0" for this order id; on retCode "200" the list is reloaded from page 1 so
        // the order's new state shows.
        params.put("status", "0");
        params.put("orderId", orderBean.id);
        NetTools.shared().post(this, "placeShop.updateOrderStatus", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    pageIndex = 1;
                    requestGetProductList();
                }
            }

            @Override
            public void onFailure(int statusCode, String e) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with RESULT_OK refreshes; the keyword changes only when the extra is present,
        // so a return from the pay screen keeps the current filter.
        if(resultCode == RESULT_OK){
            String keyword = data.getStringExtra("keyword");
            if(keyword != null){
                selectKeyword = keyword;
            }
            onRefresh();
        }
    }

    private void requestGetStaticData(){
        Map<String, String> params = new HashMap<>();
        params.put("productId", receiveData.id);
        NetTools.shared().post(this, "place.activeSeckillProductAnalysis", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    // An exception while reading retData stops filling the remaining fields and is
                    // ignored, so fields already set keep their new text and the rest keep their
                    // old.
                    try{
                        ((TextView)headerView.findViewById(R.id.tv_0)).setText(response.getJSONObject("retData").getString("viewNum"));
                        ((TextView)headerView.findViewById(R.id.tv_1)).setText(response.getJSONObject("retData").getString("totalBuyNum"));
                        ((TextView)headerView.findViewById(R.id.tv_2)).setText(response.getJSONObject("retData").getString("orderNum"));
                        ((TextView)headerView.findViewById(R.id.tv_3)).setText(response.getJSONObject("retData").getString("totalPaidMoney"));
                        ((TextView)headerView.findViewById(R.id.tv_13)).setText(response.getJSONObject("retData").getString("shareTotal"));
                        ((TextView)headerView.findViewById(R.id.tv_23)).setText(response.getJSONObject("retData").getString("awardTotal"));
                    }catch (Exception e){

                    }

                }
            }

            @Override
            public void onFailure(int statusCode, String e) {

            }
        });
    }

    private void requestGetProductList(){
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", "" + pageIndex);
        params.put("pageSize", "" + pageSize);
        params.put("productId", receiveData.id);
        params.put("keyword", selectKeyword);
        NetTools.shared().post(this, "placeShop.getOrderList", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Ends the pull-to-refresh indicator on every response, before retCode is checked.
                endRefresh();
                // A page is applied only when retCode is "200" and retData exists; otherwise
                // nothing changes but the load-more failure below.
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    List<OrderBean> data = JSON.parseArray(response.getString("retData"), OrderBean.class);
                    List<MExpandItem> list = new ArrayList<>();
                    for(OrderBean orderBean : data){
                        MExpandItem itemParent = new MExpandItem();
                        itemParent.type = 0;
                        itemParent.setData(orderBean);
                        list.add(itemParent);

                        // Each good gets the order's attrList so its own row can show the order
                        // attributes; detailList must be non-null.
                        for(GoodBean goodBean : orderBean.detailList) {
                            goodBean.attrList = orderBean.attrList;

                            MExpandItem item = new MExpandItem();
                            item.type = 1;
                            item.setData(goodBean);
                            list.add(item);
                        }

                        MExpandItem bottomItem = new MExpandItem();
                        // Footer type 3 for status "1", type 2 for any other status. An order with
                        // two goods yields four rows: types 0, 1, 1, 3.
                        if(orderBean.status.equals("1")) {
                            bottomItem.type = 3;
                        }else{
                            bottomItem.type = 2;
                        }
                        bottomItem.setData(orderBean);
                        list.add(bottomItem);
                    }

                    if (pageIndex == 1) {
                        mAdapter.setNewData(list);
                    } else {
                        mAdapter.addData(list);
                    }
                    // Counts orders, not rows, against the literal 20 that matches pageSize: 20
                    // orders with three goods each give 100 rows but still allow another load.
                    if (data.size() < 20) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    // Advances only after a page has been applied, so a failed page is asked for
                    // again.
                    pageIndex++;
                } else if (pageIndex > 1) {
                    // On page 1 the request came from a refresh or a first load, not from
                    // load-more, so there is no load-more state to mark failed.
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(int statusCode, String e) {
                endRefresh();
                // As above: only a failed later page marks load-more as failed, so the user can
                // retry it.
                if (pageIndex > 1) {
                    mAdapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    protected void onRefresh() {
        // Restarting at page 1 makes the response replace the whole list; the current keyword
        // stays applied.
        pageIndex = 1;
        requestGetProductList();
    }

    private void jumpProductDetail(ActivityBean.ActivityOrderBean activityBean) {
        Intent intent = new Intent(this, GrouponOrderDetailActivity.class);
        intent.putExtra("data",activityBean);
        pushNextWithResult(intent,10);
    }

    /**
     * The share data screen receives a new ActivityBean whose only field set here is the product
     * id.
     */
    private void jumpShareData(){
        ActivityBean bean = new ActivityBean();
        bean.id = receiveData.id;
        Intent intent = new Intent(this, ShareDataListActivity.class);
        intent.putExtra("data",bean);
        startActivity(intent);
    }

    /**
     * Built the same way as the share data jump: a new ActivityBean carrying only the product id.
     */
    private void jumpSharePrize(){
        ActivityBean bean = new ActivityBean();
        bean.id = receiveData.id;
        Intent intent = new Intent(this, SharePrizeListActivity.class);
        intent.putExtra("data",bean);
        startActivity(intent);
    }

}
