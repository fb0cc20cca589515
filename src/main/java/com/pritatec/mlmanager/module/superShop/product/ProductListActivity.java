/*
 * Shows the shop's products as a paged list, fetched from "placeShop.getProductList" in pages of
 * pageSize. The first page replaces the adapter data and later pages, requested by the adapter's
 * load-more callback, are appended. pageIndex is shared by the list request, pull-to-refresh and
 * delete, and onRefresh resets it to 1. A row's swipe menu opens when its content area is tapped,
 * and the other row buttons lead to a poster or web preview, an order screen, a delete prompt or
 * an edit screen. Those screens open with request code 10, and a RESULT_OK from any of them
 * reloads the list from the first page.
 */
package com.pritatec.mlmanager.module.superShop.product;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.GoodBean;
import com.pritatec.mlmanager.customview.SwipeMenuLayout;
import com.pritatec.mlmanager.module.WebViewActivity;
import com.pritatec.mlmanager.module.home.poster.QuicklyGoodPosterActivity;
import com.pritatec.mlmanager.utils.UIActionSheet;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductListActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private ProductListAdapter mAdapter;
    /**
     * Next page to request; it is 1-based and advances only after a page loads.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Holds the row whose swipe menu was last opened, so any button tap can close it first.
     */
    SwipeMenuLayout rightEditLayout;//当前显示编辑模块的item

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        initTitleLayout("商城");

        mRecyclerView = (RecyclerView) findViewById(R.id.choose_place_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ProductListAdapter(this);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestGetProductList();
            }
        }, mRecyclerView);
        findViewById(R.id.add_new).setVisibility(View.VISIBLE);
        findViewById(R.id.add_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRightWindow();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // A tap on a ConstraintLayout child counts as a tap on the row's content, and its
                // parent is cast to SwipeMenuLayout. A row already expanded is left alone, so
                // rightEditLayout keeps pointing at it.
                if (view instanceof ConstraintLayout) {
                    final SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) view.getParent();
                    if (!swipeMenuLayout.isExpand) {
                        rightEditLayout = swipeMenuLayout;
                        rightEditLayout.smoothExpand();
                    }
                } else {
                    if (rightEditLayout != null) rightEditLayout.smoothClose();

                    // MyApplication.isOpenMP() picks the target: the poster screen when true,
                    // otherwise a WebView preview built from the row's URLs.
                    if (view.getId() == R.id.tv_action_1) {
                        if (MyApplication.isOpenMP()) {
                            jumpProductPoster(mAdapter.getData().get(position));
                        } else {
                            jumpProductWeb(mAdapter.getData().get(position));
                        }
                    } else if (view.getId() == R.id.tv_action_0) {
                        Intent intent = new Intent(ProductListActivity.this, ProductOrderActivity.class);
                        intent.putExtra("data", mAdapter.getData().get(position));
                        pushNextWithResult(intent, 10);

                    } else if (view.getId() == R.id.btn_del) {
                        // The row is looked up again by position when the dialog is confirmed, not
                        // when it opens, so the position must still be valid then.
                        new CircleDialog.Builder()
                                .setTitle("提示")
                                .setWidth(0.7f)
                                .setText("是否删除-" + mAdapter.getData().get(position).productName)
                                .setPositive("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        requestDelProduct(mAdapter.getData().get(position));
                                    }
                                })
                                .setNegative("取消", null)
                                .show(getSupportFragmentManager());
                    } else {
                        // Any other registered child that is not a ConstraintLayout opens an
                        // editor. productType "2" goes to the card/package editor and any other
                        // value goes to the plain product editor.
                        if (mAdapter.getData().get(position).productType.equals("2")) {
                            jumpProductCardDetail(mAdapter.getData().get(position));
                        } else {
                            jumpProductDetail(mAdapter.getData().get(position));
                        }
                    }
                }
            }
        });

        initRefreshLayout();
        requestGetProductList();
    }

    /**
     * Both options pass a null product, which the editor screens get as an empty "detail" extra
     * meaning a new entry.
     */
    private void showRightWindow() {
        new UIActionSheet.Builder(this)
                .addOption("添加-实物商品", Color.parseColor("#333333"), new UIActionSheet.OnOptionClickListener() {
                    @Override
                    public void onOptionClickListener() {
                        jumpProductDetail(null);
                    }
                })
                .addOption("添加-会员卡/套餐", Color.parseColor("#333333"), new UIActionSheet.OnOptionClickListener() {
                    @Override
                    public void onOptionClickListener() {
                        jumpProductCardDetail(null);
                    }
                })
                .create()
                .show();

    }


    /**
     * Deletes by the bean's id. Only retCode "200" triggers a reload from page 1, and the empty
     * onFailure leaves the list as it was.
     */
    private void requestDelProduct(GoodBean bean) {
        Map<String, String> params = new HashMap<>();
        params.put("productId", bean.id);
        NetTools.shared().post(this, "placeShop.removeProduct", params, null, true, new FastResponseHandler() {
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onSuccess(int code, JSONObject data) {
                if (data.getString("retCode").equals("200")) {
                    onRefresh();
                }
            }
        });

    }

    private void requestGetProductList() {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", pageSize + "");
        NetTools.shared().post(this, "placeShop.getProductList", params, null, true, new FastResponseHandler() {
            @Override
            public void onFailure(int code, String msg) {
                endRefresh();
                // pageIndex moves only on success, so a retry asks for the failed page again. A
                // failed first page leaves pageIndex at 1, so a retry requests page 1 again.
                if (pageIndex > 1) {
                    mAdapter.loadMoreFail();
                }

            }

            @Override
            public void onSuccess(int code, JSONObject data) {
                // A page counts only when retCode is "200" and retData is present, and retData is
                // parsed as a JSON array of GoodBean.
                if (data.getString("retCode").equals("200") && data.containsKey("retData")) {
                    List<GoodBean> goodBeans = (List<GoodBean>) JSON.parseArray(data.getString("retData"), GoodBean.class);
                    // Page 1 comes from onCreate or a refresh, so it ends the refresh spinner and
                    // replaces the rows. Any later page is appended.
                    if (pageIndex == 1) {
                        endRefresh();
                        mAdapter.setNewData(goodBeans);
                    } else {
                        mAdapter.addData(goodBeans);
                    }
                    // A page shorter than pageSize marks the end. With pageSize 20, a reply of 13
                    // items stops load-more, while a full reply of 20 allows another request,
                    // which may come back empty and end it.
                    if (goodBeans.size() < pageSize) {
                        mAdapter.loadMoreEnd();
                    } else {
                        // loadMoreComplete is called only for page 2 onward, since only those come
                        // from a load-more request.
                        if (pageIndex > 1)
                            mAdapter.loadMoreComplete();
                    }
                    pageIndex++;
                    // This alert is shown after every non-empty page while the app-wide
                    // need_brand_bind_pay flag is set.
                    if (MyApplication.app.need_brand_bind_pay && goodBeans.size() > 0) {
                        showAlert("未绑定收款账户", "活动已下架，需绑定【微信商户支付后台】进行收款，请关注橙子学堂官方公众号，在【底部菜单-提现认证】完成绑定！", "我已知晓");
                    }
                } else {
                    // A refused page ends the refresh and offers a load-more retry, as a failure does.
                    onFailure(0, "");
                }
            }
        });
    }

    @Override
    protected void onRefresh() {
        // Resetting to 1 makes the next reply replace the list rather than append to it.
        pageIndex = 1;
        requestGetProductList();
    }

    private void jumpProductWeb(GoodBean detail) {
        Intent intent = new Intent(this, WebViewActivity.class);
        // The preview gets the product's preview, share and image URLs plus a fixed share text.
        intent.putExtra("url", detail.previewUrl);
        intent.putExtra("title", detail.title);
        intent.putExtra("shareUrl", detail.shareUrl);
        intent.putExtra("content", "点击链接，立即下单");
        intent.putExtra("thumbUrl", detail.imageUrl);
        pushNext(intent);
    }


    private void jumpProductPoster(GoodBean detail) {
        Intent intent = new Intent(this, QuicklyGoodPosterActivity.class);
        intent.putExtra("detail", detail);
        // Every screen launched for a result uses request code 10.
        pushNextWithResult(intent, 10);
    }

    private void jumpProductDetail(GoodBean detail) {
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("detail", detail);
        pushNextWithResult(intent, 10);
    }

    private void jumpProductCardDetail(GoodBean detail) {
        Intent intent = new Intent(this, ProductCardDetailActivity.class);
        intent.putExtra("detail", detail);
        pushNextWithResult(intent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so a RESULT_OK from any of these screens reloads the list.
        if (resultCode == RESULT_OK) {
            onRefresh();
        }
    }
}
