// Stand-in for SpringView's container.BaseHeader (library not served): the view shown above the content while the
// user pulls down, told when the pull passes the refresh line, when refreshing starts and when it ends.
package com.liaoinstan.springview.container;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseHeader {

    /** Builds the header view; its measured height is the pull distance that triggers a refresh. */
    public abstract View getView(LayoutInflater inflater, ViewGroup parent);

    /** The pull crossed the refresh line (pastLimit true) or went back under it. */
    public void onLimitChanged(View header, boolean pastLimit) {
    }

    public void onRefreshStart(View header) {
    }

    public void onRefreshFinish(View header) {
    }
}
