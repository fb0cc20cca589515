// Stand-in for Android-CircleDialog's view.listener.OnShowListener (library not served): called when the dialog is shown.
package com.mylhyl.circledialog.view.listener;

import android.content.DialogInterface;

import com.mylhyl.circledialog.CircleViewHolder;

public interface OnShowListener {
    void onShow(DialogInterface dialog, CircleViewHolder viewHolder);
}
