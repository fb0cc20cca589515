// Stand-in for Tencent GDT's com.qq.e.ads.splash.SplashAD: never filled; a fetch answers onNoAD.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.comm.util.NoFill;

public class SplashAD {
    private final SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener) {
        this.listener = listener;
    }

    public void fetchFullScreenAdOnly() {
        NoFill.post(() -> listener.onNoAD(NoFill.error()));
    }

    /** Nothing was loaded, so nothing is shown. */
    public void showFullScreenAd(ViewGroup container) {
    }
}
