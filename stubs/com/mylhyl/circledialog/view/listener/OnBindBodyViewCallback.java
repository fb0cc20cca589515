// Stand-in for Android-CircleDialog's view.listener.OnBindBodyViewCallback (library not served): positive button of a body view.
package com.mylhyl.circledialog.view.listener;

import com.mylhyl.circledialog.CircleViewHolder;

public interface OnBindBodyViewCallback {
    /** @return true to close the dialog */
    boolean onBindBodyView(CircleViewHolder holder);
}
