/*
 * Shows the place's ad placement records as a paged list. Each call to place.getAdList sends the
 * current pageIndex and a fixed pageSize of 20, and the reply either replaces the list (page 1) or
 * is appended to it. Pull-to-refresh resets pageIndex to 1, and the adapter's load-more callback
 * reuses the same request, so pageIndex is the only state the two paths share. A page shorter than
 * pageSize ends load-more. pageIndex moves forward only after a successful reply, so a failed page
 * is asked for again with the same number.
 */
package com.pritatec.mlmanager.module.home.ad;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告投放记录（分页）
 */
public class AdListActivity extends BaseActivity {

    private AdListAdapter mAdapter;
    /**
     * Number of the next page to request, starting at 1. It is advanced after each successful
     * reply and reset to 1 by a refresh.
     */
    private int pageIndex = 1;
    /**
     * Fixed page size. A reply with fewer rows than this is treated as the last page.
     */
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_list);
        initTitleLayout("广告投放");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AdListAdapter();
        mAdapter.bindToRecyclerView(recyclerView);
        // Scrolling to the end calls requestAdList again, which asks for whatever page pageIndex
        // holds at that moment.
        mAdapter.setOnLoadMoreListener(this::requestAdList, recyclerView);
        initRefreshLayout();
        requestAdList();
    }

    @Override
    protected void onRefresh() {
        // Setting the page back to 1 makes the reply replace the list instead of being appended to
        // it.
        pageIndex = 1;
        requestAdList();
    }

    private void requestAdList() {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", "" + pageIndex);
        params.put("pageSize", "" + pageSize);
        NetTools.shared().post(this, "place.getAdList", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The refresh indicator is stopped on every successful HTTP reply, whether or not
                // retCode is 200.
                endRefresh();
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    JSONArray array = response.getJSONArray("retData");
                    List<JSONObject> list = new ArrayList<>();
                    if (array != null) {
                        for (int i = 0; i < array.size(); i++) {
                            list.add(array.getJSONObject(i));
                        }
                    }
                    // Page 1 replaces the adapter's data, so a refresh drops rows loaded earlier.
                    // Later pages are appended.
                    if (pageIndex == 1) {
                        mAdapter.setNewData(list);
                    } else {
                        mAdapter.addData(list);
                    }
                    // For example, 20 rows on page 2 mark load-more complete and move on to page
                    // 3, while 7 rows end paging. A full first page calls neither method, so
                    // load-more stays open.
                    if (list.size() < pageSize) {
                        mAdapter.loadMoreEnd();
                    } else if (pageIndex > 1) {
                        mAdapter.loadMoreComplete();
                    }
                    // This is the only place the page number advances, so a non-200 reply or a
                    // failure leaves it unchanged.
                    pageIndex++;
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                endRefresh();
                // Page 1 has no load-more in progress, so for it only the refresh is ended.
                if (pageIndex > 1) {
                    mAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * 一行一条投放：标题、投放时间、状态
     */
    static class AdListAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
        AdListAdapter() {
            super(R.layout.item_ad_list);
        }

        /**
         * Each row is one JSON record from retData. Title, createDate and statusStr are read by
         * key and shown as they are.
         */
        @Override
        protected void convert(BaseViewHolder helper, JSONObject item) {
            helper.setText(R.id.tv_title, item.getString("title"));
            helper.setText(R.id.tv_time, item.getString("createDate"));
            helper.setText(R.id.tv_status, item.getString("statusStr"));
        }
    }
}
