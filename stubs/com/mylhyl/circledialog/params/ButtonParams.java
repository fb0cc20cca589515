// Stand-in for Android-CircleDialog's params.ButtonParams (library not served): the fields the app sets on a button.
package com.mylhyl.circledialog.params;

public class ButtonParams {
    /** Text colour of the button. */
    public int textColor = 0xFF007AFF;
}
