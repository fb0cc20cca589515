/*
 * Subclasses the player view without adding behaviour; the two constructors let it be created from
 * code or inflated from XML with attributes.
 */
package com.pritatec.mlmanager.module.home.coursevideo.weiget;

import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Player view of the course video pages (DKPlayer VideoView).
 */
public class MyVideoView extends VideoView {

    public MyVideoView(Context context) {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
