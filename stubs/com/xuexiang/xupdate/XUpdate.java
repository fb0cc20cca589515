// Stand-in for XUpdate's com.xuexiang.xupdate.XUpdate: only the builder entry used for a plain download.
package com.xuexiang.xupdate;

import android.content.Context;

public final class XUpdate {
    private XUpdate() {
    }

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }
}
