// Stand-in for XPopup's core.AttachPopupView (library not served): a popup whose content sits just below the builder's
// atView, or just above it when there is no room below (isShowUpToTarget).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AttachPopupView extends BasePopupView {
    protected FrameLayout attachPopupContainer;
    /** True when the content is placed above the target view. */
    public boolean isShowUpToTarget;

    public AttachPopupView(Context context) {
        super(context);
        attachPopupContainer = (FrameLayout) contentLayout();
    }

    @Override
    FrameLayout.LayoutParams contentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View target = popupInfo == null ? null : popupInfo.atView;
        if (target == null) return;
        int[] self = new int[2];
        int[] at = new int[2];
        getLocationOnScreen(self);
        target.getLocationOnScreen(at);
        int atLeft = at[0] - self[0];
        int atTop = at[1] - self[1];
        int w = attachPopupContainer.getMeasuredWidth();
        int h = attachPopupContainer.getMeasuredHeight();
        int height = bottom - top;
        int width = right - left;
        int below = atTop + target.getHeight();
        isShowUpToTarget = below + h > height && atTop - h >= 0;
        int y = isShowUpToTarget ? atTop - h : below;
        int x = Math.max(0, Math.min(atLeft, width - w));
        attachPopupContainer.layout(x, y, x + w, y + h);
    }
}
