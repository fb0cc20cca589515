/*
 * Shows a first-run guide for a view and then animates that view into place. A preferences flag is
 * read, and it is cleared on the first call. On that first call the view is hidden, set to a 50dp
 * square with a 50dp right margin, and a guide dialog is shown. When a fragment result reports
 * that the dialog was dismissed, the view is shown and shrunk to 22dp with a 20dp margin over one
 * second. On every later call the view is simply made visible.
 */
package com.pritatec.mlmanager.module.home.schedule;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentResultListener;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;

public class AiCsGuideUtils {

    public static void checkAiCsGuide(FragmentActivity activity, View ivAiSc) {
        // A missing key reads as true, so a fresh install counts as the first launch.
        boolean isFirstLaunch = SPUtils.getInstance().getBoolean("isFirstLaunchAiCs", true);
        if (isFirstLaunch) {
            // 第一次启动，保存标记
            SPUtils.getInstance().put("isFirstLaunchAiCs", false);

            // The view stays hidden until the dialog result arrives, so it first appears already
            // at its start size and then animates.
            ivAiSc.setVisibility(View.GONE);

            // Both the size and the right margin animate from these start values to the end
            // values.
            int startSize = SizeUtils.dp2px(50);
            int endSize = SizeUtils.dp2px(22);

            int startMargin = SizeUtils.dp2px(50);
            int endMargin = SizeUtils.dp2px(20);

            // The view's parent must be a RelativeLayout, or this cast throws ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivAiSc.getLayoutParams();
            layoutParams.width = startSize;
            layoutParams.height = startSize;
            layoutParams.rightMargin = startMargin;

            ivAiSc.setLayoutParams(layoutParams);

            activity.runOnUiThread(() -> {
                // The listener is registered before the dialog is shown and is tied to the
                // activity's lifecycle. A result under this key whose bundle lacks is_dismissed
                // reads as false and leaves the view hidden.
                activity.getSupportFragmentManager().setFragmentResultListener("my_dialog_request_key", activity, new FragmentResultListener() {
                    @Override
                    public void onFragmentResult(String requestKey, Bundle bundle) {
                        boolean isDismissed = bundle.getBoolean("is_dismissed");
                        if (isDismissed) {
                            ivAiSc.setVisibility(View.VISIBLE);
                            // The same start values applied above are passed here, so the
                            // animation begins from the size the view already has and does not
                            // jump.
                            startAiScGuideAnimation(ivAiSc, startSize, endSize, startMargin, endMargin);
                        }
                    }
                });

                AiCsGuideDialog2 dialog = AiCsGuideDialog2.Companion.newInstance();
                dialog.show(activity.getSupportFragmentManager(), "AiCsGuideDialog2");
            });
        } else {
            ivAiSc.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs the size and margin animators together for 1000 ms with deceleration. Each frame writes
     * the animated value back into the layout params, which triggers a relayout. Example: if dp2px
     * returns 150 and 66, the size at fraction 0.5 is 150 + 0.5 × (66 − 150) = 108 px.
     * DecelerateInterpolator moves the fraction ahead of elapsed time early in the run.
     */
    private static void startAiScGuideAnimation(View ivAiSc, int startSize, int endSize, int startMargin, int endMargin) {
        ValueAnimator sizeAnimator = ValueAnimator.ofInt(startSize, endSize);
        sizeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                // The params are re-read on every frame and only one field is changed. This lets
                // the size and margin listeners update the same params object without undoing each
                // other's values.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivAiSc.getLayoutParams();
                layoutParams.width = animatedValue;
                layoutParams.height = animatedValue;
                ivAiSc.setLayoutParams(layoutParams);
            }
        });

        ValueAnimator marginAnimator = ValueAnimator.ofInt(startMargin, endMargin);
        marginAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivAiSc.getLayoutParams();
                layoutParams.rightMargin = animatedValue;
                ivAiSc.setLayoutParams(layoutParams);
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(sizeAnimator, marginAnimator);
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.start();
    }
}
