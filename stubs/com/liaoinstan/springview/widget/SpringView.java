// Stand-in for SpringView's widget.SpringView (library not served): a FrameLayout around one content child. Pulling
// the content down while it is at its top shows the header; releasing past the header's height refreshes
// (OnFreshListener.onRefresh) until onFinishFreshAndLoad(). callFresh() starts a refresh from code.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.liaoinstan.springview.container.BaseHeader;

public class SpringView extends FrameLayout {

    public interface OnFreshListener {
        void onRefresh();

        /**
         * This is never called in this stub, which has no footer, while SpringView calls it when a
         * footer is pulled up past its limit.
         */
        void onLoadmore();
    }

    private OnFreshListener listener;
    private BaseHeader header;
    private View headerView;
    private View contentView;
    private final int touchSlop;
    private float downY;
    private boolean dragging;
    private boolean refreshing;
    private boolean pastLimit;
    private int pull;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpringView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (contentView == null && getChildCount() > 0) contentView = getChildAt(0);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (contentView == null && child != headerView) contentView = child;
    }

    public void setHeader(BaseHeader header) {
        if (headerView != null) removeView(headerView);
        this.header = header;
        headerView = null;
        if (header != null) {
            headerView = header.getView(LayoutInflater.from(getContext()), this);
            addView(headerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    /** Shows the header and refreshes as if the user had pulled. */
    public void callFresh() {
        if (refreshing) return;
        refreshing = true;
        pastLimit = false;
        if (header != null && headerView != null) header.onRefreshStart(headerView);
        setPull(headerHeight());
        if (listener != null) listener.onRefresh();
    }

    /** Ends a refresh (or load) and hides the header. */
    public void onFinishFreshAndLoad() {
        boolean was = refreshing;
        refreshing = false;
        dragging = false;
        pastLimit = false;
        if (was && header != null && headerView != null) header.onRefreshFinish(headerView);
        setPull(0);
    }

    private int headerHeight() {
        if (headerView == null) return 0;
        int h = headerView.getMeasuredHeight();
        return h > 0 ? h : (int) (56 * getResources().getDisplayMetrics().density);
    }

    private void setPull(int value) {
        pull = Math.max(0, value);
        requestLayout();
        applyPull();
    }

    private void applyPull() {
        if (contentView != null) contentView.setTranslationY(pull);
        if (headerView != null) {
            headerView.setTranslationY(pull - headerView.getHeight());
            headerView.setVisibility(pull > 0 ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (headerView != null) {
            int h = headerView.getMeasuredHeight();
            headerView.layout(0, 0, right - left, h);
            if (refreshing && pull != h && h > 0) pull = h;
        }
        applyPull();
    }

    private boolean contentAtTop() {
        return contentView == null || !contentView.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (header == null || refreshing || !isEnabled()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop && contentAtTop()) {
                    dragging = true;
                    downY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setPull((int) ((ev.getY() - downY) / 2));
                boolean past = pull >= headerHeight();
                if (past != pastLimit) {
                    pastLimit = past;
                    header.onLimitChanged(headerView, past);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && pull >= headerHeight()) {
                    callFresh();
                } else {
                    pastLimit = false;
                    setPull(0);
                }
                return true;
            default:
                return true;
        }
    }
}
