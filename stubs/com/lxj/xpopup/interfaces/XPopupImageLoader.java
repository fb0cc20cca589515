// Stand-in for XPopup's interfaces.XPopupImageLoader (library not served): loads one image of the image viewer.
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

public interface XPopupImageLoader {
    /**
     * Unlike XPopup's interface, this one declares no getImageFile.
     */
    void loadImage(int position, Object uri, ImageView imageView);
}
