/*
 * Lists bargain activities page by page from place.activeBargainProductList and lets the user
 * open, create or delete one, or see its orders. pageIndex, keyword and status are shared state:
 * onRefresh resets the page to 1, each successful reply advances it, and the filter screen
 * rewrites the two filters. Every child screen is opened for a result, and any RESULT_OK reply
 * reloads from the first page, so edits, deletions and filter changes all end in onRefresh.
 */
package com.pritatec.mlmanager.module.home.cutPrice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.module.superShop.product.MallProductFilterActivity;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 助力砍价活动列表
 */
public class CutPriceListActivity extends BaseActivity {
    private CutPriceListAdapter mAdapter;
    /**
     * Next page to request, starting at 1; it advances only after a successful reply, so a failed
     * load more asks for the same page again.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Filters sent with every list request; they stay empty until the filter screen returns
     * values.
     */
    private String keyword = "";
    private String status = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        initTitleAndRightText("助力砍价", "筛选");
        findViewById(R.id.add_new).setVisibility(View.VISIBLE);
        // Passing null opens the detail screen with no "detail" extra.
        findViewById(R.id.add_new).setOnClickListener(v -> jumpProductDetail(null));

        RecyclerView recyclerView = findViewById(R.id.choose_place_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CutPriceListAdapter(this);
        mAdapter.bindToRecyclerView(recyclerView);
        // Load more calls the same request, since pageIndex already points at the next page.
        mAdapter.setOnLoadMoreListener(this::requestGetProductList, recyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> jumpProductDetail(mAdapter.getData().get(position)));
        // Child clicks come from the views registered in convert: tv_action_0 opens the orders,
        // tv_action_1 asks before deleting, and btn_edit falls through to the detail screen.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ActivityBean bean = mAdapter.getData().get(position);
            if (view.getId() == R.id.tv_action_0) {
                Intent intent = new Intent(this, CutPriceOrderActivity.class);
                intent.putExtra("data", bean);
                // Request code 10 is shared with the detail screen; onActivityResult refreshes for
                // it on RESULT_OK without reading any extras.
                pushNextWithResult(intent, 10);
            } else if (view.getId() == R.id.tv_action_1) {
                new CircleDialog.Builder()
                        .setTitle("提示")
                        .setWidth(0.7f)
                        .setText("是否删除-" + bean.productName)
                        .setPositive("确定", v -> requestDelProduct(bean))
                        .setNegative("取消", null)
                        .show(getSupportFragmentManager());
            } else {
                jumpProductDetail(bean);
            }
        });
        initRefreshLayout();
        requestGetProductList();
    }

    private void jumpProductDetail(ActivityBean bean) {
        Intent intent = new Intent(this, CutPriceDetailActivity.class);
        if (bean != null) {
            intent.putExtra("detail", bean);
        }
        pushNextWithResult(intent, 10);
    }

    private void requestDelProduct(ActivityBean bean) {
        Map<String, String> params = new HashMap<>();
        params.put("productId", bean.id);
        NetTools.shared().post(this, "place.activeBargainProductRemove", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // On retCode "200" the whole list reloads from page 1 rather than the row being
                // removed locally.
                if (response.getString("retCode").equals("200")) {
                    onRefresh();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
            }
        });
    }

    private void requestGetProductList() {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", "" + pageIndex);
        params.put("pageSize", "" + pageSize);
        params.put("keyword", keyword);
        params.put("status", status);
        NetTools.shared().post(this, "place.activeBargainProductList", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // endRefresh runs first on both paths, whatever the reply holds.
                endRefresh();
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    List<ActivityBean> list = JSON.parseArray(response.getString("retData"), ActivityBean.class);
                    // Page 1 replaces the data, as on first load or refresh; later pages append.
                    if (pageIndex == 1) {
                        mAdapter.setNewData(list);
                    } else {
                        mAdapter.addData(list);
                    }
                    // A short page means there is no more data: with pageSize 20, a page of 7 rows
                    // ends load more, while a full page of 20 keeps it open.
                    if (list.size() < pageSize) {
                        mAdapter.loadMoreEnd();
                    } else if (pageIndex > 1) {
                        mAdapter.loadMoreComplete();
                    }
                    // Example: two full pages followed by a page of 7 leave pageIndex at 4.
                    pageIndex++;
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                endRefresh();
                // A failed first page leaves the current rows as they are; only a failed later
                // page marks load more as failed.
                if (pageIndex > 1) {
                    mAdapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    protected void onRefresh() {
        // Also called after a delete and after any RESULT_OK reply; resetting to 1 makes the next
        // reply replace the list.
        pageIndex = 1;
        requestGetProductList();
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        Intent intent = new Intent(this, MallProductFilterActivity.class);
        intent.putExtra("KEY_KEYWORD", keyword);
        intent.putExtra("KEY_STATUS", status);
        // The current filters go to the filter screen so it can show them; request code 999 marks
        // its reply as the one carrying new filters.
        pushNextWithResult(intent, 999);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are ignored; a RESULT_OK from any screen refreshes, but only 999 with
        // data replaces keyword and status.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 999 && data != null) {
                keyword = data.getStringExtra("KEY_KEYWORD");
                status = data.getStringExtra("KEY_STATUS");
            }
            onRefresh();
        }
    }

    /**
     * 一行一个砍价活动：名称、上下架、底价/原价、活动时间
     */
    static class CutPriceListAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {
        private final Context context;

        CutPriceListAdapter(Context context) {
            super(R.layout.item_acitivity);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, ActivityBean item) {
            helper.setText(R.id.tv_activity_name, item.productName);
            // setGone shows a view only when the flag is true: status "1" shows tv_sale, "0" shows
            // tv_down, and any other value hides both.
            helper.setGone(R.id.tv_sale, "1".equals(item.status));
            helper.setGone(R.id.tv_down, "0".equals(item.status));
            helper.setText(R.id.tv_name, "开始:" + item.sellStartDate);
            helper.setText(R.id.tv_value, "结束:" + item.sellEndDate);
            helper.setText(R.id.tv_price, "底价:¥" + item.price);
            helper.setText(R.id.tv_right_top, "¥" + item.marketPrice);
            helper.setText(R.id.tv_action_0, "查看订单");
            helper.setText(R.id.tv_action_1, "删除");
            // The item_acitivity layout has four action slots; this list uses only the first two.
            helper.setGone(R.id.tv_action_2, false);
            helper.setGone(R.id.tv_action_3, false);
            ImageLoaderManager.loadImage(context, item.imageUrl, (ImageView) helper.getView(R.id.icon), R.drawable.default_mili);
            // These three ids are the only children whose clicks reach the
            // onItemChildClickListener; btn_edit has no branch of its own and opens the detail
            // screen.
            helper.addOnClickListener(R.id.tv_action_0, R.id.tv_action_1, R.id.btn_edit);
        }
    }
}
