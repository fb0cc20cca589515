/*
 * Shows the orders of one activity, received as the "data" extra, in a paged list under a header
 * that shows three totals. Both requests read receiveData.id, so the screen needs that extra to be
 * present. The header totals are loaded once in onCreate, while the order list pages through
 * pageIndex just as the product list does and is reloaded by onRefresh, by a successful delete and
 * by any RESULT_OK return. A tap on the header opens the share data list; a tap on a row opens
 * that order's detail page; the swipe menu offers a confirmed delete.
 */
package com.pritatec.mlmanager.module.home.activityShare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.customview.SwipeMenuLayout;
import com.pritatec.mlmanager.module.home.groupon.GrouponOrderDetailActivity;
import com.pritatec.mlmanager.module.home.groupon.ShareDataListActivity;
import com.pritatec.mlmanager.module.home.groupon.SharePrizeListActivity;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 分享--查看订单--订单列表
 */
public class ShareOrderActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private ShareOrderAdapter mAdapter;

    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Header inflated once in onCreate; requestGetStaticData writes the totals into its text
     * views.
     */
    View headerView;
    /**
     * Activity whose orders are listed; its id keys both the order list and the totals request.
     */
    private ActivityBean receiveData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        initTitleLayout("活动数据");


        mRecyclerView = findViewById(R.id.choose_place_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ShareOrderAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);
        // Read before any request is sent, because both requests dereference it.
        receiveData = (ActivityBean) getIntent().getSerializableExtra("data");

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestGetProductList();
            }
        }, mRecyclerView);
        // The header is inflated without a parent and then added to the adapter.
        headerView = this.getLayoutInflater().inflate(R.layout.layout_share_order_header, null);
        RelativeLayout layout  =(RelativeLayout) headerView.findViewById(R.id.layout_share_data);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 jumpShareData();
            }
        });
        mAdapter.addHeaderView(headerView);
        // Keeps the header showing alongside the empty view when there are no orders.
        mAdapter.setHeaderAndEmpty(true);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row taps pass the order to the detail page opened for a result.
                ActivityBean.ActivityOrderBean detail = (ActivityBean.ActivityOrderBean) adapter.getData().get(position);

                jumpProductDetail(detail);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The menulayout tap only expands the collapsed swipe row and returns, just as in
                // the product list.
                if (view.getId() == R.id.menulayout) {
                    SwipeMenuLayout layout = (SwipeMenuLayout) view.getParent();
                    if (!layout.isExpand) {
                        rightEditLayout = layout;
                        layout.smoothExpand();
                    }
                    return;
                } else {
                    if (rightEditLayout != null) rightEditLayout.smoothClose();
                }
                ActivityBean.ActivityOrderBean detail = (ActivityBean.ActivityOrderBean) mAdapter.getData().get(position);
                // btn_del is the only child action; any other child tap just closes the open row.
                if (view.getId() == R.id.btn_del) {
                    //删除数据
                    new CircleDialog.Builder()
                            .setTitle("提示")
                            .setWidth(0.7f)
                            .setText("是否删除-" + detail.trueName)
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The order is read again by the captured position only when
                                    // the confirm button is tapped.
                                    requestDelProduct((ActivityBean.ActivityOrderBean) mAdapter.getData().get(position));
                                }
                            })
                            .setNegative("取消", null)
                            .show(getSupportFragmentManager());

                }
            }
        });

        initRefreshLayout();
        requestGetProductList();
        requestGetStaticData();

    }
    /**
     * Swipe row most recently expanded by a menulayout tap.
     */
    SwipeMenuLayout rightEditLayout;

    /**
     * Deletes one order by itemId; a retCode of "200" reloads the order list from page 1, while
     * other codes and failures are ignored.
     */
    private void requestDelProduct(ActivityBean.ActivityOrderBean data) {
        Map<String, String> pars = new HashMap<>();
        pars.put("itemId", data.itemId);
        FastResponseHandler fHandler = new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject result) {
                if (result.getString("retCode").equals("200")) {
                        onRefresh();
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {

            }
        };
        NetTools.shared().post(this, "place.activeApplyOrderRemove", pars, null, true, fHandler);
    }

    /**
     * Fills tv_0, tv_1 and tv_2 from retData's viewNum, pointTotal and shareTotal; any exception,
     * such as missing retData, is swallowed and the header keeps its old text. Only onCreate calls
     * this, so refreshes do not update the totals.
     */
    private void requestGetStaticData() {
        Map<String, String> pars = new HashMap<>();
        pars.put("productId", receiveData.id);


        FastResponseHandler fHandler = new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject result) {
                if (result.getString("retCode").equals("200")) {
                    try {
                        ((TextView) headerView.findViewById(R.id.tv_0)).setText(result.getJSONObject("retData").getString("viewNum"));
                        ((TextView) headerView.findViewById(R.id.tv_1)).setText(result.getJSONObject("retData").getString("pointTotal"));
                        ((TextView) headerView.findViewById(R.id.tv_2)).setText(result.getJSONObject("retData").getString("shareTotal"));

                    } catch (Exception ex) {

                    }
                }


            }

            @Override
            public void onFailure(int statusCode, String content) {
            }
        };
        NetTools.shared().post(this, "place.activeApplyProductAnalysis", pars, null, true, fHandler);
    }

    /**
     * Requests the page named by pageIndex for this activity's id.
     */
    private void requestGetProductList() {
        Map<String, String> pars = new HashMap<>();
        pars.put("pageIndex", "" + pageIndex);
        pars.put("pageSize", "" + pageSize);
        pars.put("productId", receiveData.id);
        FastResponseHandler fHandler = new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject result) {
                endRefresh();
                if (result.getString("retCode").equals("200")) {
                    if (result.containsKey("retData")) {
                        List<ActivityBean.ActivityOrderBean> pointLogs = JSON.parseArray(result.getString("retData"), ActivityBean.ActivityOrderBean.class);
                        // Same paging rule as the product list: page 1 replaces the data, later
                        // pages append, a short page ends load-more, and a failed load-more leaves
                        // pageIndex on the failed page.
                        if (pageIndex == 1) {
                            mAdapter.setNewData(pointLogs);
                        } else {
                            mAdapter.addData(pointLogs);
                        }
                        if (pointLogs.size() < pageSize) {
                            mAdapter.loadMoreEnd();
                        } else {
                            if (pageIndex > 1) mAdapter.loadMoreComplete();
                        }
                        mAdapter.expandAll();
                        // Advanced only after a successful page with retData, so the next
                        // load-more asks for the following page.
                        pageIndex++;
                    }
                }


            }

            @Override
            public void onFailure(int statusCode, String content) {
                // The refresh indicator stops on failure too; the page counter is left as it was.
                endRefresh();
                if (pageIndex > 1) {
                    mAdapter.loadMoreFail();
                }

            }
        };
        NetTools.shared().post(this, "place.activeApplyOrderList", pars, null, true, fHandler);

    }

    @Override
    protected void onRefresh() {
        // Page 1 makes the response replace the list rather than append to it.
        pageIndex = 1;
        requestGetProductList();
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        // Opens the order detail page with a null order.
        jumpProductDetail(null);
    }


    /**
     * Request code 10; a RESULT_OK return reloads the order list.
     */
    private void jumpProductDetail(ActivityBean.ActivityOrderBean dataBean) {
        Intent intent = new Intent(this, GrouponOrderDetailActivity.class);
        intent.putExtra("data", dataBean);
        pushNextWithResult(intent, 10);
    }
    /**
     * Opened with startActivity, so returning from it triggers no reload.
     */
    private void jumpShareData() {
        Intent intent = new Intent(this, ShareDataListActivity.class);
        intent.putExtra("data", receiveData);
        startActivity(intent);
    }
    private void jumpSharePrize() {
        Intent intent = new Intent(this, SharePrizeListActivity.class);
        intent.putExtra("data", receiveData);
        startActivity(intent);
    }

    /**
     * Any RESULT_OK reloads the order list but not the header totals.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }
}
