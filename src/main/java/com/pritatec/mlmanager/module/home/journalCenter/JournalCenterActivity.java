/*
 * Shows the brand's paged feed of posts with pull-to-refresh and load-more. The user can like a
 * post, pin or unpin it, delete it, or open the poster's personal page. getQuansList fetches the
 * page in pageIndex and advances it on success. onRefresh, and any RESULT_OK return from a pushed
 * screen, reset it to 1. Pin and delete go through operate, which reloads the feed when retCode is
 * "200". Likes are applied locally first and then sent with setZan.
 */
package com.pritatec.mlmanager.module.home.journalCenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.JournalBean;
import com.pritatec.mlmanager.module.home.journalCenter.adapter.JournalCenterAdapter;
import com.pritatec.mlmanager.utils.UIActionSheet;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 朋友圈：品牌全部动态，点头像进个人主页
 */
public class JournalCenterActivity extends BaseActivity {

    /**
     * Page to fetch next. Value 1 makes the response replace the adapter data instead of appending
     * to it.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private JournalCenterAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journal_center);
        initTitleAndRightText("朋友圈", "关注排行");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new JournalCenterAdapter();
        mAdapter.bindToRecyclerView(recyclerView);
        // The empty layout is shown whenever the adapter holds no items.
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getQuansList();
            }
        }, recyclerView);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            JournalBean bean = mAdapter.getItem(position);
            // Taps on rows the adapter cannot resolve are ignored.
            if (bean == null) return;
            if (view.getId() == R.id.iv_more) {
                showMoreSheet(bean);
            } else if (view.getId() == R.id.iv_zan) {
                // Liking works one way only: a post whose zanStatus is already "1" ignores further
                // taps.
                if (!"1".equals(bean.zanStatus)) {
                    bean.zanStatus = "1";
                    try {
                        // The count is bumped locally, so "4" becomes "5". A null or non-numeric
                        // count throws and is reset to "1".
                        bean.zanNum = String.valueOf(Integer.parseInt(bean.zanNum) + 1);
                    } catch (Exception e) {
                        bean.zanNum = "1";
                    }
                    // The list is redrawn at once, so the liked state shows before the server
                    // replies.
                    mAdapter.notifyDataSetChanged();
                    setZan(bean.quansId);
                }
            } else if (view.getId() == R.id.iv_icon) {
                Intent intent = new Intent(JournalCenterActivity.this, PersonCenterActivity.class);
                intent.putExtra("data", bean);
                // Opened with request code 10, so a RESULT_OK return reloads the feed through
                // onActivityResult.
                pushNextWithResult(intent, 10);
            }
        });
        initRefreshLayout();
        getQuansList();
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        pushNext(new Intent(this, UserFollowRankActivity.class));
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Resets to page 1 so that the next response replaces the list.
        pageIndex = 1;
        getQuansList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            onRefresh();
        }
    }

    private void showMoreSheet(final JournalBean bean) {
        // A top value of "1" means the post is pinned. The option label and the value sent both
        // flip from it, so a pinned post sends top "0".
        final boolean isTop = "1".equals(bean.top);
        new UIActionSheet.Builder(this)
                .addOption(isTop ? "不置顶" : "置顶", Color.parseColor("#333333"), new UIActionSheet.OnOptionClickListener() {
                    @Override
                    public void onOptionClickListener() {
                        operate("brand.quansTop", bean.quansId, isTop ? "0" : "1");
                    }
                })
                .addOption("删除", Color.parseColor("#333333"), new UIActionSheet.OnOptionClickListener() {
                    @Override
                    public void onOptionClickListener() {
                        // Delete passes null top, so operate sends no top parameter.
                        operate("brand.quansRemove", bean.quansId, null);
                    }
                })
                .create().show();
    }

    private void getQuansList() {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", pageSize + "");
        NetTools.shared().post(this, "brand.quansList", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int status, JSONObject response) {
                endRefresh();
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    List<JournalBean> list = JSON.parseArray(response.getString("retData"), JournalBean.class);
                    if (pageIndex == 1) {
                        mAdapter.setNewData(list);
                    } else {
                        mAdapter.addData(list);
                    }
                    // A page with fewer than 20 items ends load-more. A full page, including page
                    // 1, completes load-more, so the next scroll fetches the next pageIndex.
                    if (list.size() < pageSize) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    pageIndex++;
                }
            }

            @Override
            public void onFailure(int status, String errMsg) {
                endRefresh();
                // Only failures of later pages mark load-more as failed. pageIndex is not
                // advanced, so a retry fetches the same page.
                if (pageIndex > 1) {
                    mAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Shared by pin and remove. method selects the server action, and top is included only when it
     * is non-null.
     */
    private void operate(String method, String quansId, String top) {
        Map<String, String> params = new HashMap<>();
        params.put("quansId", quansId);
        if (top != null) {
            params.put("top", top);
        }
        NetTools.shared().post(this, method, params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int status, JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    onRefresh();
                }
            }

            @Override
            public void onFailure(int status, String errMsg) {
            }
        });
    }

    /**
     * Neither callback inspects the reply, so the locally bumped like count stays as shown until
     * the next refresh.
     */
    private void setZan(String quansId) {
        Map<String, String> params = new HashMap<>();
        params.put("quansId", quansId);
        NetTools.shared().post(this, "brand.quansZan", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int status, JSONObject response) {
            }

            @Override
            public void onFailure(int status, String errMsg) {
            }
        });
    }
}
