/*
 * Extends the base video controller only to report a layout id of zero. Both constructors pass
 * straight to the base class, so all behaviour comes from the components added to it.
 */
package com.pritatec.mlmanager.module.home.coursevideo.weiget;

import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * Controller with no UI of its own; the page adds its components (VideoItemView, timers) with
 * addControlComponent.
 */
public class VideoController extends BaseVideoController {

    public VideoController(Context context) {
        super(context);
    }

    public VideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
