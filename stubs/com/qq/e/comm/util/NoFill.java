// Stand-in support for Tencent GDT ads: every ad request here ends in "no ad", told on the main thread.
package com.qq.e.comm.util;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private NoFill() {
    }

    public static AdError error() {
        return new AdError(5004, "no ad: the GDT ad service is not available here");
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }
}
