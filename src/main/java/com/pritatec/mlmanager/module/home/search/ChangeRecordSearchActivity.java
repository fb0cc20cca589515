/*
 * Pages through the change records of every member card in the current place, 20 at a time,
 * optionally filtered by a keyword from the search box. pageIndex is the page the next request
 * will fetch: onRefresh resets it to 1, each successful response increments it, and the load-more
 * listener requests whatever value it currently holds. The adapter subclasses
 * CardChangeRecordAdapter to also fill in each row's member name.
 */
package com.pritatec.mlmanager.module.home.search;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.CardChangeRecordBean;
import com.pritatec.mlmanager.module.home.vip.adapter.CardChangeRecordAdapter;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员卡变更记录：本馆全部会员卡的变更记录，可按关键词搜索
 */
public class ChangeRecordSearchActivity extends BaseActivity {

    /**
     * 1-based index of the next page to fetch. A response for page 1 replaces the list, and later
     * pages are appended.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Applied only when a search is submitted. Text still being typed does not affect requests.
     */
    private String keyword = "";
    private EditText edKeyword;
    private CardChangeRecordAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_record_search);
        initTitleLayout("会员卡变更记录");
        edKeyword = findViewById(R.id.ed_keyword);
        edKeyword.setOnEditorActionListener((v, actionId, event) -> {
            // Either the search IME action or the Enter key submits the keyword. Other actions
            // return false and are left to the editor.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || isKeyEnter(actionId, event)) {
                keyword = edKeyword.getText().toString().trim();
                hideIme();
                // Going through onRefresh resets pageIndex to 1, so a new keyword always starts
                // from the first page.
                onRefresh();
                return true;
            }
            return false;
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CardChangeRecordAdapter() {
            @Override
            protected void convert(BaseViewHolder helper, CardChangeRecordBean item) {
                super.convert(helper, item);
                // Every member's card changes: each row says whose card it is.
                helper.setText(R.id.tv_member_name, item.trueName).setGone(R.id.tv_member_name, true);
            }
        };
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestRecordList();
            }
        }, recyclerView);
        initRefreshLayout();
        requestRecordList();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        pageIndex = 1;
        requestRecordList();
    }

    private void requestRecordList() {
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("keyword", keyword);
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        NetTools.shared().post(this, "placeUserCard.getChangeRecordList", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                endRefresh();
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    List<CardChangeRecordBean> list = JSON.parseArray(response.getString("retData"), CardChangeRecordBean.class);
                    // Page 1 replaces the data and later pages append. This keeps a refresh from
                    // mixing old and new results.
                    if (pageIndex == 1) {
                        mAdapter.setNewData(list);
                    } else {
                        mAdapter.addData(list);
                    }
                    // A short page ends paging. With 45 records the pages hold 20, 20 and 5, and
                    // the third one calls loadMoreEnd. With exactly 40 records, one more request
                    // returns an empty list and ends paging then.
                    if (list.size() < pageSize) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    // The index advances only after a successful page, so a failed or non-200
                    // load-more asks for the same page again.
                    pageIndex++;
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                endRefresh();
                // A failure on the first page only stops the refresh. A failure on a later page
                // also marks load-more as failed in the adapter's footer.
                if (pageIndex > 1) {
                    mAdapter.loadMoreFail();
                }
            }
        });
    }
}
