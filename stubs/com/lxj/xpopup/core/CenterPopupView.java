// Stand-in for XPopup's core.CenterPopupView (library not served): a popup whose content sits in the middle of the
// screen, at most 85% of the screen wide unless the builder gives a maxWidth. Content laid out match_parent wide takes
// that whole width, as in the library; other content wraps.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CenterPopupView extends BasePopupView {
    protected FrameLayout centerPopupContainer;
    /** Root of the inflated getImplLayoutId(). */
    protected View contentView;

    public CenterPopupView(Context context) {
        super(context);
        centerPopupContainer = (FrameLayout) contentLayout();
    }

    @Override
    protected int getMaxWidth() {
        int max = super.getMaxWidth();
        return max > 0 ? max : (int) (getResources().getDisplayMetrics().widthPixels * 0.85f);
    }

    @Override
    FrameLayout.LayoutParams contentLayoutParams() {
        View impl = contentLayout().getChildAt(0);
        boolean fill = impl != null && impl.getLayoutParams() != null
                && impl.getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT;
        return new FrameLayout.LayoutParams(fill ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    void onContentReady(View implView) {
        contentView = implView;
        contentLayout().setLayoutParams(contentLayoutParams());
    }
}
