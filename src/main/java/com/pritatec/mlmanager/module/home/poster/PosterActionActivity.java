/*
 * Lists marketing activities page by page from "place.getActiveAllList", filtered by an on-shelf
 * or off-shelf status chosen from an action sheet. onCreate reads the poster template and a
 * choose-and-return flag from the intent, wires the adapter's load-more and item clicks, then
 * requests the first page. requestGetProductList, the load-more listener and onRefresh share
 * pageIndex: a refresh resets it to 1, and each full page received moves it forward. A tapped
 * activity is either handed back to the caller as the "data" result or opened in the preview
 * together with the stored poster.
 */
package com.pritatec.mlmanager.module.home.poster;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.bean.PosterSectionBean;
import com.pritatec.mlmanager.customview.SwipeMenuLayout;
import com.pritatec.mlmanager.module.home.poster.adapter.PosterActivityAdapter;
import com.pritatec.mlmanager.utils.LogUtils;
import com.pritatec.mlmanager.utils.UIActionSheet;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PosterActionActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private PosterActivityAdapter mAdapter;

    /**
     * Next page to request. It starts at 1, is reset to 1 by onRefresh, and is only incremented
     * after a page that came back full.
     */
    private int pageIndex = 1;
    /**
     * A response with fewer rows than this is treated as the last page.
     */
    private int pageSize = 20;
    SwipeMenuLayout rightEditLayout;

    /**
     * When true, tapping an activity returns it to the calling screen instead of opening the
     * poster preview.
     */
    boolean isChooseAndGoBack=false;
    /**
     * Sent as the "status" request parameter: "1" is set by the "上架" option and "0" by the "下架"
     * option, with "1" as the default.
     */
    private String shelfStatus = "1";
    private TextView tvFilterState;
    private View layoutFilterState;
    /**
     * Poster template passed on to the preview. It stays null when the intent carries no "poster"
     * extra.
     */
    private PosterSectionBean.PosterBean selectPower;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);

        PosterSectionBean.PosterBean  posterBean= (PosterSectionBean.PosterBean) getIntent().getSerializableExtra("poster");
        isChooseAndGoBack = getIntent().getBooleanExtra("isChooseAndGoBack",false);
        if (posterBean!=null){
            selectPower = posterBean;
        }
        initTitleLayout("选择营销活动");
        mRecyclerView = findViewById(R.id.choose_place_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PosterActivityAdapter(this);
        mAdapter.bindToRecyclerView(mRecyclerView);
        // Load-more reuses the same request; pageIndex has already been advanced past the last
        // full page, so the next page is fetched.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestGetProductList();
            }
        }, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ActivityBean product = mAdapter.getItem(position);
                // In choose mode the item travels back in the "data" extra with RESULT_OK and this
                // screen closes.
                if (isChooseAndGoBack){
                    Intent intent = new Intent();
                    intent.putExtra("data",product);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }else {
                    jumpPosterPreView(product);
                }

            }
        });
        layoutFilterState = findViewById(R.id.layoutFilterState);
        findViewById(R.id.layoutFilterBar).setVisibility(View.VISIBLE);
        tvFilterState = findViewById(R.id.tvFilterState);
        layoutFilterState.setOnClickListener(v -> showShelfStatusChange());
        // Initial load of page one with the default status "1".
        requestGetProductList();
    }

    /**
     * Each option sets the status, updates the filter label and calls onRefresh, so the list
     * restarts at page one and setNewData replaces rows of the previous status.
     */
    private void showShelfStatusChange() {
        new UIActionSheet.Builder(this)
                .addOption(
                        "上架",
                        Color.parseColor("#333333"),
                        new UIActionSheet.OnOptionClickListener() {
                            @Override
                            public void onOptionClickListener() {
                                shelfStatus = "1";
                                tvFilterState.setText("状态: 上架");
                                onRefresh();
                            }
                        })
                .addOption(
                        "下架",
                        Color.parseColor("#333333"),
                        new UIActionSheet.OnOptionClickListener() {
                            @Override
                            public void onOptionClickListener() {
                                shelfStatus = "0";
                                tvFilterState.setText("状态: 下架");
                                onRefresh();
                            }
                        })
                .create()
                .show();
    }

    /**
     * The request always uses the current pageIndex and shelfStatus; the callbacks branch on
     * pageIndex to decide between replacing and appending and between plain refresh and load-more
     * footer updates.
     */
    private void requestGetProductList() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("pageIndex", "" + pageIndex);
        paramMap.put("pageSize", "" + pageSize);
        paramMap.put("status", shelfStatus);
        NetTools.shared().post(
                this,
                "place.getActiveAllList",
                paramMap,
                null,
                true,
                new FastResponseHandler() {
                    @Override
                    public void onSuccess(int StatusCode, JSONObject response) {
                        // Called before the result code is checked, so the refresh indicator stops
                        // on every success callback, including error codes.
                        endRefresh();//刷新
                        if (response.getString("retCode").equals("200")) {
                            if (response.containsKey("retData")) {
                                try {
                                    List<ActivityBean> beans = JSON.parseArray(response.getString("retData"), ActivityBean.class);
                                    // Page one replaces the whole list (initial load or refresh);
                                    // later pages append.
                                    if (pageIndex == 1) {
                                        mAdapter.setNewData(beans);
                                    } else {
                                        mAdapter.addData(beans);
                                    }
                                    // With pageSize 20: 20 rows on page one moves pageIndex to 2
                                    // and keeps loading enabled; 7 rows ends loading and pageIndex
                                    // stays unchanged.
                                    if (beans.size() < pageSize) {//数据不够页面个数
                                        mAdapter.loadMoreEnd();//显示数据加载完成，不再加载下一个
                                    } else {
                                        // loadMoreComplete only applies after a load-more request;
                                        // page one came from the initial load or a refresh.
                                        if (pageIndex > 1) {
                                            mAdapter.loadMoreComplete();
                                        }
                                        pageIndex++;
                                    }
                                } catch (Exception e) {
                                    // A parse error is only logged; the list and pageIndex are
                                    // left as they were.
                                    LogUtils.e(e.getLocalizedMessage());
                                }
                            }
                        } else if (pageIndex > 1) {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFailure(int StatusCode, String errString) {
                        endRefresh();
                        if (pageIndex > 1) {
                            mAdapter.loadMoreFail();
                        }
                    }
                }
        );

    }
    /**
     * Sends both the poster template from the intent and the tapped activity to the preview.
     */
    void jumpPosterPreView(ActivityBean activityBean){
        Intent intent = new Intent(this,PosterPreviewActivity.class);
        intent.putExtra("poster",selectPower);
        intent.putExtra("activity",activityBean);
        pushNext(intent);
    }



    @Override
    protected void onRefresh() {
        pageIndex = 1;
        requestGetProductList();
    }

    /**
     * Any RESULT_OK coming back, whatever the requestCode, reloads the list from page one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode ==Activity.RESULT_OK) {
            onRefresh();
        }
    }
}
