/*
 * Blocks user paging by refusing touch events while not scrollable, and leaves programmatic page
 * changes untouched.
 */
package com.pritatec.mlmanager.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be turned off (setScrollable(false)); setCurrentItem still works.
 */
public class MViewPager extends ViewPager {

    private boolean scrollable = true;

    public MViewPager(Context context) {
        super(context);
    }

    public MViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here and in onTouchEvent leaves the touches to children and parents. The
        // flag is read on every event, so a change takes effect with the next touch.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }
}
