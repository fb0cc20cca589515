/*
 * Shows card sales for a date range and other filters, with a header line giving the count and
 * total paid. Every full load sends two posts to "placeStatistics.getSaleCardData" using the same
 * filters from requestBean. With isReturnList "0" the reply holds the totals for the header. With
 * "1" it holds one 20-row page of the card list. The header's radio buttons pick today, yesterday,
 * this week or this month through receiveTimeType, or open a date filter page (request 1001). The
 * "筛选" text opens a fuller filter page (request 1002). List replies carry an id so that only the
 * newest one changes the adapter, and pageIndex moves forward only when a page arrives.
 */
package com.pritatec.mlmanager.module.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.CardSaleReportBean;
import com.pritatec.mlmanager.bean.CardSaleReportRequestBean;
import com.pritatec.mlmanager.module.home.filter.FilterItemType;
import com.pritatec.mlmanager.module.home.filter.FliterPageUtils;
import com.pritatec.mlmanager.module.home.filter.ListSelectorItemData;
import com.pritatec.mlmanager.module.home.report.CardSaleReportActivity;
import com.pritatec.mlmanager.module.home.report.adapter.SaleCardSearchAdapter;
import com.pritatec.mlmanager.utils.ComClickUtils;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 售卡查询
 *
 */
public class SaleCardSearchActivity extends BaseActivity {
    private SaleCardSearchAdapter mAdapter;
    RecyclerView recyclerView;
    View headerView;
    /**
     * Holds every filter value that the requests read. It is created in initView before initTime
     * writes its dates.
     */
    private CardSaleReportRequestBean requestBean;

    RadioGroup group;
    RadioButton radio_0, radio_1, radio_2, radio_3, radio_4;

    /**
     * initView replaces this with the intent extra "time" and goes back to "week" when that extra
     * is empty.
     */
    private String receiveTimeType = "week";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_no_book_class);

        initTitleAndRightText("售卡查询", "筛选");
        initView();

        loadNewData();
    }

    /**
     * Turns receiveTimeType into startDate and endDate. An unknown type leaves the dates as they
     * were. It then redraws the header with the last totals, which read 0 and 0 before the first
     * totals reply arrives, so headerView must already be inflated.
     */
    private void initTime() {
        if (receiveTimeType.equals("month")) {
            requestBean.startDate = DateUtil.getMonthFirstDay(0);
            requestBean.endDate = DateUtil.getMonthEndDay(0);
        } else if (receiveTimeType.equals("week")) {
            requestBean.startDate = DateUtil.getWeekStartDate("yyyy-MM-dd");
            requestBean.endDate = DateUtil.getWeekEndDate("yyyy-MM-dd");
        } else if (receiveTimeType.equals("today")) {
            requestBean.startDate = DateUtil.getNowDateStr();
            requestBean.endDate = DateUtil.getNowDateStr();
        } else if (receiveTimeType.equals("yesterday")) {
            requestBean.startDate = DateUtil.getYesterdayStr();
            requestBean.endDate = DateUtil.getYesterdayStr();
        }

        ((TextView)headerView.findViewById(R.id.tv_title)).setText("共售卡" + retCount+ "张 ¥" + retMoney);
    }

    /**
     * Works the other way from initTime and checks the button whose preset gives the current
     * dates. The single-day tests for yesterday and today come first, and a range that matches no
     * preset checks the custom button. It is called only from initView, so later filter results do
     * not re-check a button.
     */
    private void initChecked() {
        String startDate = requestBean.startDate;
        String endDate = requestBean.endDate;

        if (startDate.equals(endDate) && startDate.equals(DateUtil.getYesterdayStr())) {
            // 昨日
            group.check(R.id.radio_1);
        } else if(startDate.equals(endDate) && startDate.equals(DateUtil.getNowDateStr())) {
            // 今日
            group.check(R.id.radio_0);
        } else if(startDate.equals(DateUtil.getWeekStartDate("yyyy-MM-dd")) && endDate.equals(DateUtil.getWeekEndDate("yyyy-MM-dd"))) {
            // 本周
            group.check(R.id.radio_2);
        } else if(startDate.equals(DateUtil.getMonthFirstDay(0)) && endDate.equals(DateUtil.getMonthEndDay(0))) {
            // 本月
            group.check(R.id.radio_3);
        } else {
            group.check(R.id.radio_4);
        }

    }


    private void initView() {
        springView = (SpringView) findViewById(R.id.remind_no_class_spring);

        recyclerView = (RecyclerView)findViewById(R.id.remind_no_class_recycler);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        headerView = getLayoutInflater().inflate(R.layout.layout_time_filter, null);
        group = headerView.findViewById(R.id.group);

        radio_0 = headerView.findViewById(R.id.radio_0);
        radio_1 = headerView.findViewById(R.id.radio_1);
        radio_2 = headerView.findViewById(R.id.radio_2);
        radio_3 = headerView.findViewById(R.id.radio_3);
        radio_4 = headerView.findViewById(R.id.radio_4);
        // The caller can choose the opening range with "today", "yesterday", "week" or "month".
        receiveTimeType = getIntent().getStringExtra("time");
        if (StringUtil.isEmpty(receiveTimeType)) {
            receiveTimeType = "week";
        }

        // Must exist before initTime writes its dates and before initChecked compares them.
        requestBean = new CardSaleReportRequestBean();
        initTime();
        initChecked();

        // Each preset button sets its type, works out the dates again and reloads both the totals
        // and list page 1.
        ComClickUtils.setOnClickListener(radio_0, responseView -> {
            // 今日
            receiveTimeType = "today";
            initTime();
            loadNewData();
        });

        ComClickUtils.setOnClickListener(radio_1, responseView -> {
            // 昨日
            receiveTimeType = "yesterday";
            initTime();
            loadNewData();
        });

        ComClickUtils.setOnClickListener(radio_2, responseView -> {
            // 本周
            receiveTimeType = "week";
            initTime();
            loadNewData();
        });

        ComClickUtils.setOnClickListener(radio_3, responseView -> {
            // 本月
            receiveTimeType = "month";
            initTime();
            loadNewData();
        });

        // Opens a date-only filter page with "start~end" filled in. Its result arrives under
        // request code 1001.
        ComClickUtils.setOnClickListener(radio_4, responseView -> {
            String timeStr = requestBean.startDate + "~" + requestBean.endDate;
            FliterPageUtils fliterPageUtils = new FliterPageUtils();
            fliterPageUtils.addFilterItem(FilterItemType.DATE, timeStr).start(SaleCardSearchActivity.this, 1001);
        });

        LinearLayoutManager manager = new LinearLayoutManager(SaleCardSearchActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        mAdapter = new SaleCardSearchAdapter();
        mAdapter.bindToRecyclerView(recyclerView);
        // The time filter is added as a list header, so it scrolls with the rows.
        mAdapter.addHeaderView(headerView);

        // Keeps the header showing when the adapter displays its empty view.
        mAdapter.setHeaderAndEmpty(true);

        // Asks only for the list, using pageIndex, which the last page that arrived set to its own
        // page plus one.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getSaleCardData("1");
            }
        }, recyclerView);

        // Pulling to refresh reloads the totals and page 1. Paging goes through the adapter's
        // load-more, so onLoadmore does nothing.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                loadNewData();
            }

            @Override
            public void onLoadmore() {

            }
        });
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        // Sends every current filter so the page opens with them, with the adviser passed as a
        // name and id pair.
        String timeStr = requestBean.startDate + "~" + requestBean.endDate;
        ListSelectorItemData adviserValue = new ListSelectorItemData(requestBean.adviserName, requestBean.adviserId);
        FliterPageUtils fliterPageUtils = new FliterPageUtils();
        fliterPageUtils.addFilterItem(FilterItemType.DATE, timeStr)
                .addFilterItem(FilterItemType.SALE_CARD_TYPE, requestBean.changeType)
                .addFilterItem(FilterItemType.PAY_TYPE, requestBean.paymentId)
                .addFilterItem(FilterItemType.NO_MEAL_CARD_TYPE, requestBean.cardType)
                .addFilterItem(FilterItemType.ALL_SELL_COACH, adviserValue)
                .start(this, 1002);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1001 changes only the dates, while 1002 also replaces the card type, payment,
        // card kind and adviser.
        if (requestCode == 1001) {
            FliterPageUtils.Companion.getFilterPageResult(resultCode, data, map -> {
                String dateStr = map.get(FilterItemType.DATE).getItemValue();
                // A value "A~B" gives startDate A and endDate B. A value without "~" leaves both
                // dates unchanged.
                if (!StringUtil.isEmpty(dateStr) && dateStr.contains("~")) {
                    String[] strings = dateStr.split("~");
                    requestBean.startDate = strings[0];
                    requestBean.endDate = strings[1];
                }

                loadNewData();
            });
        } else if (requestCode == 1002) {
            FliterPageUtils.Companion.getFilterPageResult(resultCode, data, map -> {
                String dateStr = map.get(FilterItemType.DATE).getItemValue();
                if (!StringUtil.isEmpty(dateStr) && dateStr.contains("~")) {
                    String[] strings = dateStr.split("~");
                    requestBean.startDate = strings[0];
                    requestBean.endDate = strings[1];
                }
                // These fields are overwritten with whatever the filter page returned, even an
                // empty value.
                requestBean.changeType = map.get(FilterItemType.SALE_CARD_TYPE).getItemValue();
                requestBean.paymentId = map.get(FilterItemType.PAY_TYPE).getItemValue();
                requestBean.cardType = map.get(FilterItemType.NO_MEAL_CARD_TYPE).getItemValue();
                requestBean.adviserName = map.get(FilterItemType.ALL_SELL_COACH).getItemName();
                requestBean.adviserId = map.get(FilterItemType.ALL_SELL_COACH).getItemValue();

                loadNewData();
            });
        }
    }

    /**
     * pageIndex is the next list page to ask for. listRequestId counts list requests so that
     * out-of-date replies can be told apart.
     */
    int pageIndex = 1;
    int listRequestId = 0;
    String retCount = "0";
    String retMoney = "0";
    /**
     * Sets pageIndex back to 1 first, so the list request records page 1 and its reply replaces
     * the rows instead of appending.
     */
    protected void loadNewData() {
        pageIndex = 1;
        getSaleCardData("0");
        getSaleCardData("1");
    }

    private void getSaleCardData(String returnType) {
        Map<String,String> parMap = new HashMap<>();
        parMap.put("startDate", requestBean.startDate);
        parMap.put("endDate", requestBean.endDate);
        parMap.put("changeType", requestBean.changeType);
        parMap.put("adviserId", requestBean.adviserId);
        parMap.put("paymentId", requestBean.paymentId);
        parMap.put("cardType", requestBean.cardType);
        parMap.put("saleChannelId", "");
        parMap.put("isReturnList", returnType);
        parMap.put("pageIndex", pageIndex + "");
        parMap.put("pageSize", "20");
        // Recorded so the reply uses the page it asked for, even if a refresh has changed
        // pageIndex since.
        final int requestPage = pageIndex;
        // Only list requests take a new id, and totals use 0 and are never checked. For example,
        // if page 3 is sent with id 5 and a refresh then sends id 6, the page 3 reply sees 5 ≠ 6
        // and is dropped.
        final int requestId = returnType.equals("1") ? ++listRequestId : 0;

        NetTools.shared().post(this, "placeStatistics.getSaleCardData", parMap, null, true,
                new FastResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject entity) {
                        // Runs for every reply, including totals and out-of-date list replies.
                        endRefresh();

                        if (entity.getString("retCode").equals("200")) {
                            if (entity.containsKey("retData")) {
                                if (returnType.equals("1")) {
                                    if (requestId != listRequestId) {
                                        return;
                                    }
                                    List<CardSaleReportBean> dayList = JSON.parseArray(entity.getJSONObject("retData").getString("cardList"), CardSaleReportBean.class);
                                    // Page 1 replaces the rows and later pages append, based on
                                    // the page this request asked for.
                                    if (requestPage == 1) {
                                        mAdapter.setNewData(dayList);
                                    } else {
                                        mAdapter.addData(dayList);
                                    }

                                    // Fewer than 20 rows marks the last page. Exactly 20 rows
                                    // allows another load, which may come back empty.
                                    if (dayList.size() < 20) {
                                        mAdapter.loadMoreEnd();
                                    } else {
                                        mAdapter.loadMoreComplete();
                                    }

                                    // Moves on from the page this request asked for, not from the
                                    // shared pageIndex, so a dropped reply cannot skip a page.
                                    pageIndex = requestPage + 1;
                                } else {
                                    // Saves the totals in retCount and retMoney, so initTime can
                                    // redraw the header with them after a preset change.
                                    CardSaleReportActivity.ReportBean reportBean = JSON.parseObject(entity.getString("retData"), CardSaleReportActivity.ReportBean.class);

                                    retCount = reportBean.cardNum;
                                    retMoney = reportBean.totalPaidMoney;

                                    ((TextView)headerView.findViewById(R.id.tv_title)).setText("共售卡" + retCount+ "张 ¥" + retMoney);
                                }


                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (returnType.equals("1")) {
                            // A load-more failure is shown only for the newest list request after
                            // page 1. pageIndex stays the same, so a retry asks for the same page.
                            if (requestId == listRequestId && requestPage > 1) {
                                mAdapter.loadMoreFail();
                            }
                        }

                        endRefresh();
                    }
                });
    }
}
