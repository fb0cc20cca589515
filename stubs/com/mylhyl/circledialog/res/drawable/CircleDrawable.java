// Stand-in for Android-CircleDialog's res.drawable.CircleDrawable (library not served): a solid colour with per-corner radii.
package com.mylhyl.circledialog.res.drawable;

import android.graphics.drawable.GradientDrawable;

public class CircleDrawable extends GradientDrawable {

    public CircleDrawable(int backgroundColor, int leftTopRadius, int rightTopRadius,
                          int rightBottomRadius, int leftBottomRadius) {
        setShape(RECTANGLE);
        setColor(backgroundColor);
        setCornerRadii(new float[]{leftTopRadius, leftTopRadius, rightTopRadius, rightTopRadius,
                rightBottomRadius, rightBottomRadius, leftBottomRadius, leftBottomRadius});
    }
}
