// Stand-in for lihangleo's ShadowLayout (not served by any registry): only the members this app calls.
package com.lihang;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A FrameLayout whose background can be set as a colour drawn with the app's sl_cornerRadius corners. */
public class ShadowLayout extends FrameLayout {

    private float cornerRadius;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only sl_cornerRadius is read and no shadow is drawn in this stub, while ShadowLayout
        // paints a shadow around its content.
        int attr = context.getResources().getIdentifier("sl_cornerRadius", "attr", context.getPackageName());
        if (attrs != null && attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            cornerRadius = a.getDimension(0, 0f);
            a.recycle();
        }
    }

    public void setmBackGround(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(((ColorDrawable) drawable).getColor());
            shape.setCornerRadius(cornerRadius);
            setBackground(shape);
        } else {
            setBackground(drawable);
        }
    }
}
