/*
 * Shows a paged list of presale orders for the product passed in the "data" extra, under a header
 * that holds summary figures and four status tabs. Tab clicks, pull-to-refresh, a search result
 * and a manual completion all reset pageIndex to 1 and call getAllOrderList; load-more calls it
 * with the page the last success advanced to. Each order becomes two adapter rows that share one
 * OrderBean. requestGetStaticData fills the header counts separately, once on create and again
 * after a manual completion.
 */
package com.pritatec.mlmanager.module.home.presale;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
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
import com.pritatec.mlmanager.module.home.presale.adapter.PresaleOrderAdapter;
import com.pritatec.mlmanager.module.superShop.product.OrderSearchActivity;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PresaleOrderListActivity extends BaseActivity {


    private SpringView springView;
    private RecyclerView recyclerView;
    private PresaleOrderAdapter adater;

    private String statusType = "1";
    /**
     * The 1-based page the next list request asks for. Each successful page increments it, so
     * load-more fetches the following page. Every refresh path sets it back to 1, which makes the
     * next response replace the adapter data instead of appending to it.
     */
    private int pageIndex = 1;
    /**
     * Set from the caller's "isUserSelf" extra: the staff member's own orders ("brandPersonal."
     * endpoints) instead of the place's ("place." endpoints).
     */
    boolean isUserSelf = false;
    /**
     * Filter sent as "orderStatus": empty for the first (all) tab, and "1", "2", "3" for the
     * second to fourth tabs. It is kept across refreshes and load-more until another tab is
     * clicked.
     */
    private String orderStatus = "";

    View headerView;
    /**
     * Replaced in onCreate by the "data" extra. Its id is sent as productId by both the list
     * request and the header request.
     */
    private ActivityBean receiveData = new ActivityBean();
    /**
     * Status tab labels in the header. The selected tab is drawn in #aab0ed and the other three in
     * #999999; requestGetStaticData later rewrites their text with the counts.
     */
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_noti_list);
        initTitleAndRightText("预售订单","筛选");

        receiveData = (ActivityBean) getIntent().getSerializableExtra("data");
        isUserSelf = getIntent().getBooleanExtra("isUserSelf",false);
        springView = findViewById(R.id.refresh_spring);
        recyclerView = findViewById(R.id.recyclerView);

        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);

        LinearLayoutManager ms = new LinearLayoutManager(this);
        ms.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(ms);

        springView.setHeader(new DefaultHeader(this));
        // Pull-down restarts from page 1. onLoadmore stays empty because further pages come from
        // the adapter's load-more listener, not from the spring view.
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


        adater = new PresaleOrderAdapter(this, null);
        adater.bindToRecyclerView(recyclerView);
        // Requests whatever page pageIndex holds, which the previous successful response has
        // already advanced.
        adater.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getAllOrderList();
            }
        }, recyclerView);

        // The header is inflated once and kept in headerView so that requestGetStaticData can fill
        // its figure and tab views whenever its response arrives.
        headerView = getLayoutInflater().inflate(R.layout.layout_presale_order_header, null);
        tv1 = headerView.findViewById(R.id.tv_status_1);
        tv2 = headerView.findViewById(R.id.tv_status_2);
        tv3 = headerView.findViewById(R.id.tv_status_3);
        tv4 = headerView.findViewById(R.id.tv_status_4);

        // The four tab handlers differ only in which label they highlight and which orderStatus
        // they set. Each one then reloads from page 1 under the new filter, keeping the current
        // keyword.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv1.setTextColor(Color.parseColor("#aab0ed"));
                tv2.setTextColor(Color.parseColor("#999999"));
                tv3.setTextColor(Color.parseColor("#999999"));
                tv4.setTextColor(Color.parseColor("#999999"));
                orderStatus = "";
                pageIndex = 1;
                getAllOrderList();
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv1.setTextColor(Color.parseColor("#999999"));
                tv2.setTextColor(Color.parseColor("#aab0ed"));
                tv3.setTextColor(Color.parseColor("#999999"));
                tv4.setTextColor(Color.parseColor("#999999"));
                orderStatus = "1";
                pageIndex = 1;
                getAllOrderList();
            }
        });
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv1.setTextColor(Color.parseColor("#999999"));
                tv2.setTextColor(Color.parseColor("#999999"));
                tv3.setTextColor(Color.parseColor("#aab0ed"));
                tv4.setTextColor(Color.parseColor("#999999"));
                orderStatus = "2";
                pageIndex = 1;
                getAllOrderList();
            }
        });
        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv1.setTextColor(Color.parseColor("#999999"));
                tv2.setTextColor(Color.parseColor("#999999"));
                tv3.setTextColor(Color.parseColor("#999999"));
                tv4.setTextColor(Color.parseColor("#aab0ed"));
                orderStatus = "3";
                pageIndex = 1;
                getAllOrderList();
            }
        });
        adater.addHeaderView(headerView);


        // position indexes the adapter data, where every order appears as two rows. Both rows
        // carry the same OrderBean, so clicking either row opens the detail screen for that order.
        adater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MExpandItem item = (MExpandItem) adapter.getData().get(position);
                OrderBean bean = (OrderBean) item.getData();
                Intent ss = new Intent(PresaleOrderListActivity.this,PresaleOrderDetailActivity.class);
                ss.putExtra("data",bean);
                pushNext(ss);
            }
        });
        // A child-view click on a row asks for confirmation, naming the order's trueName. Only the
        // positive button sends the completion request, keyed by the order's depositOrderId; the
        // negative button just closes the dialog.
        adater.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MExpandItem item = (MExpandItem) adapter.getData().get(position);
                OrderBean bean = (OrderBean) item.getData();
                new CircleDialog.Builder()
                        .setTitle("是否手动完结-"+bean.trueName+"的订单")
                        .setWidth(0.7f)
                        .setText("手动完结后，订单将变为支付状态")
                        .setPositive("确定",new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestPayOverProduct(bean.depositOrderId);
                            }
                        })
                        .setNegative("取消",null)
                        .show(getSupportFragmentManager());
            }
        });


        // The list and the header counts are two independent requests, so either one may finish
        // first.
        getAllOrderList();
        requestGetStaticData();
    }


    /**
     * Posts the deposit order id to place.activePresaleOrderLast whatever isUserSelf is. On
     * retCode "200" it reloads the list from page 1 and refetches the header counts, so the tab
     * numbers follow the order's new status. Any other result and any failure are ignored without
     * a message.
     */
    private void requestPayOverProduct(String myOrderId) {
        Map<String, String> params = new HashMap<>();
        params.put("depositOrderId",myOrderId);
        NetTools.shared().post(this, "place.activePresaleOrderLast", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if(response.getString("retCode").equals("200")){
                    onRefresh();
                    requestGetStaticData();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {

            }
        });
    }



    /**
     * Opens the search screen with the current keyword, so the user can edit it there. The chosen
     * keyword comes back through onActivityResult.
     */
    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        Intent ss = new Intent(this,OrderSearchActivity.class);
        ss.putExtra("keyword",selectKeyword);
        startActivityForResult(ss,1001);
        overridePendingTransition(R.anim.slide_in_from_bottom,R.anim.ani_myani_1);
    }



    /**
     * Sent as "keyword" on every list request. It stays empty until the search screen returns one
     * and then persists across refreshes and tab changes.
     */
    private String selectKeyword = "";

    @Override
    protected void onRefresh() {
        pageIndex = 1;
        getAllOrderList();
    }

    /**
     * Any RESULT_OK reloads from page 1, whatever the request code. The keyword is only
     * overwritten when the result carries one, so a result without it keeps the previous keyword.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK){
            String keyWord = data.getStringExtra("keyword");
            if(keyWord != null){
                selectKeyword = keyWord;
            }
            onRefresh();
        }
    }

    /**
     * Stops the spring view's refresh animation. The list request calls this on success and on
     * failure, so the spinner does not stay up after an error.
     */
    @Override
    protected void endRefresh() {
        if (springView != null) {
            springView.onFinishFreshAndLoad();
        }
    }



    /**
     * Both jump methods pass the same ActivityBean on as "data", so the share screens work on this
     * screen's product.
     */
    private void jumpShareData() {
        Intent ss = new Intent(this,ShareDataListActivity.class);
        ss.putExtra("data",receiveData);
        startActivity(ss);
    }

    private void jumpSharePrize() {
        Intent ss = new Intent(this,SharePrizeListActivity.class);
        ss.putExtra("data",receiveData);
        startActivity(ss);
    }

    /**
     * Reads retData.viewNum, shareTotal, orderNum and totalPaidMoney into tv_0, tv_1, tv_3 and
     * tv_4, and the retData.orderData counts into the tab labels. The local tv1, tv3 and tv4
     * shadow the fields but point at different views (tv_1, not tv_status_1).
     */
    private void requestGetStaticData() {
        Map<String, String> params = new HashMap<>();
        params.put("productId",receiveData.id);
        String url = isUserSelf?"brandPersonal.getPresaleOrderTabbar":"place.activePresaleOrderTabbar";
        NetTools.shared().post(this, url, params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if(response.getString("retCode").equals("200")){
                    // An exception while reading the response, for example from a missing retData
                    // or orderData object, is swallowed here. Texts not yet reached keep their
                    // previous values.
                    try {
                        TextView tv0 = headerView.findViewById(R.id.tv_0);
                        TextView tv1 = headerView.findViewById(R.id.tv_1);
                        TextView tv3 = headerView.findViewById(R.id.tv_3);
                        TextView tv4 = headerView.findViewById(R.id.tv_4);
                        tv0.setText(response.getJSONObject("retData").getString("viewNum"));
                        tv1.setText(response.getJSONObject("retData").getString("shareTotal"));
                        tv3.setText(response.getJSONObject("retData").getString("orderNum"));
                        tv4.setText(response.getJSONObject("retData").getString("totalPaidMoney"));
                        TextView status1 = headerView.findViewById(R.id.tv_status_1);
                        TextView status2 = headerView.findViewById(R.id.tv_status_2);
                        TextView status3 = headerView.findViewById(R.id.tv_status_3);
                        TextView status4 = headerView.findViewById(R.id.tv_status_4);

                        // Each label is a status word, a line break and the count in parentheses;
                        // for example, totalNum 12 gives "全部" over "(12)".
                        status1.setText("全部\n("+response.getJSONObject("retData").getJSONObject("orderData").getString("totalNum")+")");
                        status2.setText("已付定金\n("+response.getJSONObject("retData").getJSONObject("orderData").getString("depositNum")+")");
                        status3.setText("已付尾款\n("+response.getJSONObject("retData").getJSONObject("orderData").getString("completeNum")+")");
                        status4.setText("已退款\n("+response.getJSONObject("retData").getJSONObject("orderData").getString("returnNum")+")");
                    }catch (Exception e){

                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {

            }
        });
    }


    /**
     * Asks for 20 orders per page for this place and product, filtered by the current tab and
     * keyword. The endpoint prefix follows isUserSelf, the same as in requestGetStaticData.
     */
    private void getAllOrderList() {
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("pageIndex", pageIndex+"");
        params.put("orderStatus", orderStatus);
        params.put("pageSize", 20 + "");
        params.put("productId", receiveData.id);
        params.put("keyword", selectKeyword);

        String url = isUserSelf?"brandPersonal.getPresaleOrderList":"place.activePresaleOrderList";
        NetTools.shared().post(this, url, params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Called before the retCode check, so the spinner stops even when the server
                // reports an error.
                endRefresh();
                if(response.getString("retCode").equals("200")){
                    if(response.containsKey("retData")){
                        List<OrderBean> dataList = JSON.parseArray(response.getString("retData"), OrderBean.class);

                        // Each order is added as a type 0 row followed by a type 1 row with the
                        // same bean. For example, 20 orders become 40 rows.
                        List<MExpandItem> datas = new ArrayList<>();
                        for (OrderBean orderBean : dataList) {

                            MExpandItem aa = new MExpandItem();
                            aa.type = 0;
                            aa.setData(orderBean);

                            datas.add(aa);
                            MExpandItem bb = new MExpandItem();
                            bb.type = 1;
                            bb.setData(orderBean);

                            datas.add(bb);
                        }


                        // Page 1 replaces all rows, which clears results from the previous tab or
                        // keyword; later pages are appended.
                        if(pageIndex == 1){
                            adater.setNewData(datas);
                        }else {
                            adater.addData(datas);
                        }

                        // Counts orders, not rows. A full page of 20 leaves load-more enabled,
                        // while 7 orders marks the end of the list.
                        if (dataList.size() < 20) {
                            adater.loadMoreEnd();
                        } else {
                            adater.loadMoreComplete();
                        }

                        // Advanced only after a successful page with retData. After a failure
                        // pageIndex is unchanged, so the next load-more asks for the same page
                        // again.
                        pageIndex++;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                endRefresh();
            }
        });
    }



}
