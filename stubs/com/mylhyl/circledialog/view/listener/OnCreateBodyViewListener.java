// Stand-in for Android-CircleDialog's body-view creation callback (library not served): called once the body view is in the dialog.
package com.mylhyl.circledialog.view.listener;

import com.mylhyl.circledialog.CircleViewHolder;

public interface OnCreateBodyViewListener {
    void onCreateBodyView(CircleViewHolder holder);
}
