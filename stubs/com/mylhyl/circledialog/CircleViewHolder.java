// Stand-in for Android-CircleDialog's CircleViewHolder (library not served): holds the dialog's body view.
package com.mylhyl.circledialog;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Unlike the library's holder, this one offers no findViewById.
 */
public class CircleViewHolder {
    private final View view;

    public CircleViewHolder(View view) {
        this.view = view;
    }

    public void setBackgroundDrawable(Drawable drawable) {
        if (view != null) {
            view.setBackground(drawable);
        }
    }

    View getView() {
        return view;
    }
}
