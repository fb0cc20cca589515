/*
 * Shows a paged list of orders for one seckill product, passed in as the "data" extra. A header
 * above the list shows the product's stats and has two rows that open the share-data and
 * share-prize screens. Pull-to-refresh and a returned search keyword both restart at page 1, and
 * the adapter's load-more fetches the next page. pageIndex, selectKeyword and receiveData are
 * shared by every request, so each list response must update pageIndex before the next load-more
 * is sent.
 */
package com.pritatec.mlmanager.module.home.secondKill;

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
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.bean.MExpandItem;
import com.pritatec.mlmanager.bean.OrderBean;
import com.pritatec.mlmanager.module.home.groupon.ShareDataListActivity;
import com.pritatec.mlmanager.module.home.groupon.SharePrizeListActivity;
import com.pritatec.mlmanager.module.superShop.product.OrderSearchActivity;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecondKillOrderListActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private SecondKillOrderAdapter adater;
    private String statusType = "1";
    /**
     * One-based page number sent with the next list request. It is reset to 1 on refresh or on a
     * new keyword, and is advanced only after a page loads successfully.
     */
    private int pageIndex = 1;
    private SpringView springView;
    private ActivityBean receiveData = new ActivityBean();
    /**
     * Filter sent with every list request. It is replaced only when the search screen returns a
     * non-null keyword.
     */
    private String selectKeyword = "";
    /**
     * Kept as a field so the stats callback can fill its text views after the request returns.
     */
    View headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_place_noti_list);

        // Replaces the default bean. Its id and productName are read below, so the caller must
        // supply this extra.
        receiveData = (ActivityBean) getIntent().getSerializableExtra("data");

        springView = (SpringView) findViewById(R.id.refresh_spring);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);

        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(lm);

        springView.setHeader(new DefaultHeader(this));
        // Pull-to-refresh restarts from page 1. The spring view's own load-more is left empty
        // because paging is driven by the adapter's load-more listener.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                getAllOrderList();
            }

            @Override
            public void onLoadmore() {

            }
        });

        // The adapter starts with no data and is bound to the RecyclerView before the load-more
        // listener and header are attached.
        adater = new SecondKillOrderAdapter(null);

        adater.bindToRecyclerView(recyclerView);
        // Fetches whatever page pageIndex points to, which the previous successful response
        // already advanced.
        adater.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getAllOrderList();
            }
        }, recyclerView);

        // Inflated once. It holds the two entry rows and the six stats text views that
        // requestGetStaticData fills.
        headerView = getLayoutInflater().inflate(R.layout.layout_second_kill_order_header, null);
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

        adater.addHeaderView(headerView);

        //设置按钮文本
        initTitleAndRightText(receiveData.productName, "筛选");
        //获取订单数据
        getAllOrderList();
        // The first page and the stats are requested independently, so they can arrive in either
        // order.
        requestGetStaticData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads, whatever the request code. A null keyword keeps the previous
        // filter, but the list still reloads from page 1.
        if (resultCode==RESULT_OK) {
            String keyword = data.getStringExtra("keyword");
            if (keyword != null) {
                selectKeyword = keyword;
            }
            pageIndex = 1;
            getAllOrderList();
        }
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        // Passes the current keyword so the search screen can start from it. The result arrives in
        // onActivityResult.
        Intent intent = new Intent(SecondKillOrderListActivity.this, OrderSearchActivity.class);
        intent.putExtra("keyword", selectKeyword);
        startActivityForResult(intent,1001);
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.ani_myani_1);
    }

    /**
     * Stops the spring view's refresh animation. The list callbacks call it on every response,
     * whether success or failure.
     */
    @Override
    protected void endRefresh() {
        if (springView != null) {
            springView.onFinishFreshAndLoad();
        }
    }

    /**
     * Both jump methods pass the same ActivityBean under "data".
     */
    private void jumpShareData() {
        Intent intent = new Intent(this, ShareDataListActivity.class);
        intent.putExtra("data", receiveData);
        startActivity(intent);
    }

    private void jumpSharePrize() {
        Intent intent = new Intent(this, SharePrizeListActivity.class);
        intent.putExtra("data", receiveData);
        startActivity(intent);
    }

    /**
     * Loads the product's stats by id into the header. On a non-200 code or a failure, the header
     * keeps whatever text it had.
     */
    private void requestGetStaticData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("productId", receiveData.id);

        NetTools.shared().post(this, "place.activeSeckillProductAnalysis", params,
                null,
                true, new FastResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject jo) {
                        // Fields are set one after another inside the try, so an exception partway
                        // through leaves the earlier fields filled and the later ones unchanged.
                        if (jo.getString("retCode").equals("200")) {
                            try {
                                TextView tv0 = headerView.findViewById(R.id.tv_0);
                                tv0.setText(jo.getJSONObject("retData").getString("viewNum"));
                                TextView tv1 = headerView.findViewById(R.id.tv_1);
                                tv1.setText(jo.getJSONObject("retData").getString("totalBuyNum"));
                                TextView tv2 = headerView.findViewById(R.id.tv_2);
                                tv2.setText(jo.getJSONObject("retData").getString("orderNum"));
                                TextView tv3 = headerView.findViewById(R.id.tv_3);
                                tv3.setText(jo.getJSONObject("retData").getString("totalPaidMoney"));

                                TextView tv13 = headerView.findViewById(R.id.tv_13);
                                tv13.setText(jo.getJSONObject("retData").getString("shareTotal"));
                                TextView tv23 = headerView.findViewById(R.id.tv_23);
                                tv23.setText(jo.getJSONObject("retData").getString("awardTotal"));
                            } catch (Exception ex) {

                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {

                    }
                });


    }


    /**
     * Requests one page of orders for this place and product, filtered by the current keyword.
     */
    private void getAllOrderList() {
        Map map = new HashMap();

        map.put("placeId", MyApplication.getPlaceId());
        map.put("pageIndex", pageIndex+"");

        // Page size 20 must match the short-page check below, or paging would end too early or too
        // late.
        map.put("pageSize", "" + 20);
        map.put("productId", receiveData.id);
        map.put("keyword", selectKeyword);
        NetTools.shared().post(this, "place.activeSeckillOrderList", map,
                null,
                true, new FastResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject jo) {
                        // Called before the code check so the refresh animation stops on every
                        // response.
                        endRefresh();
                        if (jo.getString("retCode").equals("200")) {

                            if (jo.containsKey("retData")) {
                                List<OrderBean> orderBeanList = JSON.parseArray(jo.getString("retData"), OrderBean.class);

                                // Each order becomes two rows, type 0 then type 1, sharing the
                                // same OrderBean; for example, 20 orders give 40 rows.
                                List<MExpandItem> datas = new ArrayList();
                                for (OrderBean orderBean : orderBeanList) {
                                    MExpandItem addItem = new MExpandItem();
                                    addItem.type = 0;//头部订单信息
                                    addItem.setData(orderBean);
                                    datas.add(addItem);

                                    MExpandItem item = new MExpandItem();
                                    item.type = 1;//商品详情
                                    item.setData(orderBean);
                                    datas.add(item);
                                }

                                // Page 1 replaces the list, which covers both refresh and a new
                                // keyword, while later pages are appended.
                                if (pageIndex == 1) {
                                    adater.setNewData(datas);
                                } else {
                                    adater.addData(datas);
                                }

                                // A short page means the last page: 13 orders calls loadMoreEnd
                                // and stops further requests, while a full 20 keeps load-more
                                // enabled.
                                if (orderBeanList.size()<20) {
                                    adater.loadMoreEnd();
                                } else {
                                    adater.loadMoreComplete();
                                }
                                // Advanced only here, so a failed or empty response retries the
                                // same page on the next load-more.
                                pageIndex ++;
                            } else {
                                // A 200 response without retData is treated as a failure, like a
                                // non-200 code.
                                adater.loadMoreFail();
                            }
                        } else {
                            adater.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        endRefresh();
                        adater.loadMoreFail();
                    }
                });


    }
}
