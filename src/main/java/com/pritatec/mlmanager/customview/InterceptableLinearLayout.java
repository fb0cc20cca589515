/*
 * Lets a block of views act as one tappable area. While interception is on, the layout takes every
 * gesture from its children at the start, handles it itself, and reports a release inside its
 * bounds to the stored listener. While it is off, touches pass through as in a plain LinearLayout.
 */
package com.pritatec.mlmanager.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * LinearLayout that, while setInterceptClicks(true), keeps touches from its children and reports
 * a tap on any part of it to the click listener set with setClickListener.
 */
public class InterceptableLinearLayout extends LinearLayout {

    private boolean interceptClicks;
    private View.OnClickListener clickListener;

    public InterceptableLinearLayout(Context context) {
        super(context);
    }

    public InterceptableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInterceptClicks(boolean interceptClicks) {
        this.interceptClicks = interceptClicks;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true for the first event keeps the children from seeing any of the gesture.
        if (interceptClicks) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!interceptClicks) {
            return super.onTouchEvent(event);
        }
        // Any release inside the view's own bounds counts, however far the finger moved. View's
        // normal click handling is skipped because super is not called.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            if (x >= 0 && y >= 0 && x <= getWidth() && y <= getHeight() && clickListener != null) {
                clickListener.onClick(this);
            }
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }
}
