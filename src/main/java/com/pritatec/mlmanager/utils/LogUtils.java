/*
 * Forwards messages to android.util.Log under the tag "mili", only when BuildConfig.DEBUG is true.
 */
package com.pritatec.mlmanager.utils;

import android.util.Log;

import com.pritatec.mlmanager.BuildConfig;

/**
 * 日志工具，只在 debug 包输出。
 */
public class LogUtils {

    private static final String TAG = "mili";

    public static void d(String msg) {
        if (BuildConfig.DEBUG) {
            // String.valueOf turns a null message into the text "null".
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (BuildConfig.DEBUG) {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void w(String msg, Throwable e) {
        if (BuildConfig.DEBUG) {
            Log.w(TAG, String.valueOf(msg), e);
        }
    }
}
