// Stand-in for XPopup's interfaces.OnSrcViewUpdateListener (library not served): the image viewer reports the page it
// shows so the caller can name the source ImageView of that page.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.ImageViewerPopupView;

public interface OnSrcViewUpdateListener {
    void onSrcViewUpdate(ImageViewerPopupView popupView, int position);
}
