// Stand-in for Android-CircleDialog's res.values.CircleColor (library not served): the colours the app reads.
package com.mylhyl.circledialog.res.values;

public class CircleColor {
    /** Background colour of the dialog body. */
    public static final int DIALOG_BACKGROUND = 0xFFF6F6F6;
}
