/*
 * Immutable carrier for a VideoLikeResultBean. post wraps the bean in a new event and sends it on
 * the default EventBus, where subscribers registered for LikeVideoEvent receive it.
 */
package com.pritatec.mlmanager.module.home.coursevideo.enevt;

import com.pritatec.mlmanager.bean.video.VideoLikeResultBean;

import org.greenrobot.eventbus.EventBus;

/**
 * A video's like state changed; lists showing that video update their copy.
 */
public class LikeVideoEvent {

    public final VideoLikeResultBean resultBean;

    public LikeVideoEvent(VideoLikeResultBean resultBean) {
        this.resultBean = resultBean;
    }

    public static void post(VideoLikeResultBean resultBean) {
        EventBus.getDefault().post(new LikeVideoEvent(resultBean));
    }
}
