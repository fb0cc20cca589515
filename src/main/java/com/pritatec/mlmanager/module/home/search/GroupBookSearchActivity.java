/*
 * Lists group-class bookings for the current place between two dates, optionally filtered by a
 * keyword, and loads them page by page from placeQuery.getReserveList. onCreate fills the dates
 * from the "time" extra, wires the date fields, the keyword box and the list, then makes the first
 * request. A date change, a keyword search, a pull-to-refresh and an OK result from the detail
 * screen all go through onRefresh, which resets pageIndex to 1 before requesting. pageIndex is
 * shared state: requestReserveList asks for the page it names and a successful reply advances it,
 * so load-more simply repeats the same call.
 */
package com.pritatec.mlmanager.module.home.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.bean.DateType;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.ReserveRecordBean;
import com.pritatec.mlmanager.module.home.vip.adapter.ReserveRecordAdapter;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 团课预约记录查询：按日期范围和关键词分页，点击进入预约详情；"time" 可预设 today / week / month
 */
public class GroupBookSearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Next page to request, counted from 1. A value of 1 also tells the response handler to
     * replace the list rather than append to it. It is advanced only after a 200 reply.
     */
    private int pageIndex = 1;
    /**
     * A page with fewer rows than this is taken as the last one, which ends load-more.
     */
    private int pageSize = 20;
    /**
     * Holds the keyword only as committed by the search action, not the live text of edKeyword, so
     * typing alone does not change the query or a later load-more.
     */
    private String keyword = "";
    private TextView tvStartDate, tvEndDate;
    private EditText edKeyword;
    private ReserveRecordAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_book_search);
        // isFromReport changes only the title; the list and the request are the same either way.
        boolean isFromReport = getIntent().getBooleanExtra("isFromReport", false);
        initTitleLayout(isFromReport ? "预约报表" : "团课预约记录");
        tvStartDate = findViewById(R.id.tv_start_date);
        tvEndDate = findViewById(R.id.tv_end_date);
        edKeyword = findViewById(R.id.ed_keyword);
        // The dates must be in place before the requestReserveList call at the end of onCreate,
        // because the request reads them straight from these TextViews.
        initTime(getIntent().getStringExtra("time"));
        tvStartDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        edKeyword.setOnEditorActionListener((v, actionId, event) -> {
            // Acts on the keyboard's search action or on Enter, and returns true to consume the
            // event; other actions fall through.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || isKeyEnter(actionId, event)) {
                keyword = edKeyword.getText().toString().trim();
                hideIme();
                onRefresh();
                return true;
            }
            return false;
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Reuses the booking row layout but shows the member name and hides every per-booking
        // action, so this screen only browses and opens details.
        mAdapter = new ReserveRecordAdapter() {
            @Override
            protected void convert(BaseViewHolder helper, ReserveRecordBean item) {
                super.convert(helper, item);
                // Every member's bookings: each row says whose it is.
                helper.setText(R.id.tv_member_name, item.trueName).setGone(R.id.tv_member_name, true);
                helper.setGone(R.id.layout_btns, false); // no 签到 / 取消预约 here: nothing on this screen answers them
                // nor 取消签到, 写日记, 查看记录, 爽约处理 or 选座: a signed-in row reads 已签到
                helper.setGone(R.id.btn_cancel_sign, false).setGone(R.id.tv_record, false).setGone(R.id.tv_go_record, false)
                        .setGone(R.id.tv_cancel_punish, false).setGone(R.id.tv_select_seat, false).setGone(R.id.tv_sign_status, true);
            }
        };
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        // Opens the tapped booking's detail by reserveId with request code 10; any RESULT_OK that
        // comes back reloads from page 1 in onActivityResult.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ReserveRecordBean bean = mAdapter.getData().get(position);
            Intent intent = new Intent(GroupBookSearchActivity.this, BookRecordDetailActivity.class);
            intent.putExtra("reserveId", bean.reserveId);
            pushNextWithResult(intent, 10);
        });
        // Load-more calls requestReserveList again; pageIndex already points at the next page
        // because the last success incremented it.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestReserveList();
            }
        }, recyclerView);
        initRefreshLayout();
        requestReserveList();
    }

    /**
     * "week" gives this week's first and last day, "month" the current month's first and last day
     * (offset 0), and "yesterday" sets both fields to yesterday. Any other value, including null,
     * leaves both fields on today.
     */
    private void initTime(String time) {
        String start = DateUtil.getNowDateStr();
        String end = DateUtil.getNowDateStr();
        if ("week".equals(time)) {
            start = DateUtil.getWeekStartDate("yyyy-MM-dd");
            end = DateUtil.getWeekEndDate("yyyy-MM-dd");
        } else if ("month".equals(time)) {
            start = DateUtil.getMonthFirstDay(0);
            end = DateUtil.getMonthEndDay(0);
        } else if ("yesterday".equals(time)) {
            start = DateUtil.getYesterdayStr();
            end = DateUtil.getYesterdayStr();
        }
        tvStartDate.setText(start);
        tvEndDate.setText(end);
    }

    @Override
    public void onClick(View v) {
        // Both date fields share this listener, so the cast gives whichever field was tapped, and
        // the picked date is written back to that field.
        final TextView textView = (TextView) v;
        DatePickDialog dialog = new DatePickDialog(this);
        dialog.setYearLimt(5);
        dialog.setTitle("选择日期");
        dialog.setType(DateType.TYPE_YMD);
        dialog.setMessageFormat("yyyy-MM-dd");
        // The picker opens on the field's current date when it has one.
        if (StringUtil.isNotEmpty(textView.getText().toString())) {
            dialog.setStartDate(DateUtil.String2Date(textView.getText().toString()));
        }
        dialog.setOnSureLisener(date -> {
            textView.setText(DateUtil.dateToStr(date, "yyyy-MM-dd"));
            // Reloads only when compareStartAndEndDate accepts the pair; otherwise the new date
            // stays on screen but the list is not reloaded.
            if (DateUtil.compareStartAndEndDate(tvStartDate.getText().toString(), tvEndDate.getText().toString(), GroupBookSearchActivity.this, "")) {
                onRefresh();
            }
        });
        dialog.show();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Reset before requesting so that the reply replaces the list instead of appending to it.
        pageIndex = 1;
        requestReserveList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            onRefresh();
        }
    }

    /**
     * Sends the dates exactly as shown in the fields, the committed keyword, and the current page
     * and size.
     */
    private void requestReserveList() {
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("startDate", tvStartDate.getText().toString());
        params.put("endDate", tvEndDate.getText().toString());
        params.put("keyword", keyword);
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        NetTools.shared().post(this, "placeQuery.getReserveList", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                endRefresh();
                // A non-200 reply or a reply without retData only stops the refresh indicator; the
                // list and pageIndex stay as they were.
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    List<ReserveRecordBean> list = JSON.parseArray(response.getString("retData"), ReserveRecordBean.class);
                    // Page 1 replaces the data and later pages append. With pageSize 20, a first
                    // reply of 20 rows keeps load-more open and moves pageIndex to 2; a second
                    // reply of 7 rows is appended, and loadMoreEnd stops further requests.
                    if (pageIndex == 1) {
                        mAdapter.setNewData(list);
                    } else {
                        mAdapter.addData(list);
                    }
                    if (list.size() < pageSize) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    pageIndex++;
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                endRefresh();
                // On page 1 there is no load-more footer to mark as failed, so endRefresh alone is
                // enough there.
                if (pageIndex > 1) {
                    mAdapter.loadMoreFail();
                }
            }
        });
    }
}
