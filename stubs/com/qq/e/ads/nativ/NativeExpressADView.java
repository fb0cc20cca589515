// Stand-in for Tencent GDT's com.qq.e.ads.nativ.NativeExpressADView: the view of one native ad. None is
// ever made here, since NativeExpressAD never fills.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.listeners.NegativeFeedbackListener;

public class NativeExpressADView extends FrameLayout {

    NativeExpressADView(Context context) {
        super(context);
    }

    public void render() {
    }

    public void setNegativeFeedbackListener(NegativeFeedbackListener listener) {
    }

    public void destroy() {
        removeAllViews();
    }
}
