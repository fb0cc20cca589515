/*
 * Keeps a sideways-scrolling table usable inside vertical lists. It watches each touch gesture,
 * and once movement past the touch slop is mostly horizontal, it asks every RecyclerView ancestor
 * not to intercept. It drops that request on up or cancel. Both onInterceptTouchEvent and
 * onTouchEvent feed handleDisallow, which keeps the down point and drag flag for one gesture, so a
 * down must arrive before moves are measured.
 */
package com.pritatec.mlmanager.module.ai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.RecyclerView;

public class MarkdownTableHorizontalScrollView extends HorizontalScrollView {

    /**
     * Minimum finger travel, in pixels for this display, before a gesture is classified as
     * horizontal or not.
     */
    private final int touchSlop;
    private float initialDownX;
    private float initialDownY;
    /**
     * True once the current gesture has been judged horizontal and ancestors were told not to
     * intercept; reset on each down, up and cancel.
     */
    private boolean horizontalDrag;

    public MarkdownTableHorizontalScrollView(Context context) {
        this(context, null);
    }

    public MarkdownTableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setFillViewport(false);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The scroll view's own interception decision is returned unchanged; tracking only runs
        // alongside it.
        boolean intercepted = super.onInterceptTouchEvent(ev);
        handleDisallow(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Tracking is repeated here because, once this view intercepts, later moves arrive in
        // onTouchEvent instead of onInterceptTouchEvent.
        handleDisallow(ev);
        return super.onTouchEvent(ev);
    }

    private void handleDisallow(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialDownX = ev.getX();
                initialDownY = ev.getY();
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - initialDownX;
                float dy = ev.getY() - initialDownY;
                // Distances are measured from the down point, so a gesture not yet judged
                // horizontal is re-checked on each move: with slop 8, dx 30 and dy 10 give a
                // horizontal drag, while dx 5 and dy 12 do not.
                if (!horizontalDrag && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    horizontalDrag = Math.abs(dx) > Math.abs(dy);
                    if (horizontalDrag) {
                        setRecyclerAncestorsDisallowIntercept(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only releases the request this view made, so a gesture that never turned
                // horizontal leaves ancestors untouched.
                if (horizontalDrag) {
                    setRecyclerAncestorsDisallowIntercept(false);
                }
                horizontalDrag = false;
                break;
            default:
                break;
        }
    }

    /**
     * Walks the whole parent chain and signals every RecyclerView ancestor, so nested lists are
     * all held back, not only the nearest.
     */
    private void setRecyclerAncestorsDisallowIntercept(boolean disallow) {
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof RecyclerView) {
                parent.requestDisallowInterceptTouchEvent(disallow);
            }
            parent = parent.getParent();
        }
    }
}
