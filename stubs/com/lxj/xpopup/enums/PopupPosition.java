// Stand-in for XPopup's enums.PopupPosition (library not served): the side a drawer popup opens from.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    /**
     * XPopup's enum also has Center, Top and Bottom.
     */
    Left, Right
}
