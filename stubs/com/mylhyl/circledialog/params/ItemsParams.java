// Stand-in for Android-CircleDialog's params.ItemsParams (library not served): the fields the app sets on the item list.
package com.mylhyl.circledialog.params;

public class ItemsParams {
    /** Text colour of each item. */
    public int textColor = 0xFF007AFF;
}
