/*
 * Lists members or visitors (chosen by the "isVisitor" extra) added today or this month, paged
 * from placeUser.getPlaceUserList. changeTime, pull-to-refresh and load-more all go through
 * getPlaceUserList. That method works out the date range from time and uses pageIndex to decide
 * between replacing and appending rows. pageIndex only advances after a page loads successfully.
 * Tapping a row opens that member's detail, and the phone and message icons start a dial or an SMS
 * send for that one member.
 */
package com.pritatec.mlmanager.module.home.vip;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.module.home.sms.SmsSendActivity;
import com.pritatec.mlmanager.module.home.vip.adapter.NewViperAdater;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 新增会员 / 新增访客（"isVisitor"），按今日或本月（"time"）统计
 */
public class NewViperActivity extends BaseActivity {

    private boolean isVisitor;
    /**
     * "today" or "month"; it falls back to "month" when the intent does not pass it.
     */
    private String time;
    private TextView tvToday, tvMonth, tvCount;
    private RecyclerView mRecycleView;
    private NewViperAdater mAdapter;
    /**
     * 1-based index of the next page to request. Any new query sets it back to 1, so the result
     * replaces the list.
     */
    private int pageIndex = 1;
    private final int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_viper);
        isVisitor = getIntent().getBooleanExtra("isVisitor", false);
        time = getIntent().getStringExtra("time");
        if (time == null) {
            time = "month";
        }
        initTitleLayout(isVisitor ? "新增访客" : "新增会员");
        tvToday = findViewById(R.id.tv_today);
        tvMonth = findViewById(R.id.tv_month);
        tvCount = findViewById(R.id.tv_count);
        tvToday.setOnClickListener(v -> changeTime("today"));
        tvMonth.setOnClickListener(v -> changeTime("month"));
        mRecycleView = findViewById(R.id.recycler_view);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NewViperAdater(this);
        mAdapter.bindToRecyclerView(mRecycleView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(NewViperActivity.this, ViperDetailActivity.class);
                intent.putExtra("id", mAdapter.getData().get(position).puserId);
                pushNext(intent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ViperBean bean = mAdapter.getData().get(position);
                if (view.getId() == R.id.remind_iv_phone) {
                    // ACTION_DIAL opens the dialer with the number filled in and leaves placing
                    // the call to the user.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.userMobile));
                    startActivity(intent);
                } else if (view.getId() == R.id.remind_iv_msg) {
                    // SmsSendActivity takes a list of ids, so a single member is wrapped in a
                    // one-item list.
                    ArrayList<String> ids = new ArrayList<>();
                    ids.add(bean.puserId);
                    Intent intent = new Intent(NewViperActivity.this, SmsSendActivity.class);
                    intent.putExtra("puserIds", ids);
                    pushNext(intent);
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getPlaceUserList();
            }
        }, mRecycleView);
        initRefreshLayout();
        // The first load goes through changeTime, so the tab colors and the first page are set
        // together.
        changeTime(time);
    }

    private void changeTime(String t) {
        time = t;
        tvToday.setTextColor(Color.parseColor(t.equals("today") ? "#aab0ed" : "#666666"));
        tvMonth.setTextColor(Color.parseColor(t.equals("today") ? "#666666" : "#aab0ed"));
        pageIndex = 1;
        getPlaceUserList();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        pageIndex = 1;
        getPlaceUserList();
    }

    private void getPlaceUserList() {
        // Both dates start as today. Only in month mode is the start moved to day 1, so on the
        // 17th the range runs from the 1st to the 17th of the same month.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        String endDate = format.format(calendar.getTime());
        if (time.equals("month")) {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        }
        String startDate = format.format(calendar.getTime());
        Map<String, String> map = new HashMap<>();
        map.put("isMember", isVisitor ? "0" : "1");
        map.put("keyword", "");
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", pageSize + "");
        // The fifth argument is true only for the first page.
        NetTools.shared().post(this, "placeUser.getPlaceUserList", map, null, pageIndex == 1, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                endRefresh();
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    List<ViperBean> list = JSON.parseArray(response.getString("retData"), ViperBean.class);
                    if (pageIndex == 1) {
                        mAdapter.setNewData(list);
                    } else {
                        mAdapter.addData(list);
                    }
                    // The page advances only here, so a failed load-more requests the same page
                    // again.
                    pageIndex++;
                    String count = response.getString("retCount");
                    // Uses the server total retCount when present, otherwise the number of rows
                    // loaded so far.
                    tvCount.setText(String.format("共%s人", count != null ? count : String.valueOf(mAdapter.getData().size())));
                    // A short page marks the end: 13 rows against pageSize 20 calls loadMoreEnd.
                    // Exactly 20 rows allows another request, which may come back empty and then
                    // end the list.
                    if (list.size() < pageSize) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                } else {
                    // A non-200 answer keeps the load-more footer usable without adding rows or
                    // moving the page.
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                endRefresh();
                mAdapter.loadMoreComplete();
            }
        });
    }
}
