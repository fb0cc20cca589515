// Stand-in for Android-CircleDialog's view.listener.OnLvItemClickListener (library not served).
package com.mylhyl.circledialog.view.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnLvItemClickListener {
    /** @return true to close the dialog after the click */
    boolean onItemClick(AdapterView<?> parent, View view, int position, long id);
}
