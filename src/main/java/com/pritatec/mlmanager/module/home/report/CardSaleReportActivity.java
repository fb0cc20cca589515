/*
 * Shows a paged list of sold cards for the place returned by MyApplication, with the card count
 * and total paid in a header. Every refresh and page load sends the same query twice to one
 * endpoint. With isReturnList "0" it returns the header summary, and with "1" it returns one page
 * of cards. The query comes from a default CardSaleReportRequestBean whose dates the "time" extra
 * can switch to the current month or today. The right action opens a filter page, and its result
 * updates the bean and refreshes. An "employeId" extra changes the title and pins the query to
 * that adviser with isSelf set.
 */
package com.pritatec.mlmanager.module.home.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.CardSaleReportBean;
import com.pritatec.mlmanager.bean.CardSaleReportRequestBean;
import com.pritatec.mlmanager.module.home.filter.FilterItemType;
import com.pritatec.mlmanager.module.home.filter.FliterPageUtils;
import com.pritatec.mlmanager.module.home.filter.ListSelectorItemData;
import com.pritatec.mlmanager.module.home.report.adapter.CardSaleReportAdapter;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 可传递参数:
 * time:week,month,today.默认为周
 */
public class CardSaleReportActivity extends BaseActivity {
    /**
     * Next page to request. It starts at 1, is reset on each refresh, and rises only after a full
     * page arrives.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    private RecyclerView mRecyclerView;
    private CardSaleReportAdapter mAdapter;
    private CardSaleReportRequestBean requestBean;
    private TextView dateText;
    /**
     * When present, the query is always restricted to this adviser, whatever the filter holds.
     */
    private String employeId;

    private TextView numText;
    private TextView amountText;

    private String receiveTimeType = "week";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_sale_report);
        employeId = getIntent().getStringExtra("employeId");
        initView();
        initRefreshLayout();
        onRefresh();
    }

    private void initView() {
        if(!StringUtil.isEmpty(employeId)){
            initTitleAndRightText("我的售卡","筛选");
        }else{
            initTitleAndRightText("售卡查询","筛选");
        }

        // Any value other than month or today, including week, keeps the default bean's dates.
        receiveTimeType = getIntent().getStringExtra("time");
        if(StringUtil.isEmpty(receiveTimeType)){
            receiveTimeType = "week";
        }
        requestBean = CardSaleReportRequestBean.getDefault();
        if(receiveTimeType.equals("month")){
            requestBean.startDate = DateUtil.getMonthFirstDay(0);
            requestBean.endDate = DateUtil.getMonthEndDay(0);
        }else if(receiveTimeType.equals("today")){
            requestBean.startDate = DateUtil.getNowDateStr();
            requestBean.endDate = DateUtil.getNowDateStr();
        }
        mRecyclerView = findViewById(R.id.choose_place_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CardSaleReportAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);
        dateText = findViewById(R.id.tv_date);
        dateText.setText(requestBean.startDate+"至"+requestBean.endDate);

        View headerView = getLayoutInflater().inflate(R.layout.header_card_sale_report,null);
        mAdapter.addHeaderView(headerView);
        // Keeps the header with the totals visible even when the list is empty.
        mAdapter.setHeaderAndEmpty(true);

        numText = headerView.findViewById(R.id.tv_num);
        amountText = headerView.findViewById(R.id.tv_amount_total);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Both requests use the current pageIndex, so the summary request is repeated on
                // every page load and rewrites the header.
                getSaleCardData("0");
                getSaleCardData("1");
            }
        }, mRecyclerView);
    }

    private void getSaleCardData(String returnType){
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("startDate", requestBean.startDate);
        params.put("endDate", requestBean.endDate);
        params.put("changeType", requestBean.changeType);
        // With an employee id, the bean's adviserId is ignored.
        if(!StringUtil.isEmpty(employeId)){
            params.put("isSelf","1");
            params.put("adviserId",employeId);
        }else {
            params.put("adviserId", requestBean.adviserId);
        }
        params.put("paymentId",requestBean.paymentId);
        params.put("cardType",requestBean.cardType);
        params.put("saleChannelId","");
        params.put("isReturnList",returnType);
        params.put("pageIndex", "" + pageIndex);
        params.put("pageSize", "" + pageSize);
        NetTools.shared().post(this, "brand.placeStatistics.getSaleCardData", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                endRefresh();
                if (response.getString("retCode").equals("200")) {
                    if(response.containsKey("retData")) {
                        // The two replies differ in shape. For "1", retData is an object holding
                        // cardList; for "0", retData is the summary object.
                        if(returnType.equals("1")){
                            JSONObject jsonObject = response.getJSONObject("retData");
                            String cardList = jsonObject.getString("cardList");
                            List<CardSaleReportBean> mList = JSON.parseArray(cardList,CardSaleReportBean.class);
                            // later pages are appended to the loaded list
                            if (pageIndex == 1) {
                                mAdapter.setNewData(mList);
                            } else {
                                mAdapter.addData(mList);
                            }
                            // A page shorter than pageSize ends paging. With pageSize 20, a page
                            // of 20 items raises pageIndex and allows another load, while 7 items
                            // stop it. A full last page therefore needs one more, shorter reply to
                            // end paging.
                            if (mList.size() < pageSize) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.loadMoreComplete();
                                pageIndex++;
                            }
                        }else{
                            String dataStr = response.getString("retData");
                            ReportBean bean = JSON.parseObject(dataStr,ReportBean.class);

                            numText.setText("共售卡"+bean.cardNum+"张");
                            // The total is shown exactly as the server returned it.
                            amountText.setText(bean.totalPaidMoney);
                        }

                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                // Only a failed list request affects paging, and just when pageIndex > 1, so a
                // failed first load shows no load-more failure state. pageIndex still names the
                // failed page, so the retry requests it again.
                if(returnType.equals("1")){
                    if (pageIndex > 1) {
                        mAdapter.loadMoreFail();
                    }
                }
                endRefresh();
            }
        });
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Reset before both requests so the list reply replaces the data instead of appending to
        // it.
        pageIndex = 1;
        getSaleCardData("0");
        getSaleCardData("1");
    }

    @Override
    protected void onRightTextClick(View rightView) {
        super.onRightTextClick(rightView);
        // Dates are passed as start~end, and onActivityResult splits them on the same separator.
        String dateStr = requestBean.startDate + "~" + requestBean.endDate;
        new FliterPageUtils().addFilterItem(FilterItemType.DATE, dateStr)
                .addFilterItem(FilterItemType.SALE_CARD_TYPE,requestBean.changeType)
                .addFilterItem(FilterItemType.PAY_TYPE, requestBean.paymentId)
                .addFilterItem(FilterItemType.NO_MEAL_CARD_TYPE, requestBean.cardType)
                .start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four filter items are read back. A date value without ~ leaves the dates unchanged,
        // while the other three values always replace the bean's fields.
        FliterPageUtils.Companion.getFilterPageResult(requestCode, resultCode, data, map -> {
            String dateStr = ((ListSelectorItemData) map.get(FilterItemType.DATE)).getItemValue();
            if(!StringUtil.isEmpty(dateStr) && dateStr.contains("~")){
                String[] dates = dateStr.split("~");
                // Splitting on ~ gives start then end; for example, A~B sets startDate A and
                // endDate B.
                requestBean.startDate = dates[0];
                requestBean.endDate = dates[1];
            }
            requestBean.changeType = ((ListSelectorItemData) map.get(FilterItemType.SALE_CARD_TYPE)).getItemValue();
            requestBean.paymentId = ((ListSelectorItemData) map.get(FilterItemType.PAY_TYPE)).getItemValue();
            requestBean.cardType = ((ListSelectorItemData) map.get(FilterItemType.NO_MEAL_CARD_TYPE)).getItemValue();
            dateText.setText(requestBean.startDate+"至"+requestBean.endDate);
            // The refresh resets pageIndex, so the new filter starts from page 1.
            onRefresh();
        });
    }

    /**
     * Shape of the summary reply for isReturnList "0". Its fields are kept as strings and shown
     * without conversion.
     */
    public static class ReportBean{
        public String cardNum;
        public String totalPaidMoney;
        public String totalPrice;
    }
}
