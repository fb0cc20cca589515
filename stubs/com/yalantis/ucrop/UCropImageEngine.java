// Stand-in for uCrop's (PictureSelector fork) com.yalantis.ucrop.UCropImageEngine: the image loader a
// crop screen would use. The stand-in UCrop has no crop screen, so it keeps the engine but never calls it.
package com.yalantis.ucrop;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface UCropImageEngine {

    void loadImage(Context context, String url, ImageView imageView);

    void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<android.graphics.Bitmap> call);

    interface OnCallbackListener<T> {
        void onCall(T data);
    }
}
