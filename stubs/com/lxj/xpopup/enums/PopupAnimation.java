// Stand-in for XPopup's enums.PopupAnimation (library not served): the kind of built-in animation of a PopupAnimator.
// The stand-in's popups appear and vanish at once, so the only built-in kind is NoAnimation.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    /**
     * XPopup's enum also has scale, translate and scroll kinds.
     */
    NoAnimation
}
