/*
 * Single-method callback; implementers receive the id string of the newly chosen video.
 */
package com.pritatec.mlmanager.module.home.coursevideo.weiget;

/**
 * Another video was chosen (e.g. from the series list) and should be played instead.
 */
public interface OnSelectVideoListener {
    void onSelectVideo(String videoId);
}
