/*
 * Static helpers that build, start and return property animations for rotation, position, scale
 * and alpha, each with a decelerating interpolator. The returned animator is already running, so
 * callers use it only to cancel it or to attach listeners.
 */
package com.pritatec.mlmanager.customview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class Animator {
    /**
     * 旋转
     */
    public static ObjectAnimator rotate(Object object, float from, float to) {
        // Animates the "rotation" property by reflection, so the target needs a setRotation(float)
        // method as a View has. Unlike the other helpers, the duration is fixed at 300 ms.
        ObjectAnimator ret = ObjectAnimator.ofFloat(object, "rotation", new float[]{from, to});
        ret.setInterpolator(new DecelerateInterpolator(1.0f));
        ret.setDuration(300);
        ret.start();
        return ret;
    }

    public static AnimatorSet translate(Object object, float xFrom, float xTo, float yFrom, float yTo, int time) {
        AnimatorSet ret = new AnimatorSet();
        ret.setInterpolator(new DecelerateInterpolator(1.0f));
        ret.setDuration(time);
        // On a View, "x" and "y" are absolute positions (left plus translation), not offsets; both
        // run together for time milliseconds.
        ObjectAnimator animX = ObjectAnimator.ofFloat(object, "x", new float[]{xFrom, xTo});
        ObjectAnimator animY = ObjectAnimator.ofFloat(object, "y", new float[]{yFrom, yTo});
        ret.playTogether(animX, animY);
        ret.start();
        return ret;
    }

    public static AnimatorSet scale(View target, float xFrom, float xTo, float yFrom, float yTo, float pivotX, float pivotY, int time) {
        // -1 means pivot at the view's center
        if (pivotX != -1) {
            target.setPivotX(pivotX);
        } else {
            // Before the view is laid out, getWidth() returns 0, so the "center" pivot falls on
            // the left edge; the same holds for the height below.
            target.setPivotX(target.getWidth() * 0.5f);
        }
        if (pivotY != -1) {
            target.setPivotY(pivotY);
        } else {
            target.setPivotY(target.getHeight() * 0.5f);
        }
        AnimatorSet ret = new AnimatorSet();
        ret.setInterpolator(new DecelerateInterpolator(1.0f));
        // The duration and interpolator set on the AnimatorSet apply to both child animators.
        ret.setDuration(time);
        ObjectAnimator animX = ObjectAnimator.ofFloat(target, "scaleX", new float[]{xFrom, xTo});
        ObjectAnimator animY = ObjectAnimator.ofFloat(target, "scaleY", new float[]{yFrom, yTo});
        ret.playTogether(animX, animY);
        ret.start();
        return ret;
    }

    public static ObjectAnimator alpha(Object object, float from, float to, int time) {
        ObjectAnimator ret = ObjectAnimator.ofFloat(object, "alpha", new float[]{from, to});
        ret.setInterpolator(new DecelerateInterpolator(1.0f));
        ret.setDuration(time);
        ret.start();
        return ret;
    }
}
