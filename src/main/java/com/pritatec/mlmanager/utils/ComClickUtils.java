/*
 * Wraps click listeners so that a click coming within 400 ms of the last accepted click is
 * ignored.
 */
package com.pritatec.mlmanager.utils;

import android.util.Log;
import android.view.View;

public class ComClickUtils {
    private static final int FAST_CLICK_DELAY_TIME = 400;  // 快速点击的间隔
    /**
     * Shared by every view wrapped here, so a click on one view can suppress a click on another.
     */
    private static long lastClickTime;
    private static final String TAG = "ComClickUtils";

    public static void setOnClickListener(View itemView, View.OnClickListener listener) {

        itemView.setOnClickListener(v -> {
            // The gap is measured from the last accepted click: after a click accepted at 1000 ms,
            // a click at 1300 is dropped and one at 1400 passes.
            if (System.currentTimeMillis() - lastClickTime >= FAST_CLICK_DELAY_TIME) {
//System.currentTimeMillis()是毫秒级
                lastClickTime = System.currentTimeMillis();
                listener.onClick(v);
                Log.e(TAG, "--------------------------------------有效: ");
            } else {
                Log.e(TAG, "----------------无效: ");
            }
        });
    }
}
