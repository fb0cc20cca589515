/*
 * Shows a paged list of presale activities from one of two server methods, picked by the
 * isUserSelf intent flag; that flag also hides the add button, stops swipe menus and blocks edits
 * and deletes with a message. requestGetProductList sends pageIndex, keyword and status, and it
 * advances pageIndex after each successful page. onRefresh resets pageIndex to 1. onActivityResult
 * calls it after any OK result, whether from the filter, detail or poster screen. Taps on a row's
 * child views lead to the order list, statistics, the share sheet, the sign view, a delete
 * confirmation or the detail screen.
 */
package com.pritatec.mlmanager.module.home.presale;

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
import com.pritatec.mlmanager.customview.PresaleSignView;
import com.pritatec.mlmanager.customview.SwipeMenuLayout;
import com.pritatec.mlmanager.customview.easypopu.EasyPopup;
import com.pritatec.mlmanager.module.WebViewActivity;
import com.pritatec.mlmanager.module.home.poster.PosterListActivity;
import com.pritatec.mlmanager.module.home.presale.adapter.PresaleListAdapter;
import com.pritatec.mlmanager.module.superShop.product.MallProductFilterActivity;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.UIActionSheet;
import com.pritatec.mlmanager.utils.WXShareUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
* 预售列表
*/
public class PresaleListActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private PresaleListAdapter mAdapter;
    /**
     * Next page to request, starting at 1. Page 1 replaces the adapter data and later pages are
     * appended.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Filter values sent with every list request. They are empty until the filter screen returns
     * with request code 999.
     */
    private String keyword = "";
    private String status = "";
    private EasyPopup shareWindow;
    /**
     * Swipe row that was last expanded by a tap, kept so that a tap on any other child view can
     * close it first.
     */
    SwipeMenuLayout rightEditLayout;
    boolean isUserSelf = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        // Defaults to false, the management view with the add button and swipe menus.
        isUserSelf = getIntent().getBooleanExtra("isUserSelf",false);
        initTitleAndRightText(isUserSelf?"预售任务":"预售","筛选");
        findViewById(R.id.add_new).setVisibility(isUserSelf?View.GONE:View.VISIBLE);
        findViewById(R.id.add_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The module check runs before the permission check. On success the detail screen
                // opens with a null item.
                if (!MyApplication.isOpenModule("module_presale")) {
                    MyApplication.app.showModuleVipMsg("预售", "module_presale");
                    return;
                }
                if (MyApplication.placeHasPower("presale_edit")) {
                    jumpProductDetail(null);
                }else {
                    showMsg("无预售编辑权限");
                }
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.choose_place_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PresaleListAdapter(this);
        mAdapter.bindToRecyclerView(mRecyclerView);
        // Load-more uses the current pageIndex, which already names the next page because each
        // successful load increments it.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestGetProductList();
            }
        },mRecyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast needs menulayout to be a direct child of a SwipeMenuLayout. An already
                // expanded row is left as it is.
                if (view.getId() == R.id.menulayout) {
                    if (isUserSelf) return;
                    SwipeMenuLayout menuLayout = (SwipeMenuLayout) view.getParent();
                    if (!menuLayout.isExpand) {
                        rightEditLayout = menuLayout;
                        menuLayout.smoothExpand();
                    }
                }else {
                    if (rightEditLayout != null) {
                        rightEditLayout.smoothClose();
                    }
                    // The row's bean is read once here for the statistics, share and sign actions.
                    // The other actions look the position up again.
                    final ActivityBean data = mAdapter.getData().get(position);
                    if (view.getId() == R.id.tv_action_0) {
                        jumpProductOrder(mAdapter.getData().get(position));
                    }else if (view.getId() == R.id.tv_action_1) {
                        Intent pageIntent = new Intent(PresaleListActivity.this, PresaleStasticsActivity.class);
                        pageIntent.putExtra("data",data);
                        pageIntent.putExtra("isUserSelf",isUserSelf);
                        pushNext(pageIntent);
                    }else if (view.getId() == R.id.tv_action_2) {
                        // Sharing is allowed in the self view or for a super account. Any other
                        // user gets a message pointing to the personal center.
                        if (!isUserSelf && !MyApplication.isSuper()){
                            showMsg("请至个人中心-预售功能分享");
                            return;
                        }
                        showRightSelectWindow(data);
                    }else if (view.getId() == R.id.tv_action_3) {
                        PresaleSignView.shared().setData(PresaleListActivity.this,data);
                    }else if (view.getId() == R.id.btn_del) {
                        if (isUserSelf) {
                            showMsg("请至预售功能编辑");
                            return;
                        }
                        if (!MyApplication.placeHasPower("presale_edit")) {
                            showMsg("无预售编辑权限");
                            return;
                        }
                        // The positive button reads the row at this position when it is clicked
                        // and passes it to requestDelProduct.
                        new CircleDialog.Builder()
                                .setTitle("提示")
                                .setWidth(0.7f)
                                .setText("是否删除-" + mAdapter.getData().get(position).productName)
                                .setPositive("确定",new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        requestDelProduct(mAdapter.getData().get(position));
                                    }
                                })
                                .setNegative("取消", null)
                                .show(getSupportFragmentManager());
                    }else{
                        // Any other child view, none of the ids above, opens the detail screen
                        // behind the same module, self-view and permission checks as the add
                        // button.
                        if (!MyApplication.isOpenModule("module_presale")) {
                            MyApplication.app.showModuleVipMsg("预售", "module_presale");
                            return;
                        }
                        if (isUserSelf) {
                            showMsg("请至预售功能编辑");
                            return;
                        }
                        if (MyApplication.placeHasPower("presale_edit")) {
                            jumpProductDetail(mAdapter.getData().get(position));
                        }else {
                            showMsg("无预售编辑权限");
                        }
                    }
                }
            }
        });
        initRefreshLayout();
        // The first load runs with pageIndex 1, so it replaces any adapter data.
        requestGetProductList();
    }

    /**
     * Action sheet with two options. Share goes to the mini program link when isOpenMP is true.
     * Otherwise it opens a web view with the preview URL, the product name as title and "name +
     * suffix" as share text.
     */
    private void showRightSelectWindow(final ActivityBean data) {
        new UIActionSheet.Builder(this)
                .addOption("分享活动", Color.parseColor("#333333"), new UIActionSheet.OnOptionClickListener() {
                    @Override
                    public void onOptionClickListener() {
                        if (MyApplication.isOpenMP()) {
                            WXShareUtil.jumpToMiniProgram(data.mpShareUrl);
                        }else {
                            jumpWebUrl(data.previewUrl,data.productName,data.shareUrl,data.productName + ",快来参加吧",data.imageUrl);
                        }
                    }
                })
                .addOption("生成海报", Color.parseColor("#333333"), new UIActionSheet.OnOptionClickListener() {
                    @Override
                    public void onOptionClickListener() {
                        jumpProductPoster(data);
                    }
                })
                .create().show();
    }

    /**
     * Posts the activity id for removal. Only a retCode of "200" reloads the list from page 1, and
     * any other outcome leaves the list as it is.
     */
    private void requestDelProduct(final ActivityBean activityBean) {
        Map map = new HashMap();
        map.put("productId",activityBean.id);
        NetTools.shared().post(this, "place.activePresaleProductRemove", map, null, true, new FastResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                if (jsonObject.getString("retCode").equals("200")) {
                    onRefresh();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    private void requestGetProductList() {
        Map map = new HashMap();
        map.put("pageIndex",""+pageIndex);
        map.put("pageSize",""+pageSize);
        map.put("keyword",keyword);
        map.put("status",status);
        // The self view reads the personal presale list and the management view reads the place's
        // list. Both take the same paging and filter parameters.
        String method = isUserSelf ? "brandPersonal.getPresaleList" : "place.activePresaleProductList";
        NetTools.shared().post(this, method, map, null, true, new FastResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {

                // Called before the retCode check, so it also runs when the server rejects the
                // request.
                endRefresh();
                if (jsonObject.getString("retCode").equals("200")) {
                    if (jsonObject.containsKey("retData")) {
                        List<ActivityBean> datas = JSON.parseArray(jsonObject.getString("retData"),ActivityBean.class);
                        // Page 1 comes from the first load, a refresh or a filter change, and it
                        // replaces the rows. Later pages are appended.
                        if (pageIndex == 1) {
                            mAdapter.setNewData(datas);
                        }else {
                            mAdapter.addData(datas);
                        }
                        // With pageSize 20, a page of 13 rows ends load-more, while a full page of
                        // 20 completes it on page 2 and beyond. A full first page needs neither
                        // call.
                        if (datas.size() < pageSize) {
                            mAdapter.loadMoreEnd();
                        }else if (pageIndex > 1){
                            mAdapter.loadMoreComplete();
                        }
                        // Reached only for retCode "200" with retData present, so after the first
                        // load the next request asks for page 2.
                        pageIndex++;

                        // The alert appears after every successful page that has rows, for as long
                        // as the application flag stays set.
                        if (MyApplication.app.need_brand_bind_pay && datas.size()>0) {
                            showAlert("未绑定收款账户","活动已下架，需绑定【微信商户支付后台】进行收款，请关注示例平台官方公众号，在【底部菜单-提现认证】完成绑定！","我已知晓");
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                endRefresh();
                // A failed load-more leaves pageIndex on the failed page, which it still names
                // because it advances only on success, so the retry requests that page again.
                if (pageIndex >1) {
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
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        // The filter screen receives the current values, and its result is matched on request code
        // 999 in onActivityResult.
        Intent intent = new Intent(this,MallProductFilterActivity.class);
        intent.putExtra("KEY_KEYWORD",keyword);
        intent.putExtra("KEY_STATUS",status);
        pushNextWithResult(intent,999);
    }

    /**
     * Does nothing for a null or empty URL. Each optional extra is added only when its value is
     * non-empty according to StringUtil.
     */
    void jumpWebUrl(String url,String title,String shareUrl,String shareContent,String shareImg) {
        if (url !=null && !url.isEmpty()) {

            Intent pageIntent = new Intent(this, WebViewActivity.class);
            pageIntent.putExtra("url",url);
            if (!StringUtil.isEmpty(title)) {
                pageIntent.putExtra("title",title);
            }
            if (!StringUtil.isEmpty(shareUrl)) {
                pageIntent.putExtra("shareUrl",shareUrl);
            }
            if (!StringUtil.isEmpty(shareContent)) {
                pageIntent.putExtra("content",shareContent);
            }
            if (!StringUtil.isEmpty(shareImg)) {
                pageIntent.putExtra("thumbUrl",shareImg);
            }
            pushNext(pageIntent);
        }
    }

    private void jumpProductOrder(ActivityBean item) {
        Intent intent = new Intent(this,PresaleOrderListActivity.class);
        intent.putExtra("data",item);
        intent.putExtra("isUserSelf",isUserSelf);
        pushNext(intent);
    }

    private void jumpProductPoster(ActivityBean item) {
        Intent intent = new Intent(this,PosterListActivity.class);
        intent.putExtra("activity",item);
        // Request code 10 is shared with the detail screen. onActivityResult does not tell the two
        // apart and refreshes on any OK result.
        pushNextWithResult(intent,10);
    }

    /**
     * Opens the web view with the item's preview URL, using the product name as title.
     */
    private void jumpProductPreView(ActivityBean item) {
        Intent intent = new Intent(this,WebViewActivity.class);
        intent.putExtra("title",item.productName);
        intent.putExtra("url",item.previewUrl);
        pushNext(intent);
    }

    private void jumpProductShare(ActivityBean item) {
        showShareWindow(item);
    }

    private void jumpProductDetail(ActivityBean item) {
        Intent intent = new Intent(this,PresaleDetailActivity.class);
        intent.putExtra("detail",item);
        pushNextWithResult(intent,10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result reloads from page 1. Only code 999 with result data replaces keyword and
        // status first.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 999 && data != null) {
                keyword = data.getStringExtra("KEY_KEYWORD");
                status = data.getStringExtra("KEY_STATUS");
            }
            onRefresh();
        }
    }

    void testWx(Boolean isFriend,ActivityBean item) {
        // isFriend is true from the friend button and false from the btn_pyq button. Title, image
        // and link come from the item, with fixed share text.
        WXShareUtil.share(isFriend,item.productName,"抢先一步,秒杀优惠不可错过", item.imageUrl,item.shareUrl);
    }

    private void showShareWindow(final ActivityBean item) {
        // The popup and its button listeners are built on the first call only. Later calls just
        // show it again at the bottom of the decor view.
        if (shareWindow == null) {
            shareWindow = EasyPopup.create().setDimColor(Color.BLACK).setDimValue(0.5f)
                    .setBackgroundDimEnable(true)
                    .setContentView(this, R.layout.layout_share)
                    .apply();
            shareWindow.findViewById(R.id.btn_friend).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If testWx throws, dismiss is skipped, so the popup stays open and the
                    // exception is dropped.
                    try {
                        testWx(true,item);
                        shareWindow.dismiss();
                    }catch (Exception e) {

                    }
                }
            });
            shareWindow.findViewById(R.id.btn_pyq).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        testWx(false,item);
                        shareWindow.dismiss();
                    }catch (Exception e) {

                    }
                }
            });
        }
        shareWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
