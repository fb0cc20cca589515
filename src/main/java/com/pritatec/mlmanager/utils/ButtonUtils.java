/*
 * Throttles repeated clicks with one static time and button id shared by every caller, so a click
 * on any other button resets the window.
 */
package com.pritatec.mlmanager.utils;

/**
 * 防止按钮连续点击。
 */
public class ButtonUtils {

    private static final long DIFF = 1000;
    private static long lastClickTime = 0;
    private static int lastButtonId = -1;

    /**
     * 同一个按钮在 1 秒内再次点击时返回 true。
     */
    public static boolean isFastDoubleClick(int buttonId) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Rejected clicks don't update lastClickTime, so the window counts from the last accepted
        // click: A at 0 ms is allowed, A at 600 ms is blocked, and A at 1100 ms is allowed.
        if (lastButtonId == buttonId && lastClickTime > 0 && timeD < DIFF) {
            return true;
        }
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }
}
