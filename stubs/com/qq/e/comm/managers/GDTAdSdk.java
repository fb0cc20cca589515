// Stand-in for Tencent GDT's com.qq.e.comm.managers.GDTAdSdk: the ad SDK never starts here; start()
// answers onStartFailed on the main thread, and the callers then go on (the splash shows no ad).
package com.qq.e.comm.managers;

import com.qq.e.comm.util.NoFill;

public final class GDTAdSdk {
    private GDTAdSdk() {
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static void start(OnStartListener listener) {
        NoFill.post(() -> listener.onStartFailed(new IllegalStateException("GDT ad SDK not available here")));
    }
}
