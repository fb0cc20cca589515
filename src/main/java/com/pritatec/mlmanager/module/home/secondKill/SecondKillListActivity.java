/*
 * Lists seckill activities page by page from the "place.activeSeckillProductList" call and routes
 * each row's buttons to order, poster, web preview, detail or delete screens.
 * requestGetProductList reads the shared pageIndex, keyword and status fields; onRefresh resets
 * pageIndex to 1, and each successful load advances it. The filter screen's result writes keyword
 * and status back before a refresh. Any RESULT_OK from a screen opened for a result reloads the
 * list from the first page. A delete that returns retCode "200" does the same.
 */
package com.pritatec.mlmanager.module.home.secondKill;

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
 * The screen reuses the product list layout. The add button and row clicks into the detail screen
 * are gated on the "module_seckill" module being open.
 */
public class SecondKillListActivity extends BaseActivity {

    /**
     * Next page to request. It is reset to 1 by onRefresh and incremented after each successful
     * load.
     */
    private RecyclerView mRecyclerView;
    private SecondKillListAdapter mAdapter;
    private int pageIndex = 1;
    /**
     * Page size sent to the server. A page with fewer rows than this is taken as the last one.
     */
    private int pageSize = 20;
    /**
     * Filter values sent with every list request. They are replaced only by a RESULT_OK reply to
     * request 999 from the filter screen.
     */
    private String keyword = "";
    private String status = "";
    /**
     * Share popup. It is built on first use and reused afterwards.
     */
    private EasyPopup shareWindow;

    /**
     * The swipe menu that was last expanded by a tap, so that a later tap on another row control
     * can close it first.
     */
    SwipeMenuLayout rightEditLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        initTitleAndRightText("秒杀活动","筛选");
        findViewById(R.id.add_new).setVisibility(View.VISIBLE);
        findViewById(R.id.add_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(MyApplication.isOpenModule("module_seckill")){
                    // Opens the detail screen with a null "detail" extra. Row clicks pass the
                    // row's bean instead.
                    jumpProductDetail(null);
                } else {
                    MyApplication.app.showModuleVipMsg("秒杀活动","module_seckill");
                }

            }
        });
        mRecyclerView = findViewById(R.id.choose_place_recycler);
        //设置布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        //创建适配器，并且设置
        mAdapter = new SecondKillListAdapter(this);
        // Binding the adapter to the RecyclerView before setting the load-more listener lets that
        // listener receive the same view.
        mAdapter.bindToRecyclerView(mRecyclerView);

        //加载更多监听
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more reuses the current pageIndex, which already points past the last page
                // loaded.
                requestGetProductList();
            }
        }, mRecyclerView);
        //条目点击监听
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId() == R.id.menulayout){
                    // The tapped menu area sits directly inside a SwipeMenuLayout, so its parent
                    // is cast to reach the swipe control. It expands only when closed and is
                    // remembered for closing later.
                    SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) view.getParent();
                    if(!swipeMenuLayout.isExpand){
                        rightEditLayout = swipeMenuLayout;
                        swipeMenuLayout.smoothExpand();
                    }

                } else {
                    //判断是否存在编辑框，关闭
                    if(rightEditLayout != null){
                        rightEditLayout.smoothClose();
                    }

                    // Clicks on tv_action_0, tv_action_1, tv_action_2 and btn_del get their own
                    // branches below. Any other registered child, such as btn_edit, falls through
                    // to the detail screen.
                    ActivityBean act = mAdapter.getData().get(position);
                    if(view.getId() == R.id.tv_action_0){
                        jumpProductOrder(mAdapter.getData().get(position));
                    } else if(view.getId() == R.id.tv_action_1){
                        // With the MP flag on, this opens the poster maker. Otherwise it opens the
                        // preview page in a web view, carrying share data and a fixed share text.
                        if(MyApplication.isOpenMP()) {
                            jumpProductPoster(act);
                        } else {
                            jumpWebUrl(act.previewUrl,act.productName,act.shareUrl,"抢先一步,秒杀优惠不可错过",act.imageUrl);
                        }

                    } else if(view.getId() == R.id.tv_action_2){
                        Intent intent = new Intent(SecondKillListActivity.this, PosterListActivity.class);
                        intent.putExtra("activity",act);
                        pushNext(intent);
                    } else if(view.getId() == R.id.btn_del){
                        new CircleDialog.Builder()
                                .setTitle("提示")
                                .setWidth(0.7f)
                                .setText("是否删除-" + mAdapter.getData().get(position).productName)
                                .setPositive("确定",new View.OnClickListener(){
                                    @Override
                                    public void onClick(View view) {
                                        // The row is looked up again when the dialog is confirmed,
                                        // by the position captured when the dialog was opened.
                                        requestDelProduct(mAdapter.getData().get(position));
                                    }
                                })
                                .setNegative("取消", null)
                                .show(getSupportFragmentManager());
                    } else {
                        if(MyApplication.isOpenModule("module_seckill")){
                            jumpProductDetail(mAdapter.getData().get(position));
                        } else {
                            MyApplication.app.showModuleVipMsg("秒杀活动","module_seckill");

                        }

                    }
                }

            }
        });
        initRefreshLayout();
        requestGetProductList();
    }

    private void requestDelProduct(final ActivityBean mActivityBean){

        Map<String, String> params = new HashMap<>();
        params.put("productId", mActivityBean.id);

        // On success the whole list is reloaded from page 1. It is not patched in place, so paging
        // stays consistent with the server.
        NetTools.shared().post(this,"place.activeSeckillProductRemove", params, null,true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                String status = response.getString("retCode");
                if(status.equals("200")){
                    onRefresh();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }
        });
    }


    private void requestGetProductList(){

        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", ""+pageIndex);
        params.put("pageSize", ""+pageSize);
        params.put("keyword", keyword);
        params.put("status", status);
        NetTools.shared().post(this,"place.activeSeckillProductList", params, null,true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The refresh indicator is stopped on every reply, whether or not it holds data.
                endRefresh();
                String status = response.getString("retCode");
                // A reply without retCode "200" or without retData changes nothing, including
                // pageIndex.
                if(status.equals("200") && response.containsKey("retData")){

                    List<ActivityBean> list = JSON.parseArray(response.getString("retData"),ActivityBean.class);
                    // Page 1 replaces the adapter data. For example, after a filter or delete the
                    // old rows are dropped. Later pages are appended.
                    if(pageIndex == 1){
                        mAdapter.setNewData(list);

                    }
                    else {
                        mAdapter.addData(list);
                    }
                    // For example, with pageSize 20, a reply of 7 rows ends paging. A full 20 on
                    // page 2 re-arms load-more. A full page 1 makes no load-more call.
                    if(list.size()<pageSize){
                        mAdapter.loadMoreEnd();
                    }
                    else {
                        if(pageIndex > 1){
                            mAdapter.loadMoreComplete();
                        }
                    }
                    pageIndex ++;

                    // The bind-payment alert is shown after any non-empty page while the app flag
                    // need_brand_bind_pay is set.
                    if(MyApplication.app.need_brand_bind_pay && list.size()>0){
                        showAlert("未绑定收款账户","活动已下架，需绑定【微信商户支付后台】进行收款，请关注星橙课堂官方公众号，在【底部菜单-提现认证】完成绑定！","我已知晓");
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                endRefresh();
                // Only later pages report a load-more failure to the adapter. A failed first page
                // just stops the refresh.
                if(pageIndex>1){
                    mAdapter.loadMoreFail();
                    pageIndex-- ;
                }
            }
        });
    }

    @Override
    protected void onRefresh() {
        // Restarting at page 1 makes the next reply replace the rows instead of appending them.
        pageIndex = 1;
        requestGetProductList();
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        Intent intent = new Intent(this,MallProductFilterActivity.class);
        intent.putExtra("KEY_KEYWORD",keyword);
        intent.putExtra("KEY_STATUS",status);
        // The current keyword and status go to the filter screen so it can show them. Request code
        // 999 marks the reply that carries new filter values.
        pushNextWithResult(intent,999);
    }

    void jumpWebUrl(String url, String title, String shareUrl, String content,String thumbUrl){
        // An empty or missing URL opens nothing. Each optional extra is added only when non-empty,
        // so the web view sees it as absent otherwise.
        if ( url == null || url.isEmpty()) {
            return;
        }
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url",url);
        if (!StringUtil.isEmpty(title)) {
            intent.putExtra("title",title);
        }
        if (!StringUtil.isEmpty(shareUrl)) {
            intent.putExtra("shareUrl", shareUrl);
        }

        if (!StringUtil.isEmpty(content)) {
            intent.putExtra("content", content);
        }
        if (!StringUtil.isEmpty(thumbUrl)) {
            intent.putExtra("thumbUrl", thumbUrl);
        }
        pushNext(intent);
    }

    private void jumpProductOrder(ActivityBean mActivityBean){

        Intent intent = new Intent(this,SecondKillOrderListActivity.class);
        intent.putExtra("data",mActivityBean);
        // Request code 10 is not checked in onActivityResult. Any RESULT_OK reply from this screen
        // only triggers a reload.
        pushNextWithResult(intent,10);

    }

    private void jumpProductPoster(ActivityBean mActivityBean){

        Intent intent = new Intent(this,QuicklyPosterActivity.class);
        intent.putExtra("activity",mActivityBean);
        pushNextWithResult(intent,10);

    }

    private void jumpProductPreView(ActivityBean mActivityBean){

        Intent intent = new Intent(this,WebViewActivity.class);
        intent.putExtra("title",mActivityBean.productName);
        intent.putExtra("url",mActivityBean.previewUrl);
        pushNext(intent);

    }

    private void jumpProductShare(ActivityBean mActivityBean){
        showShareWindow(mActivityBean);
    }

    private void jumpProductDetail(ActivityBean activityBean){
        Intent intent = new Intent(this,SecondKillDetailActivity.class);
        intent.putExtra("detail",activityBean);
        pushNextWithResult(intent,10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every RESULT_OK reloads the list. The filter values are replaced only for request 999
        // with data present.
        if (resultCode == RESULT_OK) {
            if (requestCode == 999 && data != null) {
                keyword = data.getStringExtra("KEY_KEYWORD");
                status = data.getStringExtra("KEY_STATUS");
            }
            onRefresh();
        }
    }

    /**
     * isFriend true shares to a friend chat and false to the moments feed, matching the btn_friend
     * and btn_pyq buttons. The share uses the bean's name, image and share URL with a fixed
     * description.
     */
    void testWx(Boolean isFriend, ActivityBean bean) {
        String title = bean.productName;
        String descript = "抢先一步,秒杀优惠不可错过";
        String shareUrl = bean.shareUrl;
        int smallDrawable = R.drawable.activity_small_secondkill;
        WXShareUtil.share(isFriend, title, descript, bean.imageUrl, shareUrl);

    }

    private void showShareWindow(final ActivityBean data) {
        if(shareWindow == null){
            // The popup dims the window behind it to half-opacity black and uses the layout_share
            // content.
            shareWindow = EasyPopup.create()
                    .setDimColor(Color.BLACK)
                    .setDimValue(0.5f)
                    .setBackgroundDimEnable(true)
                    .setContentView(SecondKillListActivity.this, R.layout.layout_share)
                    .apply();
            shareWindow.findViewById(R.id.btn_friend).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        testWx(true, data);
                        shareWindow.dismiss();
                    } catch (Exception e) {

                    }
                }
            });
            shareWindow.findViewById(R.id.btn_pyq).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        testWx(false, data);
                        shareWindow.dismiss();
                    } catch (Exception e) {

                    }
                }
            });
        }
        // The popup is anchored to the bottom of the window's decor view, so it shows over the
        // whole screen.
        shareWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    }
}
