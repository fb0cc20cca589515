// Stand-in for Bugly's com.tencent.bugly.crashreport.CrashReport: nothing is reported anywhere here;
// user data and caught exceptions go to the log.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public final class CrashReport {
    private static final String TAG = "CrashReport";

    private CrashReport() {
    }

    public static void putUserData(Context context, String key, String value) {
        Log.d(TAG, "user data " + key + "=" + value);
    }

    public static void postCatchedException(Throwable throwable) {
        Log.w(TAG, "caught exception", throwable);
    }
}
