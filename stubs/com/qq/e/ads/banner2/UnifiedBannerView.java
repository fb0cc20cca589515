// Stand-in for Tencent GDT's com.qq.e.ads.banner2.UnifiedBannerView: an empty FrameLayout; loadAD()
// always answers onNoAD on the main thread.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.NoFill;

public class UnifiedBannerView extends FrameLayout {
    private UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAD() {
        NoFill.post(() -> {
            if (listener != null) {
                listener.onNoAD(NoFill.error());
            }
        });
    }

    /** No banner is shown, so there is nothing to refresh. */
    public void setRefresh(int seconds) {
    }

    public void setNegativeFeedbackListener(NegativeFeedbackListener listener) {
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
