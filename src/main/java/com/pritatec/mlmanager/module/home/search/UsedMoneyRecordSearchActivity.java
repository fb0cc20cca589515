/*
 * Lists card deduction records page by page and lets the user narrow them through the filter
 * screen. Every load goes through requestGetMoneyRecord, which posts the current filters plus
 * pageIndex. Pull-to-refresh and a returned filter reset pageIndex to 1, while the adapter's
 * load-more listener asks for the current pageIndex. On success page 1 replaces the list, later
 * pages append, and pageIndex advances after each successful page. The filter fields start null,
 * go to UsedMoneyRecordFilterActivity as extras and are replaced from its RESULT_OK data.
 */
package com.pritatec.mlmanager.module.home.search;

import android.content.Intent;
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
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.ViperCardBean;
import com.pritatec.mlmanager.module.home.search.adapter.UsedMoneyRecordAdapter;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于获取刷卡扣费记录
 * 可以传入开始日期、截止日期、关键词、记录类型
 */

public class UsedMoneyRecordSearchActivity extends BaseActivity {

    /** 开始日期、结束日期、关键词、记录类型 **/
    String startDate, endDate, keyword, recordType;
    /** 页码 **/
    int pageIndex = 1;

    SpringView springView;
    RecyclerView recyclerView;
    private UsedMoneyRecordAdapter adater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_used_money_record_search);
        initView();
        requestGetMoneyRecord();
    }

    private void initView() {
        initTitleAndRightText("刷卡扣费记录", "筛选");
        springView = findViewById(R.id.remind_no_class_spring);
        recyclerView = findViewById(R.id.remind_no_class_recycler);
        // Inflated without a parent and handed to the adapter, which shows it when there are no
        // rows.
        View empty = getLayoutInflater().inflate(R.layout.layout_empty, null);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        springView.setHeader(new DefaultHeader(this));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Resetting before the request makes onSuccess treat the answer as page 1 and
                // replace the list instead of appending to it.
                pageIndex = 1;
                requestGetMoneyRecord();
            }

            // Footer loading on the SpringView is left empty; paging is driven by the adapter's
            // load-more listener below.
            @Override
            public void onLoadmore() {

            }
        });
        adater = new UsedMoneyRecordAdapter(this);
        adater.setEmptyView(empty);
        adater.bindToRecyclerView(recyclerView);
        adater.setHeaderAndEmpty(true);
        adater.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for pageIndex as it stands, which the last successful response already
                // advanced.
                requestGetMoneyRecord();
            }
        }, recyclerView);
    }

    /** 设置筛选按钮 **/
    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        Intent intent = new Intent(this, UsedMoneyRecordFilterActivity.class);
        intent.putExtra("startDate", startDate);
        intent.putExtra("endDate", endDate);
        intent.putExtra("keyword", keyword);
        intent.putExtra("recordType", recordType);
        // Current filters go out so the filter screen opens pre-filled; request code 10 is not
        // compared when the result comes back.
        pushNextWithResult(intent, 10);
    }

    /** 根据不同的resultCode回调不同的结果 **/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is compared, so any RESULT_OK result is read as filter extras; leaving
        // the filter screen with back sets no RESULT_OK and keeps the old filters and list.
        switch (resultCode) {
            case RESULT_OK:
                /** 传入关键字筛选条件 **/
                startDate = data.getStringExtra("startDate");
                endDate = data.getStringExtra("endDate");
                keyword = data.getStringExtra("keyword");
                recordType = data.getStringExtra("recordType");
                pageIndex = 1;
                requestGetMoneyRecord();
                break;
        }
    }

    /** 获取刷卡扣费记录 **/
    public void requestGetMoneyRecord() {
        Map<String, String> params = new HashMap<>();
        // Filters that were never set are put as null values, which HashMap accepts.
        params.put("placeId", MyApplication.getPlaceId());
        // Page size 20 has to match the 20 in the end-of-data check in onSuccess.
        params.put("pageSize", "20");
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("recordType", recordType);
        params.put("keyword", keyword);
        NetTools.shared().post(this, "placeQuery.getCardRecordList", params, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                springView.onFinishFreshAndLoad();
                if (response.getString("retCode").equals("200")) {
                    List<ViperCardBean> lists = JSONObject.parseArray(response.getString("retData"), ViperCardBean.class);
                    // pageIndex still holds the page that was requested here, because the
                    // increment comes after this branch.
                    if (pageIndex == 1) {
                        adater.setNewData(lists);
                    } else {
                        adater.addData(lists);
                    }
                    // A short page means no more data: 20 rows keep load-more open and move
                    // pageIndex from 1 to 2, while 7 rows, or none, end it.
                    if (lists.size() < 20) {
                        adater.loadMoreEnd();
                    } else {
                        adater.loadMoreComplete();
                    }
                    // Advances only on retCode 200; a non-200 answer or a failure keeps pageIndex,
                    // so the next load asks for the same page again.
                    pageIndex ++;
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                springView.onFinishFreshAndLoad();
                // Marks the adapter's load-more as failed so it can be retried; the list and
                // pageIndex stay unchanged.
                adater.loadMoreFail();
            }
        });
    }
}
