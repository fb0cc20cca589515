/*
 * Supplies NineGridView with an image loader that draws each url into its ImageView through
 * ImageLoaderManager, with a default drawable as placeholder.
 */
package com.pritatec.mlmanager.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.com.lzy.ninegrid.NineGridView;

public class NineImageLoader implements NineGridView.ImageLoader {

    @Override
    public void onDisplayImage(Context context, ImageView imageView, String url) {
        ImageLoaderManager.loadImage(context, url, imageView, R.drawable.default_mili);
    }

    @Override
    public Bitmap getCacheImage(String url) {
        // No cache lookup is done: this always returns null.
        return null;
    }

}
