/*
 * Shows sales statistics as a three-column grid of section headers, cells and row fillers for a
 * date range held in startDate and endDate. A radio header picks today, yesterday, this week or
 * this month, and initTime turns that choice into the two dates. The last radio and the title's
 * right text open the filter page instead, and its result sets the dates directly. Every range
 * change ends in getBusinessData, which posts the range and placeId and passes the parsed reply to
 * initData, which rebuilds the whole adapter list.
 */
package com.pritatec.mlmanager.module.home.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.MExpandItem;
import com.pritatec.mlmanager.bean.SaleReportBean;
import com.pritatec.mlmanager.module.home.filter.FilterItemType;
import com.pritatec.mlmanager.module.home.filter.FliterPageUtils;
import com.pritatec.mlmanager.module.home.filter.ListSelectorItemData;
import com.pritatec.mlmanager.module.home.report.adapter.ReportAdapter;
import com.pritatec.mlmanager.utils.ComClickUtils;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SaleReportActivity extends BaseActivity {

    /**
     * These radios live in headerView, which the adapter shows above the grid, so they scroll with
     * the report.
     */
    RadioGroup group;
    RadioButton radio_0;
    RadioButton radio_1;
    RadioButton radio_2;
    RadioButton radio_3;
    RadioButton radio_4;

    View headerView;
    //时间类型
    private String receiveTimeType = "week";

    //开始与结束日期
    private String startDate;
    private String endDate;

    /**
     * Each MExpandItem's span field decides how many of the three columns its cell fills.
     */
    private RecyclerView mRecycleView;
    private ReportAdapter mAdapter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_rport);

        // Overwrites the "week" default when the caller gives a range (the function menu gives none).
        if (getIntent().getStringExtra("time") != null) receiveTimeType = getIntent().getStringExtra("time");
        initTitleAndRightText("销售分析", "筛选");

        mRecycleView = findViewById(R.id.recyclerView);

        // Both span lookups read MExpandItem.span, so a header (span 3) fills a row and each cell
        // (span 1) fills one column.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mAdapter.getData().get(position).span;
            }
        });


        mRecycleView.setLayoutManager(layoutManager);
        // The adapter starts empty and is filled only by initData once a request succeeds.
        mAdapter = new ReportAdapter(null);
        mAdapter.bindToRecyclerView(mRecycleView );
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return mAdapter.getData().get(position).span;
            }
        });

        // This must run after mAdapter exists, because it attaches the radio header to the adapter
        // and sends the first request.
        initDateRadio();

    }

    /**
     * Maps receiveTimeType to a start and end date through DateUtil; "today" and "yesterday" give
     * a one-day range. Any other value leaves startDate and endDate unchanged, which means null on
     * the first call.
     */
    private void initTime() {
        if (receiveTimeType.equals("month")) {
            startDate = DateUtil.getMonthFirstDay( 0);
            endDate = DateUtil.getMonthEndDay(0);
        } else if (receiveTimeType.equals("week")) {
            startDate = DateUtil.getWeekStartDate("yyyy-MM-dd");
            endDate = DateUtil.getWeekEndDate("yyyy-MM-dd");
        } else if (receiveTimeType.equals("today")) {
            startDate = DateUtil.getNowDateStr();
            endDate = DateUtil.getNowDateStr();
        } else if (receiveTimeType.equals("yesterday")) {
            startDate = DateUtil.getYesterdayStr();
            endDate = DateUtil.getYesterdayStr();
        }
    }

    private void initDateRadio() {
        headerView = getLayoutInflater().inflate(R.layout.layout_time_filter, null);
        headerView.findViewById(R.id.tv_title).setVisibility(View.GONE);
        group = headerView.findViewById(R.id.group);
        radio_0 = headerView.findViewById(R.id.radio_0);
        radio_1 = headerView.findViewById(R.id.radio_1);
        radio_2 = headerView.findViewById(R.id.radio_2);
        radio_3 = headerView.findViewById(R.id.radio_3);
        radio_4 = headerView.findViewById(R.id.radio_4);
        mAdapter.addHeaderView(headerView);
        // The dates are computed before the checks below because the preselected radio comes from
        // comparing them with each preset range.
        initTime();

        // Tests yesterday, today, week and month in that order, and checks radio_4 when none
        // match. Example: for "today" both dates equal getNowDateStr(), so the yesterday test
        // fails and radio_0 is checked.
        if (startDate.equals(endDate) && startDate.equals(DateUtil.getYesterdayStr())) {

            group.check(R.id.radio_1);
        } else if (startDate.equals(endDate) && startDate.equals(DateUtil.getNowDateStr())) {

            group.check(R.id.radio_0);
        } else if (startDate.equals(DateUtil.getWeekStartDate("yyyy-MM-dd")) && endDate.equals(DateUtil.getWeekEndDate("yyyy-MM-dd"))) {

            group.check(R.id.radio_2);
        } else if (startDate.equals(DateUtil.getMonthFirstDay( 0)) && endDate.equals(DateUtil.getMonthEndDay(0))) {

            group.check(R.id.radio_3);
        } else {
            group.check(R.id.radio_4);
        }
        // Loads the first range before any click handler exists; later loads come only from the
        // handlers below or from the filter result.
        getBusinessData();

        // Each preset sets the type, recomputes the dates and then reloads; this order matters
        // because getBusinessData reads startDate and endDate directly.
        ComClickUtils.setOnClickListener(radio_0, (view -> {
            receiveTimeType = "today";
            initTime();
            getBusinessData();
        }));
        ComClickUtils.setOnClickListener(radio_1, (view -> {
            receiveTimeType = "yesterday";
            initTime();
            getBusinessData();
        }));
        ComClickUtils.setOnClickListener(radio_2, (view -> {
            receiveTimeType = "week";
            initTime();
            getBusinessData();
        }));
        ComClickUtils.setOnClickListener(radio_3, (view -> {
            receiveTimeType = "month";
            initTime();
            getBusinessData();
        }));
        // radio_4 leaves the range alone; the new range arrives later through onActivityResult.
        ComClickUtils.setOnClickListener(radio_4, (view -> {
            gotoFilterActivity();
        }));
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        gotoFilterActivity();
    }

    //跳转筛选页面
    private void gotoFilterActivity() {
        String dateStr = startDate + "~" + endDate;
        new FliterPageUtils()
                .addFilterItem(FilterItemType.DATE, dateStr)
                .start(SaleReportActivity.this);
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FliterPageUtils.Companion.getFilterPageResult(requestCode, resultCode, data, (map) -> {
            //选择的日期
            String date = ((ListSelectorItemData) map.get(FilterItemType.DATE)).getItemValue();
            if (!StringUtil.isEmpty(date)&&date.contains("~")){

                String[] dateArr = date.split("~");
                startDate=dateArr[0];
                endDate=dateArr[1];
            }

            getBusinessData();
        });
    }



    //获取销售数据
    private void getBusinessData() {
        // Only a reply with retCode "200" that contains retData is parsed and rendered. Other
        // replies and failures leave the list as it was.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("placeId", MyApplication.getPlaceId());
        paramsMap.put("startDate", startDate);
        paramsMap.put("endDate", endDate);
        NetTools.shared().post(this, "placeStatistics.getBusinessDataV2", paramsMap, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject jsonObject) {
                if (jsonObject.getString("retCode").equals("200") && jsonObject.containsKey("retData")) {
                    SaleReportBean saleReportBean = JSON.parseObject(jsonObject.getString("retData"), SaleReportBean.class);
                   initData(saleReportBean);
                }
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }






    /**
     * Flattens the report into up to three sections in fixed order (totalCard, totalUser,
     * totalGuest), leaving out any null section. Each section is a type 0 header (span 3, index 0,
     * 1 or 2), then one type 1 cell of span 1 per entry, then a type 2 filler when the last row is
     * short. setNewData replaces all rows, so nothing from an earlier range remains.
     */
    private void initData(SaleReportBean saleReportBean){
        List<MExpandItem> expandItems=new ArrayList<>();
        if (saleReportBean.totalCard!=null){
            MExpandItem headerItem = new MExpandItem();
            headerItem.type = 0;
            headerItem.index = 0;
            headerItem.span=3;
            headerItem.setData(saleReportBean.totalCard.totalMoney);
            expandItems.add(headerItem);

            List<SaleReportBean.CardReportBean> cardList = saleReportBean.totalCard.cardList;

            if (cardList!=null){
                for (int i = 0; i < cardList.size(); i++) {
                    MExpandItem childItem = new MExpandItem();
                    childItem.type = 1;
                    childItem.span=1;
                    // Copies the section total into each entry so that every cell carries the
                    // total next to its own figure when it is bound.
                    saleReportBean.totalCard.cardList.get(i).total=saleReportBean.totalCard.totalMoney;
                    childItem.setData(saleReportBean.totalCard.cardList.get(i));
                    expandItems.add(childItem);
                }

                // Pads the last row so the next header starts a new row. For example, 5 cards
                // leave 5 % 3 = 2 cells, so a filler of span 3 - 2 = 1 completes the row; 6 cards
                // need no filler.
                if (cardList.size() % 3 != 0) {
                    MExpandItem childItem = new MExpandItem();
                    childItem.type = 2;
                    childItem.span = 3-cardList.size() % 3;
                    expandItems.add(childItem);
                }

            }



        }

        if (saleReportBean.totalUser!=null){
            MExpandItem headerItem = new MExpandItem();
            headerItem.type = 0;
            headerItem.index = 1;
            headerItem.span=3;
            headerItem.setData(saleReportBean.totalUser.userNum);
            expandItems.add(headerItem);

            List<SaleReportBean.UserReportBean> userList = saleReportBean.totalUser.userList;
            if (userList!=null){
                for (int i = 0; i < userList.size(); i++) {
                    MExpandItem childItem = new MExpandItem();
                    childItem.type = 1;
                    childItem.span=1;
                    saleReportBean.totalUser.userList.get(i).total=saleReportBean.totalUser.userNum;
                    childItem.setData(saleReportBean.totalUser.userList.get(i));
                    expandItems.add(childItem);
                }

                if (userList.size() % 3 != 0) {
                    MExpandItem childItem = new MExpandItem();
                    childItem.type = 2;
                    childItem.span = 3-userList.size() % 3;
                    expandItems.add(childItem);
                }

            }

        }


        // The guest section has the same shape as the user section and reuses UserReportBean, with
        // header index 2.
        if (saleReportBean.totalGuest!=null){
            MExpandItem headerItem = new MExpandItem();
            headerItem.type = 0;
            headerItem.index = 2;
            headerItem.span=3;
            headerItem.setData(saleReportBean.totalGuest.userNum);
            expandItems.add(headerItem);

            List<SaleReportBean.UserReportBean> userList = saleReportBean.totalGuest.userList;

            if (userList!=null){
                for (int i = 0; i < userList.size(); i++) {
                    MExpandItem childItem = new MExpandItem();
                    childItem.type = 1;
                    childItem.span=1;
                    saleReportBean.totalGuest.userList.get(i).total=saleReportBean.totalGuest.userNum;
                    childItem.setData(saleReportBean.totalGuest.userList.get(i));
                    expandItems.add(childItem);
                }

                if (userList.size() % 3 != 0) {
                    MExpandItem childItem = new MExpandItem();
                    childItem.type = 2;
                    childItem.span = 3-userList.size() % 3;
                    expandItems.add(childItem);
                }

            }


        }




        mAdapter.setNewData(expandItems);
    }






}
