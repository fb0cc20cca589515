/*
 * Holds the picture list that NineGridView reads in setAdapter and passes back on a tap, and
 * builds the grid's cell views.
 */
package com.pritatec.mlmanager.customview.com.lzy.ninegrid;

import android.content.Context;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the pictures of a NineGridView and handles a tap on one of them.
 */
public abstract class NineGridViewAdapter {

    protected Context context;
    private final List<NGImageInfo> imageInfo;

    public NineGridViewAdapter(Context context, List<NGImageInfo> imageInfo) {
        this.context = context;
        // A null list is replaced by an empty one, so getImageInfo never returns null.
        this.imageInfo = imageInfo == null ? new ArrayList<NGImageInfo>() : imageInfo;
    }

    public List<NGImageInfo> getImageInfo() {
        return imageInfo;
    }

    protected abstract void onImageItemClick(Context context, NineGridView nineGridView, int index,
                                             List<NGImageInfo> imageInfo);

    /**
     * Only GridImageView cells can show the "+n" count; an override that returns another ImageView
     * loses it.
     */
    protected ImageView generateImageView(Context context) {
        NineGridView.GridImageView imageView = new NineGridView.GridImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(0xFFEEEEEE);
        return imageView;
    }
}
