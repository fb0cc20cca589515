/*
 * Acts as an invisible player control component that seeks to a video's saved progress once, when
 * the player reports state 2. setVideoId must be called for each new video, since it resets the
 * restored flag. Until it is called again, later state changes do nothing.
 */
package com.pritatec.mlmanager.module.home.coursevideo.cache;

import android.view.View;
import android.view.animation.Animation;

import com.pritatec.mlmanager.utils.StringUtil;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;

public class VideoProgressRestoreControl implements IControlComponent {

    private ControlWrapper mControlWrapper;
    private String mVideoId;
    private boolean mRestored;

    public void setVideoId(String videoId) {
        mVideoId = videoId;
        mRestored = false;
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // 2: 播放器准备完成后恢复一次上次的进度
        if (!mRestored && null != mControlWrapper && !StringUtil.isEmpty(mVideoId)
                && playState == 2) {
            long progressMs = VideoPlayHistoryDbManager.getProgressMs(mVideoId);
            if (progressMs > 0) {
                mControlWrapper.seekTo((int) progressMs);
            }
            // Marked restored even when no progress was saved, so later state 2 events never seek
            // again for this video.
            mRestored = true;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }
}
