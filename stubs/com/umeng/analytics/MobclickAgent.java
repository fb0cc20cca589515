// Stand-in for Umeng's com.umeng.analytics.MobclickAgent: analytics is not sent anywhere here; calls are
// only written to the debug log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public final class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    private MobclickAgent() {
    }

    public static void onProfileSignIn(String userId) {
        Log.d(TAG, "sign in " + userId);
    }

    public static void onProfileSignOff() {
        Log.d(TAG, "sign off");
    }

    public static void userProfile(String key, Object value) {
        Log.d(TAG, "profile " + key + "=" + value);
    }

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "event " + eventId);
    }

    public static void onKillProcess(Context context) {
        Log.d(TAG, "kill process");
    }
}
