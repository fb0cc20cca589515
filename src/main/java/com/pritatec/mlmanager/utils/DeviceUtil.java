/*
 * Converts dp to pixels using the system display density.
 */
package com.pritatec.mlmanager.utils;

import android.content.res.Resources;

/**
 * 屏幕尺寸换算。
 */
public class DeviceUtil {

    public static int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the result: 15 dp at density 1.5 is 22.5 + 0.5 = 23
        // px.
        return (int) (dp * density + 0.5f);
    }
}
