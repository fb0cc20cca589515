/*
 * Shows a paged list of invite records fetched from the server in a pull-to-refresh list, and
 * shares an invite link through WXShareUtil from a bottom popup. initView sets up the list and its
 * empty view, then starts the first page request and the share-URL config request. Refresh and
 * load-more both go through requestGetBirthday and share the pageIndex field, which decides
 * whether a result replaces or extends the adapter data. shareUrl starts empty and is filled by
 * the config request; until then, sharing uses a brand value as the link.
 */
package com.pritatec.mlmanager.module.home.brand;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SizeUtils;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.base.ViewBindingActivity;
import com.pritatec.mlmanager.bean.BrandBean;
import com.pritatec.mlmanager.customview.easypopu.EasyPopup;
import com.pritatec.mlmanager.databinding.ActivityBrandShareBinding;
import com.pritatec.mlmanager.module.home.brand.adapter.BrandShareAdater;
import com.pritatec.mlmanager.utils.AppLogUtil;
import com.pritatec.mlmanager.utils.LogUtils;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.WXShareUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandShareActivity extends ViewBindingActivity<ActivityBrandShareBinding> {


    /**
     * Next page to request, starting at 1. A refresh resets it to 1, and it is incremented only
     * after a page comes back with a full 20 rows, so after a short page it still points at that
     * same page.
     */
    private int pageIndex = 1;

    private BrandShareAdater mBrandShareAdater;
    private EasyPopup shareWindow;
    /**
     * Overwritten only when getShareUrlConfig returns a non-empty shareUrl; while it is empty,
     * shareWx uses MyApplication.getBrandValue("shareUrl") instead.
     */
    private String shareUrl = "";

    @Override
    public ActivityBrandShareBinding getViewBinding() {
        return ActivityBrandShareBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        super.initView();
        setWhiteTheme();
        initTitleLayout("推荐好友-得奖励");
        mViewBinding.rvMyInvite.setLayoutManager(new LinearLayoutManager(this));
        mBrandShareAdater = new BrandShareAdater(this);
        // Inflated with a null parent, so layout params set on the root of empty_my_invite are not
        // applied.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_my_invite,null);
        mBrandShareAdater.setEmptyView(emptyView);
        mViewBinding.rvMyInvite.setAdapter(mBrandShareAdater);
        mViewBinding.layoutMyInvite.setRadiusAndShadow(SizeUtils.dp2px(5), QMUIDisplayHelper.dp2px(this, SizeUtils.dp2px(2)), 0.5f);
        // The list request and the config request run independently, and each writes only its own
        // state (the adapter and pageIndex, or shareUrl), so their completion order does not
        // matter.
        requestGetBirthday();
        getShareUrlConfig();
    }


    @Override
    protected void initEvent() {
        super.initEvent();
        mViewBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Starting again from page 1 makes onSuccess call setNewData, which replaces the rows
            // instead of appending them.
            pageIndex = 1;
            requestGetBirthday();
        });
        // Load-more reuses the current pageIndex, which the previous successful full page has
        // already advanced.
        mViewBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> requestGetBirthday());
        mViewBinding.btnShare.setOnClickListener(view -> {
            showShareWindow();
        });
    }

    /**
     * isFriend is true when btn_friend is tapped and false when btn_pyq is tapped.
     */
    void shareWx(boolean isFriend) {
        String url = StringUtil.isNotEmpty(shareUrl)?shareUrl:MyApplication.getBrandValue("shareUrl");
        WXShareUtil.share(isFriend, "这个系统太好用了，忍不住把它推荐给你", "我正在使用「咪哩约课」轻松管理场馆", R.drawable.logo_white, url);
    }

    //显示分享弹窗
    private void showShareWindow() {
        // The popup and its two click listeners are created once, on first use, and the same
        // window is reused on later taps.
        if (shareWindow == null) {
            shareWindow = EasyPopup.create()
                    .setDimColor(Color.BLACK)
                    .setDimValue(0.5f)
                    .setBackgroundDimEnable(true)
                    .setContentView(this, R.layout.layout_share)
                    .apply();
            shareWindow.findViewById(R.id.btn_friend).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If logging or sharing throws, the exception is caught and dismiss is
                    // skipped, so the popup stays open.
                    try {
                        AppLogUtil.insertLog("邀请有礼_分享", "brand_invite_friend_share", false);
                        shareWx(true);
                        shareWindow.dismiss();
                    } catch (Exception ex) {

                    }

                }
            });

            shareWindow.findViewById(R.id.btn_pyq).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        AppLogUtil.insertLog("邀请有礼_分享", "brand_invite_friend_share", false);
                        shareWx(false);
                        shareWindow.dismiss();
                    } catch (Exception ex) {

                    }

                }
            });
        }
        // The popup is anchored to the window's decor view at the bottom with no offset, each time
        // the button is tapped.
        shareWindow.showAtLocation(getWindow().getDecorView(), android.view.Gravity.BOTTOM, 0, 0);
    }


    private void getShareUrlConfig() {
        Map<String, String> param = new HashMap<>();
        param.put("configType", "course_display");
        NetTools.shared().post(BrandShareActivity.this, "brand.getExpshareUrl", param, null, true, new FastResponseHandler() {
            @Override public void onSuccess(int retCode, JSONObject responseData) {
                if (responseData.getString("retCode").equals("200")) {
                    try {
                        JSONObject data = responseData.getJSONObject("retData");
                        String mShareUrl = data.getString("shareUrl");
                        if (StringUtil.isNotEmpty(mShareUrl)) {
                            // An empty or missing shareUrl leaves the field as it was, so the
                            // brand-value fallback remains in effect.
                            shareUrl =  mShareUrl;
                        }
                    } catch (Exception e) {
                        LogUtils.d("app course_display 异常");
                    }
                }
            }

            @Override public void onFailure(int retCode, String responseString) {

            }
        });
    }

    public void requestGetBirthday() {
        Map<String, String> param = new HashMap<>();
        param.put("pageSize", "20");
        param.put("pageIndex", String.valueOf(pageIndex));
        NetTools.shared().post(BrandShareActivity.this, "brand.getExpshareList", param, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int retCode, JSONObject responseData) {
                // Responses that arrive after the activity has started finishing are ignored, so
                // no views are touched.
                if (isFinishing()){
                    return;
                }
                // Both calls are made because the same handler serves pull-to-refresh and
                // load-more, and only one of them is in progress.
                mViewBinding.refreshLayout.finishRefresh();
                mViewBinding.refreshLayout.finishLoadMore();
                String code = responseData.getString("retCode");
                if (code.equals("200")) {
                    List<BrandBean> list = JSONObject.parseArray(
                            responseData.getString("retData"), BrandBean.class);
                    // For example, with pageIndex 1 the first 20 rows replace the list; pageIndex
                    // then becomes 2, and the next load-more appends rows 21 to 40.
                    if (pageIndex == 1){
                        mBrandShareAdater.setNewData(list);
                    }else{
                        mBrandShareAdater.addData(list);
                    }
                    // A page shorter than 20, for example 7 rows, marks the list as having no more
                    // data and leaves pageIndex unchanged. A full page of 20 moves it to the next
                    // page.
                    if (list.size() < 20) {
                        mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        pageIndex++;
                    }
                }
            }

            @Override
            public void onFailure(int retCode, String responseString) {
                // On failure only the spinners stop; pageIndex is unchanged, so the next attempt
                // requests the same page.
                mViewBinding.refreshLayout.finishRefresh();
                mViewBinding.refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Any animation running on the share button is stopped before the base class tears down
        // the activity.
        mViewBinding.btnShare.clearAnimation();
        super.onDestroy();
    }



}
