/*
 * Shows short toasts on the main thread and cancels any toast still showing, so only the newest
 * message stays.
 */
package com.pritatec.mlmanager.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 提示工具：复用同一个 Toast，避免连续提示时排队。
 */
public class ToastUtils {

    private static Toast mToast;

    public static void showMessage(final Context context, final String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Calls from other threads re-enter showMessage on the main looper.
            new Handler(Looper.getMainLooper()).post(() -> showMessage(context, msg));
            return;
        }
        if (mToast != null) {
            mToast.cancel();
        }
        // The application context keeps the static mToast from referencing an activity.
        mToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        mToast.show();
    }
}
