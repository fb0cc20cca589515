/*
 * Shows a banner ad from the qq.e ads library in a caller-supplied container when the app allows
 * ads, and tears it down when it does not. getBanner creates one UnifiedBannerView lazily, reuses
 * it and starts a load on each call. Its listener updates the shared isClose flag and the footer's
 * visibility. destroy releases the view so that a later getBanner call builds a fresh one.
 */
package com.pritatec.mlmanager.module.home.advert;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.pritatec.mlmanager.base.MyApplication;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;

public class BannerAdManager {

    private static final String TAG = "BannerAdManager";

    private UnifiedBannerView mBannerView;

    /**
     * True while no banner has been received or after it was closed. The listener sets it false in
     * onADReceive.
     */
    private boolean isClose = true;


    public void getBanner(Activity activity, String posId, final ViewGroup adContainer, final View footerView) {

        if (MyApplication.isShowAD()){
            // A received banner that is still open is left as is, so repeated calls do not reload
            // it.
            if (!isClose) {
                return;
            }

            // The footer is shown before loading, and onNoAD or onADClosed hides it again.
            if (footerView.getVisibility() != View.VISIBLE){
                footerView.setVisibility(View.VISIBLE);
            }

            // The view and its listener are built only once per instance. Later calls skip to
            // loadAD on the same view.
            if (mBannerView == null) {
                mBannerView = new UnifiedBannerView(activity, posId, new UnifiedBannerADListener() {
                    @Override
                    public void onNoAD(AdError adError) {
                        isClose = true;
                        if (footerView.getVisibility() != View.GONE){
                            footerView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onADReceive() {
                        Log.e(TAG, "-------------onADReceive: 广告加载成功回调");
                        isClose = false;
                    }

                    @Override
                    public void onADExposure() {
                        Log.e(TAG, "-------------onADReceive: 当广告曝光时发起的回调");
                    }

                    @Override
                    public void onADClosed() {
                        isClose = true;
                        footerView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onADClicked() {

                    }

                    @Override
                    public void onADLeftApplication() {

                    }
                });

                // Clearing first leaves the banner as the container's only child.
                adContainer.removeAllViews();
                adContainer.addView(mBannerView);
                mBannerView.setRefresh(30);//广告自动刷新的间隔周期
                mBannerView.setNegativeFeedbackListener(new NegativeFeedbackListener() {
                    @Override
                    public void onComplainSuccess() {
                    }
                });
            }
            mBannerView.loadAD();
        }else {
            // With ads disabled, the view is destroyed and detached, and the field is nulled so
            // that re-enabling ads builds a new one.
            isClose = true;
            if (mBannerView != null){
                mBannerView.destroy();
            }
            if (footerView.getVisibility() != View.GONE){
                footerView.setVisibility(View.GONE);
            }
            if (adContainer.getChildCount() > 0){
                adContainer.removeAllViews();
            }
            mBannerView = null;

        }

    }


    public void destroy() {
        if (mBannerView != null) {
            // The view is detached from whatever parent holds it before it is destroyed.
            if (mBannerView.getParent() != null) {
                ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
            }
            mBannerView.destroy();
            mBannerView = null;

        }
        isClose = true;
    }


}
