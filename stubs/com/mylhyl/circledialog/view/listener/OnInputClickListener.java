// Stand-in for Android-CircleDialog's view.listener.OnInputClickListener (library not served): positive button of an input dialog.
package com.mylhyl.circledialog.view.listener;

import android.view.View;

public interface OnInputClickListener {
    /** @return true to close the dialog */
    boolean onClick(String text, View v);
}
