/*
 * Lists the ledger entries for one payment method and date range, passed in as a PaymentBean under
 * "pay". It loads them twenty at a time from "placeStatistics.getLedgerItemList". Pull-to-refresh
 * resets pageIndex to 1, and the adapter's load-more requests the next page. Both go through
 * requestAccountDetail, whose response either replaces or appends the rows and then advances
 * pageIndex or ends paging.
 */
package com.pritatec.mlmanager.module.home.account;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.CardSaleReportBean;
import com.pritatec.mlmanager.bean.PaymentBean;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountDetailActivity extends BaseActivity {

    private SpringView springView;
    private RecyclerView recyclerView;
    private AccountDetailAdapter adater;
    /**
     * The next page to request, starting at 1. It advances only after a full page arrives.
     */
    int pageIndex = 1;
    private PaymentBean receivePayType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_used_money_record_search);
        initView();
        requestAccountDetail();
    }

    private void initView() {
        initTitleLayout("支付详情");
        // Precondition: the caller must put a PaymentBean under "pay", because
        // requestAccountDetail reads its dates and paymentId without checking.
        receivePayType = (PaymentBean) getIntent().getSerializableExtra("pay");
        springView = (SpringView) findViewById(R.id.remind_no_class_spring);
        recyclerView = (RecyclerView) findViewById(R.id.remind_no_class_recycler);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        springView.setHeader(new DefaultHeader(this));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                requestAccountDetail();
            }

            @Override
            public void onLoadmore() {
            }
        });
        adater = new AccountDetailAdapter();
        adater.setEmptyView(emptyView);
        adater.bindToRecyclerView(recyclerView);
        adater.setHeaderAndEmpty(true);
        adater.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestAccountDetail();
            }
        }, recyclerView);
    }

    public void requestAccountDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("startDate", receivePayType.startDate);
        params.put("endDate", receivePayType.endDate);
        // The page size here must match the 20 tested in onSuccess, or paging would end too early
        // or never end.
        params.put("pageSize", "20");
        params.put("pageIndex", pageIndex + "");
        params.put("paymentId", receivePayType.paymentId);
        NetTools.shared().post(this, "placeStatistics.getLedgerItemList", params, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int i, JSONObject jsonObject) {
                // Stops the refresh animation whether or not the server reports success.
                springView.onFinishFreshAndLoad();
                if (jsonObject.getString("retCode").equals("200")) {
                    List<CardSaleReportBean> beans = JSONObject.parseArray(jsonObject.getString("retData"), CardSaleReportBean.class);
                    // first page replaces the list, later pages are appended
                    if (pageIndex == 1) {
                        adater.setNewData(beans);
                    } else {
                        adater.addData(beans);
                    }
                    // A short page means no more data. For example, with 45 entries the pages
                    // return 20, 20 and 5 rows. After page 2 pageIndex is 3, and page 3's 5 rows
                    // end loading.
                    if (beans.size() < 20) {
                        adater.loadMoreEnd();
                    } else {
                        adater.loadMoreComplete();
                        pageIndex++;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
                springView.onFinishFreshAndLoad();
                // A failed first page keeps whatever is shown. A failed later page shows the
                // adapter's retry footer, and pageIndex is left unchanged so the retry asks for
                // the same page.
                if (pageIndex > 1) {
                    adater.loadMoreFail();
                }
            }
        });
    }
}
