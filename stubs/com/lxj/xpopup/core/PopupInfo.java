// Stand-in for XPopup's core.PopupInfo (library not served): the options an XPopup.Builder gives a popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean autoOpenSoftInput = false;
    public boolean autoFocusEditText = true;
    public boolean isDestroyOnDismiss = false;
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    /** Stored only: popups are not dragged. */
    public boolean enableDrag = true;
    public boolean moveUpToKeyboard = true;
    public boolean hasShadowBg = true;
    /** No blur here: a blurred background is drawn as the plain shadow. */
    public boolean hasBlurBg = false;
    public boolean isRequestFocus = true;
    public int maxWidth;
    public PopupPosition popupPosition;
    public View atView;
    public XPopupCallback xPopupCallback;
}
