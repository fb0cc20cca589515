/*
 * Popup animation for the XPopup PopupAnimator base: initAnimator hides the target and, after
 * layout, pivots it at its bottom centre, offsets its content by its full height and flattens it
 * vertically. animateShow fades, scales and scrolls it back to normal over animationDuration, and
 * animateDismiss runs the same path in reverse. Both read startScrollY, which initAnimator's
 * posted runnable sets.
 */
package com.pritatec.mlmanager.customview;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.lxj.xpopup.animator.PopupAnimator;

public class MyScrollScaleAnimator extends PopupAnimator {
    private IntEvaluator intEvaluator = new IntEvaluator();

    private float startAlpha;
    private float startScale;
    /**
     * Negative measured height of the target; stays 0 until initAnimator's posted runnable has
     * run.
     */
    private int startScrollY;

    public MyScrollScaleAnimator(View target, int animationDuration) {
        super(target, animationDuration,null);
        startAlpha = 0f;
        startScale = 0f;
    }

    @Override
    public void initAnimator() {
        targetView.setAlpha(startAlpha);
        // Posted so measured sizes are known before pivot and scroll offset are derived from them.
        targetView.post(new Runnable() {
            @Override
            public void run() {
                targetView.setPivotX(targetView.getMeasuredWidth() / 2f);
                targetView.setPivotY(targetView.getMeasuredHeight());
                startScrollY = -targetView.getMeasuredHeight();
                targetView.scrollTo(0, startScrollY);
                targetView.setScaleY(startScale);
            }
        });
    }

    @Override
    public void animateShow() {
        targetView.post(new Runnable() {
            @Override
            public void run() {
                ValueAnimator anim = ValueAnimator.ofFloat(0f, 1.0f);
                anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // getAnimatedFraction includes the interpolator, so alpha, both scales and
                        // scroll all follow the same eased 0..1 curve.
                        float animatedValue = animation.getAnimatedFraction();
                        targetView.setAlpha(animatedValue);
                        targetView.setScaleY(animatedValue);
                        targetView.setScaleX(animatedValue);
                        // The scroll offset moves linearly from startScrollY to 0: with height
                        // 400, a fraction of 0.5 gives -200.
                        targetView.scrollTo(0, intEvaluator.evaluate(animatedValue, startScrollY, 0));
                    }
                });
                anim.setDuration(animationDuration)
                        .setInterpolator(new FastOutSlowInInterpolator());
                anim.start();
            }
        });
    }

    @Override
    public void animateDismiss() {
        // A dismiss requested while the base class reports an animation in progress is ignored.
        if (animating) return;
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        observerAnimator(anim);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = animation.getAnimatedFraction();
                targetView.setAlpha(1-animatedValue);
                targetView.setScaleY(1-animatedValue);
                targetView.setScaleX(1-animatedValue);
                // Reverses the show path: fraction 0 leaves the view fully shown, and fraction 1
                // returns it to transparent, zero scale and an offset of startScrollY.
                targetView.scrollTo(0, intEvaluator.evaluate(animatedValue, 0, startScrollY));
            }
        });
        anim.setDuration(animationDuration)
                .setInterpolator(new FastOutSlowInInterpolator());
        anim.start();
    }
}
