/*
 * A LinearLayout that shows or hides itself, optionally animating its layout height over 250 ms
 * between 0 and a target. setVisible and setGone both cancel any running animator first, so only
 * one animation writes the height at a time, and detaching cancels it too. After an animated show
 * or hide, the height parameter keeps the animated end value rather than wrap-content.
 */
package com.pritatec.mlmanager.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class VisibilityAnimatorLayout extends LinearLayout {
    private ValueAnimator animator;

    public VisibilityAnimatorLayout(Context context) {
        super(context);
    }

    public VisibilityAnimatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VisibilityAnimatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * height is the final height in pixels. Without animation, only visibility changes and the
     * current height parameter is kept.
     */
    public void setVisible(boolean showAnimation, int height) {
        if (animator != null) animator.cancel();
        this.setVisibility(View.VISIBLE);
        if (showAnimation) {
            // Always starts from 0, so calling this on an already visible layout snaps it shut and
            // regrows it; for example, height 200 runs 0 to 200.
            animator = ValueAnimator.ofInt(0, height);
            animator.setDuration(250);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    // The cast needs LinearLayout.LayoutParams, which holds when the parent is a
                    // LinearLayout.
                    ViewGroup.LayoutParams layoutParams = (LayoutParams) getLayoutParams();
                    layoutParams.height = value;
                    setLayoutParams(layoutParams);
                }
            });
            animator.start();
        }
    }

    public void setGone(boolean showAnimation) {
        if (animator != null) animator.cancel();
        if (!showAnimation) {
            this.setVisibility(View.GONE);
        } else {
            // Starts from the current laid-out height. When finished, the height parameter is 0,
            // so a later setVisible(false, ...) shows the layout at zero height.
            animator = ValueAnimator.ofInt(this.getHeight(), 0);
            animator.setDuration(250);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    ViewGroup.LayoutParams layoutParams = (LayoutParams) getLayoutParams();
                    layoutParams.height = value;
                    setLayoutParams(layoutParams);
                    // GONE is set only once the animation reaches 0, so the layout stays visible
                    // while it shrinks.
                    if (value <= 0) VisibilityAnimatorLayout.this.setVisibility(View.GONE);
                }
            });
            animator.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops height updates on a view that has left the window.
        if (animator != null) animator.cancel();
    }
}
