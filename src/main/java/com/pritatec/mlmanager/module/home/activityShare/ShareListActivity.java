/*
 * Shows a paged list of activity products loaded from "place.activeApplyProductList", filtered by
 * a keyword and status chosen on a separate filter screen. A single pageIndex drives paging:
 * onRefresh resets it to 1 and the list replaces its data, load-more requests the current page and
 * appends, and each successful page advances it. Taps on a row's child views expand its swipe
 * menu, open its order data, poster or web preview, delete it after confirmation, or open its
 * detail page. Pages opened for a result trigger a reload from page 1 when they return RESULT_OK,
 * which is how edits and filter changes reach the list.
 */
package com.pritatec.mlmanager.module.home.activityShare;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.customview.SwipeMenuLayout;
import com.pritatec.mlmanager.customview.easypopu.EasyPopup;
import com.pritatec.mlmanager.module.WebViewActivity;
import com.pritatec.mlmanager.module.home.poster.PosterListActivity;
import com.pritatec.mlmanager.module.home.poster.QuicklyPosterActivity;
import com.pritatec.mlmanager.module.superShop.product.MallProductFilterActivity;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.WXShareUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 分享引流列表
 */
public class ShareListActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private ShareListAdapter mAdapter;
    /**
     * Swipe row most recently expanded through its menulayout tap; it is closed when any other
     * child view of a row is tapped.
     */
    SwipeMenuLayout rightEditLayout;

    /**
     * One-based number of the next page to request; reset to 1 by onRefresh and advanced only
     * after a successful response that carries retData.
     */
    private int pageIndex = 1;
    /**
     * Page size sent to the server and also the end-of-data test: a page with fewer rows than this
     * ends load-more.
     */
    private int pageSize = 20;
    /**
     * Filter values sent with every list request; they start empty and are replaced by the filter
     * screen's result.
     */
    private String keyword = "";
    private String status = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        initTitleAndRightText("分享引流", "筛选");
        findViewById(R.id.add_new).setVisibility(View.VISIBLE);
        findViewById(R.id.add_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null bean becomes the "detail" extra, so the detail page is opened without an
                // existing item.
                jumpProductDetail(null);
            }
        });


        mRecyclerView = findViewById(R.id.choose_place_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ShareListAdapter(this);
        mAdapter.bindToRecyclerView(mRecyclerView);
        // Load-more requests the page named by pageIndex, which the previous success already
        // advanced.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestGetProductList();
            }
        }, mRecyclerView);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The menulayout tap only expands the row's SwipeMenuLayout (its parent view) if
                // it is collapsed and remembers it; the return keeps the tap from reaching the
                // actions below.
                if (view.getId() == R.id.menulayout) {
                    SwipeMenuLayout layout = (SwipeMenuLayout) view.getParent();
                    if (!layout.isExpand) {
                        rightEditLayout = layout;
                        layout.smoothExpand();
                    }
                    return;
                } else {
                    // Any other child tap first collapses the remembered open row.
                    if (rightEditLayout != null) rightEditLayout.smoothClose();
                }
                // The bean is looked up by the clicked position in the adapter's current data.
                ActivityBean detail = mAdapter.getData().get(position);
                if (view.getId() == R.id.tv_action_0) {
                    //查看订单
                    jumpProductOrder(mAdapter.getData().get(position));
                } else if (view.getId() == R.id.tv_action_1) {
                    //预览立即分享需要判断
                    if (MyApplication.isOpenMP()) {
                        // When MyApplication.isOpenMP() is true the poster page is opened for a
                        // result; otherwise the web preview is opened with share extras.
                        jumpProductPoster(detail);
                    } else {
                        // jumpWebUrl does nothing when previewUrl is null or empty.
                        jumpWebUrl(detail.previewUrl, detail.productName, detail.shareUrl, "分享活动", detail.imageUrl);
                    }
                } else if (view.getId() == R.id.tv_action_2) {
                    // The whole bean is passed as the "activity" extra and no result is awaited.
                    Intent intent = new Intent(ShareListActivity.this, PosterListActivity.class);
                    intent.putExtra("activity", detail);
                    pushNext(intent);
                } else if (view.getId() == R.id.btn_del) {
                    //删除数据
                    new CircleDialog.Builder()
                            .setTitle("提示")
                            .setWidth(0.7f)
                            .setText("是否删除-" + mAdapter.getData().get(position).productName)
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The bean is read again by the captured position only when
                                    // the confirm button is tapped.
                                    requestDelProduct(mAdapter.getData().get(position));
                                }
                            })
                            .setNegative("取消", null)
                            .show(getSupportFragmentManager());

                } else {
                    // Child ids without their own branch, such as btn_edit registered by
                    // ShareListAdapter, land here and open the detail page for the row.
                    jumpProductDetail(mAdapter.getData().get(position));
                }
            }
        });

        // The refresh layout is set up before the first page request, which loads page 1 with
        // empty filters.
        initRefreshLayout();
        requestGetProductList();
    }

    /**
     * Opens WebViewActivity only for a non-empty url; each optional extra is put only when
     * non-empty, so for example an empty shareUrl leaves the "shareUrl" key absent rather than
     * empty.
     */
    void jumpWebUrl(String url, String title, String shareUrl, String describle, String imageUrl) {
        if (url != null && !"".equals(url)) {
            Intent intent = new Intent(ShareListActivity.this, WebViewActivity.class);
            intent.putExtra("url", url);
            if (!StringUtil.isEmpty(title)) {
                intent.putExtra("title", title);
            }
            if (!StringUtil.isEmpty(shareUrl)) {
                intent.putExtra("shareUrl", shareUrl);
            }
            if (!StringUtil.isEmpty(describle)) {
                intent.putExtra("content", describle);
            }
            if (!StringUtil.isEmpty(imageUrl)) {
                intent.putExtra("thumbUrl", imageUrl);
            }

            pushNext(intent);
        }

    }

    /**
     * Removes one product by its id; a retCode of "200" reloads the list from page 1, while other
     * codes and failures change nothing on screen.
     */
    private void requestDelProduct(ActivityBean bean) {
        Map<String, String> pars = new HashMap<>();
        pars.put("productId", bean.id);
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
        NetTools.shared().post(this, "place.activeApplyProductRemove", pars, null, true, fHandler);
    }

    /**
     * Sends the current pageIndex, pageSize, keyword and status; the response handler decides from
     * pageIndex whether to replace or append.
     */
    private void requestGetProductList() {
        Map<String, String> pars = new HashMap<>();
        pars.put("pageIndex", "" + pageIndex);
        pars.put("pageSize", "" + pageSize);
        pars.put("keyword", keyword);
        pars.put("status", status);
        FastResponseHandler fHandler = new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject result) {
                // The pull-to-refresh indicator is stopped before retCode is checked, so it ends
                // for every response.
                endRefresh();
                if (result.getString("retCode").equals("200")) {
                    if (result.containsKey("retData")) {
                        // retData is parsed as an array of ActivityBean.
                        List<ActivityBean> pointLogs = JSON.parseArray(result.getString("retData"), ActivityBean.class);
                        // Page 1 replaces the adapter data, which also covers a refresh after a
                        // delete or a filter change; later pages are appended.
                        if (pageIndex == 1) {
                            mAdapter.setNewData(pointLogs);
                        } else {
                            mAdapter.addData(pointLogs);
                        }
                        // With pageSize 20, a page of 7 rows ends load-more, while a page of 20
                        // leaves it open; loadMoreComplete is called only past page 1 because the
                        // first page is not loaded through load-more.
                        if (pointLogs.size() < pageSize) {
                            mAdapter.loadMoreEnd();
                        } else {
                            if (pageIndex > 1) mAdapter.loadMoreComplete();
                        }
                        // Advancing here, after the data is applied, makes the next load-more ask
                        // for the following page; a non-"200" code or missing retData leaves
                        // pageIndex unchanged.
                        pageIndex++;
                    }
                }


            }

            @Override
            public void onFailure(int statusCode, String content) {
                // The refresh indicator stops on failure too; a failed page 1 leaves the current
                // list as it is.
                endRefresh();
                if (pageIndex > 1) {
                    // pageIndex advances only on success, so it still names the failed page and
                    // the retry requests it again.
                    mAdapter.loadMoreFail();
                }

            }
        };
        NetTools.shared().post(this, "place.activeApplyProductList", pars, null, true, fHandler);

    }

    @Override
    protected void onRefresh() {
        // Resetting to 1 makes the response replace the list instead of appending to it.
        pageIndex = 1;
        requestGetProductList();
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);


        // The filter screen receives the current keyword and status and is opened with request
        // code 999, which onActivityResult uses to read the new values back.
        Intent intent = new Intent(ShareListActivity.this, MallProductFilterActivity.class);
        intent.putExtra("KEY_KEYWORD", keyword);
        intent.putExtra("KEY_STATUS", status);
        pushNextWithResult(intent, 999);

    }


    /**
     * Detail, order and poster pages share request code 10; onActivityResult does not check it and
     * reloads on any RESULT_OK.
     */
    private void jumpProductPoster(ActivityBean dataBean) {
        Intent intent = new Intent(this, QuicklyPosterActivity.class);
        intent.putExtra("activity", dataBean);
        pushNextWithResult(intent, 10);
    }

    private void jumpProductOrder(ActivityBean dataBean) {
        Intent intent = new Intent(this, ShareOrderActivity.class);
        intent.putExtra("data", dataBean);
        pushNextWithResult(intent, 10);
    }

    /**
     * Opens the web preview with only the product name and preview url, without the share extras
     * that jumpWebUrl adds.
     */
    private void jumpProductPreView(ActivityBean dataBean) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", dataBean.productName);
        intent.putExtra("url", dataBean.previewUrl);
        pushNext(intent);
    }

    private void jumpProductShare(ActivityBean dataBean) {
        showShareWindow(dataBean);
    }

    private void jumpProductDetail(ActivityBean dataBean) {
        Intent intent = new Intent(this, ShareDetailActivity.class);
        intent.putExtra("detail", dataBean);
        pushNextWithResult(intent, 10);
    }

    /**
     * Every RESULT_OK reloads from page 1; for request code 999 the filter values are replaced
     * first.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 999: returned from the filter page
            if (requestCode == 999) {
                // getStringExtra returns null for a missing key, and that null is then stored and
                // sent as the filter value.
                if (data != null) {
                    this.keyword = data.getStringExtra("KEY_KEYWORD");
                    this.status = data.getStringExtra("KEY_STATUS");
                }
            }
            onRefresh();

        }
    }


    /**
     * Share popup, built on the first showShareWindow call and reused after that.
     */
    private EasyPopup shareWindow;

    /**
     * Shares the bean's shareUrl, product name and image with a fixed description through
     * WXShareUtil; toFriends is true for the friend button and false for the other button.
     */
    void testWx(Boolean toFriends, ActivityBean dataBean) {
        String weburl = dataBean.shareUrl;
        String title = dataBean.productName;
        String descStr = "拼团下单，人越多越便宜";
        String imageUrl = dataBean.imageUrl;
        int icon = R.drawable.activity_small_groupon;
        WXShareUtil.share(toFriends, title, descStr, imageUrl, weburl);
    }

    private void showShareWindow(final ActivityBean dataBean) {
        // The popup and its two button listeners are created only when shareWindow is still null;
        // later calls just show the existing popup.
        if (shareWindow == null) {
            shareWindow = EasyPopup.create()
                    .setDimColor(Color.BLACK)
                    .setDimValue(0.5f)
                    .setBackgroundDimEnable(true)
                    .setContentView(this, R.layout.layout_share)
                    .apply();

            View view = shareWindow.findViewById(R.id.btn_friend);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // If sharing throws, the exception is swallowed and dismiss is skipped, so
                        // the popup stays open.
                        testWx(true, dataBean);
                        shareWindow.dismiss();
                    } catch (Exception ex) {
                    }

                }
            });

            View viewCircle = shareWindow.findViewById(R.id.btn_pyq);

            viewCircle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        testWx(false, dataBean);
                        shareWindow.dismiss();
                    } catch (Exception ex) {
                    }

                }
            });
        }
        // The popup is anchored to the window's decor view at the bottom edge.
        shareWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    }
}
