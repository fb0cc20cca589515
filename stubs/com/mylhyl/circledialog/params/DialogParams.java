// Stand-in for Android-CircleDialog's params.DialogParams (library not served): the fields the app sets on the dialog.
package com.mylhyl.circledialog.params;

public class DialogParams {
    /** Window animation style resource, 0 for none. */
    public int animStyle;
    /** Background colour of items and buttons while pressed. */
    public int backgroundColorPress = 0xFFEAEAEA;
}
