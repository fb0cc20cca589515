/*
 * Keeps two horizontal scrollers aligned. Whenever this view scrolls, it copies its horizontal
 * offset to the partner view and keeps the partner's vertical offset.
 */
package com.pritatec.mlmanager.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView that moves a partner view to the same x when it scrolls (table title and
 * body). Each side sets the other with setScrollView.
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {

    private View mView;

    public SyncHorizontalScrollView(Context context) {
        super(context);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public View getScrollView() {
        return mView;
    }

    public void setScrollView(View view) {
        mView = view;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // When the two views point at each other, the partner's own callback finds this view
        // already at l and stops there, so the scroll does not bounce back and forth.
        if (mView != null && mView.getScrollX() != l) {
            mView.scrollTo(l, mView.getScrollY());
        }
    }
}
