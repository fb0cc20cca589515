/*
 * Shows a paged, filterable list of group-buy activities and sends each row's buttons to the
 * order, poster, web preview, delete or detail screens. onCreate wires the adapter, load-more and
 * child-click handlers, then loads page 1. requestGetProductList fetches the page in pageIndex and
 * advances it only on success, while onRefresh resets it to 1. The keyword and status fields are
 * shared by the filter screen and the list request: onRightTextClick sends them out with request
 * code 999, and onActivityResult stores the returned values before refreshing. Every screen opened
 * for a result reloads the list when it returns RESULT_OK.
 */
package com.pritatec.mlmanager.module.home.groupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mylhyl.circledialog.CircleDialog;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.customview.SwipeMenuLayout;
import com.pritatec.mlmanager.module.WebViewActivity;
import com.pritatec.mlmanager.module.home.poster.PosterListActivity;
import com.pritatec.mlmanager.module.home.poster.QuicklyPosterActivity;
import com.pritatec.mlmanager.module.superShop.product.MallProductFilterActivity;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拼团活动列表
 */
public class GrouponListActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private GrouponListAdapter mAdapter;
    /**
     * Page to request next. Value 1 means the response replaces the list instead of appending to
     * it, and the value is bumped after every successful page.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Filter values sent with every list request. They start empty and only the filter screen's
     * result replaces them.
     */
    private String keyword = "";
    private String status = "";
    /**
     * Swipe menu last expanded by a menulayout tap, kept so that a later tap on any other child
     * view can close it.
     */
    SwipeMenuLayout rightEditLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        initTitleAndRightText("拼团活动", "筛选");
        findViewById(R.id.add_new).setVisibility(View.VISIBLE);
        // Passing null opens the detail screen with no activity attached.
        findViewById(R.id.add_new).setOnClickListener(v -> jumpProductDetail(null));
        mRecyclerView = findViewById(R.id.choose_place_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GrouponListAdapter(this);
        mAdapter.bindToRecyclerView(mRecyclerView);
        // Load-more calls the same list request again, so the page it fetches is whatever
        // pageIndex the last successful response left.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestGetProductList();
            }
        }, mRecyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the menu area only expands the enclosing swipe menu, and only if it is
                // not already open. It returns before any row data is read.
                if (view.getId() == R.id.menulayout) {
                    if (view.getParent() instanceof SwipeMenuLayout) {
                        SwipeMenuLayout menuLayout = (SwipeMenuLayout) view.getParent();
                        if (!menuLayout.isExpand) {
                            rightEditLayout = menuLayout;
                            menuLayout.smoothExpand();
                        }
                    }
                    return;
                }
                // Any other child tap first closes the last expanded menu, even when that menu
                // belongs to a different row.
                if (rightEditLayout != null) {
                    rightEditLayout.smoothClose();
                }
                final ActivityBean act = mAdapter.getData().get(position);
                if (view.getId() == R.id.tv_action_0) {
                    Intent intent = new Intent(GrouponListActivity.this, GrouponOrderActivity.class);
                    intent.putExtra("data", act);
                    pushNextWithResult(intent, 10);
                } else if (view.getId() == R.id.tv_action_1) {
                    // When isOpenMP is true, the poster screen opens for a result. Otherwise the
                    // row's previewUrl opens in the web view with a fixed share text, and nothing
                    // happens if previewUrl is empty.
                    if (MyApplication.isOpenMP()) {
                        Intent intent = new Intent(GrouponListActivity.this, QuicklyPosterActivity.class);
                        intent.putExtra("activity", act);
                        pushNextWithResult(intent, 10);
                    } else {
                        jumpWebUrl(act.previewUrl, act.productName, act.shareUrl, "拼团优惠,快来参加吧", act.imageUrl);
                    }
                } else if (view.getId() == R.id.tv_action_2) {
                    Intent intent = new Intent(GrouponListActivity.this, PosterListActivity.class);
                    intent.putExtra("activity", act);
                    pushNext(intent);
                } else if (view.getId() == R.id.btn_del) {
                    // Deletion runs only after the user confirms in the dialog.
                    new CircleDialog.Builder()
                            .setTitle("提示")
                            .setWidth(0.7f)
                            .setText("是否删除-" + act.productName)
                            .setPositive("确定", v -> requestDelProduct(act))
                            .setNegative("取消", null)
                            .show(getSupportFragmentManager());
                } else {
                    // Any other child view, including ids not listed above, opens the detail
                    // screen for this activity.
                    jumpProductDetail(act);
                }
            }
        });
        initRefreshLayout();
        requestGetProductList();
    }

    /**
     * Removes the activity by the bean's id and reloads from page 1 when retCode is "200". Other
     * codes and failures leave the list untouched.
     */
    private void requestDelProduct(ActivityBean bean) {
        Map<String, String> params = new HashMap<>();
        params.put("productId", bean.id);
        NetTools.shared().post(this, "place.activeTuanProductRemove", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    onRefresh();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }
        });
    }

    private void requestGetProductList() {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", "" + pageIndex);
        params.put("pageSize", "" + pageSize);
        params.put("keyword", keyword);
        params.put("status", status);
        NetTools.shared().post(this, "place.activeTuanProductList", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // endRefresh runs before the retCode check, so the refresh spinner stops even for
                // replies that are not 200.
                endRefresh();
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    List<ActivityBean> list = JSON.parseArray(response.getString("retData"), ActivityBean.class);
                    if (pageIndex == 1) {
                        mAdapter.setNewData(list);
                    } else {
                        mAdapter.addData(list);
                    }
                    // With pageSize 20, a page of 20 items keeps load-more open (pageIndex goes
                    // 1→2, or completes load-more on later pages). A page of 7 calls loadMoreEnd,
                    // so no further request follows.
                    if (list.size() < pageSize) {
                        mAdapter.loadMoreEnd();
                    } else if (pageIndex > 1) {
                        mAdapter.loadMoreComplete();
                    }
                    pageIndex++;
                    // After each non-empty page, this shows the unbound-payment-account alert
                    // whenever the app flag need_brand_bind_pay is set.
                    if (MyApplication.app.need_brand_bind_pay && list.size() > 0) {
                        showAlert("未绑定收款账户", "活动已下架，需绑定【微信商户支付后台】进行收款，请关注官方公众号，在【底部菜单-提现认证】完成绑定！", "我已知晓");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                endRefresh();
                // A failed first page leaves the load-more state alone. A failed later page marks
                // load-more as failed without advancing pageIndex, so a retry asks for the same
                // page.
                if (pageIndex > 1) {
                    mAdapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    protected void onRefresh() {
        pageIndex = 1;
        requestGetProductList();
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        Intent intent = new Intent(this, MallProductFilterActivity.class);
        // The current filters are passed so the filter screen opens with them.
        intent.putExtra("KEY_KEYWORD", keyword);
        intent.putExtra("KEY_STATUS", status);
        pushNextWithResult(intent, 999);
    }

    /**
     * Builds the web view intent. url is required, and each optional extra is added only when it
     * is non-empty.
     */
    private void jumpWebUrl(String url, String title, String shareUrl, String content, String thumbUrl) {
        if (StringUtil.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        if (!StringUtil.isEmpty(title)) intent.putExtra("title", title);
        if (!StringUtil.isEmpty(shareUrl)) intent.putExtra("shareUrl", shareUrl);
        if (!StringUtil.isEmpty(content)) intent.putExtra("content", content);
        if (!StringUtil.isEmpty(thumbUrl)) intent.putExtra("thumbUrl", thumbUrl);
        pushNext(intent);
    }

    private void jumpProductDetail(ActivityBean bean) {
        Intent intent = new Intent(this, GrouponDetailActivity.class);
        intent.putExtra("detail", bean);
        pushNextWithResult(intent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK refreshes the list. Only request 999 with non-null data also replaces
        // keyword and status first.
        if (resultCode == RESULT_OK) {
            if (requestCode == 999 && data != null) {
                keyword = data.getStringExtra("KEY_KEYWORD");
                status = data.getStringExtra("KEY_STATUS");
            }
            onRefresh();
        }
    }
}
