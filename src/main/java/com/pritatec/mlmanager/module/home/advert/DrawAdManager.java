/*
 * Loads native express ads in batches and shows one at a time in a given container. refreshAd is
 * the entry point. When ads are enabled app-wide, it throttles repeat calls, then either shows the
 * next cached ad or asks for a new batch; the batch's load and close callbacks also go through
 * showAd. showAd destroys the previous view, puts the first cached ad into the container and
 * removes it from the list, so mAdList and nativeExpressADView are the state the two methods
 * share. When ads are disabled, refreshAd tears down the current view and hides the container.
 * destroy releases only the view on display.
 */
package com.pritatec.mlmanager.module.home.advert;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ObjectUtils;
import com.pritatec.mlmanager.base.MyApplication;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * 原生模板广告
 *
 */
public class DrawAdManager {

    /**
     * Time of the last refresh that got past the throttle, in milliseconds. It starts at 0, so the
     * first call is never held back.
     */
    private long lastRefreshTime = 0;
    /**
     * The throttle applies only while this is false. It becomes false when a batch loads, and true
     * again when the last ad is closed or ads are disabled.
     */
    private boolean isClose = true;
    /**
     * Ads loaded but not yet shown. showAd removes each one as it is displayed.
     */
    private List<NativeExpressADView> mAdList;
    private NativeExpressAD mNativeExpressAD;
    /**
     * The ad view currently placed in the container. It is destroyed whenever it is replaced.
     */
    private NativeExpressADView nativeExpressADView;


    public void refreshAd(final Activity activity, final ViewGroup flAdContainer, String posId) {
        if (MyApplication.isShowAD()){
            // 广告展示中时，30秒内不重复刷新
            if ((System.currentTimeMillis() - lastRefreshTime < 30 * 1000) && !isClose) {
                return;
            }

            // The timestamp is also taken when a cached ad is shown next. For example, a call 10 s
            // after this one returns at once while an ad is on show, but a call 31 s later goes
            // through.
            lastRefreshTime = System.currentTimeMillis();

            // Ads still cached are used first, so a new request is made only when the batch is
            // used up.
            if (ObjectUtils.isNotEmpty(mAdList)) {
                showAd(mAdList, flAdContainer);
                return;
            }

            // A new loader and listener are built for each batch. The listener keeps this call's
            // flAdContainer, so ads shown after later closes go into that container.
            mNativeExpressAD = new NativeExpressAD(activity, new ADSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT), posId, new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onNoAD(AdError adError) {
                }

                @Override
                public void onADLoaded(List<NativeExpressADView> list) {
                    // From now on the 30-second throttle applies.
                    isClose = false;
                    mAdList = list;
                    showAd(mAdList, flAdContainer);
                }

                @Override
                public void onRenderFail(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                }

                @Override
                public void onADExposure(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onADClicked(NativeExpressADView nativeExpressADView) {
                }

                @Override
                public void onADClosed(NativeExpressADView nativeExpressADView) {
                    // When the last cached ad is closed, the container is hidden and the next
                    // refresh loads a new batch; showAd then returns at once on the empty list.
                    if (ObjectUtils.isEmpty(mAdList)) {
                        flAdContainer.setVisibility(View.GONE);
                        isClose = true;

                    }
                    showAd(mAdList, flAdContainer);
                }

                @Override
                public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

                }
            });
            // Asks for nine ads in one request; each refresh or close then takes the next one from
            // the list.
            mNativeExpressAD.loadAD(9);
        }else {
            // Clearing the flag also lifts the throttle. The cached list is kept, so a later call
            // with ads enabled shows from it before loading again.
            isClose = true;
            if (nativeExpressADView != null) {
                nativeExpressADView.destroy();
            }
            flAdContainer.setVisibility(View.GONE);
            if (flAdContainer.getChildCount() > 0){
                flAdContainer.removeAllViews();
            }
        }

    }

    private void showAd(List<NativeExpressADView> mAdList, ViewGroup flAdContainer) {
        if (ObjectUtils.isEmpty(mAdList)) {
            return;
        }
        // The ad being replaced is destroyed before the new one is added, so only one ad view
        // lives at a time.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        // Made visible again in case an earlier close, or the disabled branch, hid it.
        if (flAdContainer.getVisibility() != View.VISIBLE) {
            flAdContainer.setVisibility(View.VISIBLE);
        }
        if (flAdContainer.getChildCount() > 0) {
            flAdContainer.removeAllViews();
        }
        nativeExpressADView = mAdList.get(0);
        nativeExpressADView.setNegativeFeedbackListener(new NegativeFeedbackListener() {
            @Override
            public void onComplainSuccess() {

            }
        });
        flAdContainer.addView(nativeExpressADView);
        nativeExpressADView.render();
        // The shown ad is dropped from the cache so it is never shown twice; for example, nine
        // loaded ads give the first display and eight refreshes or closes.
        mAdList.remove(nativeExpressADView);
    }

    /**
     * Releases only the displayed view. Ads still waiting in mAdList are not destroyed here.
     */
    public void destroy() {
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
    }
}
