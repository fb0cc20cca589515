/*
 * Serializable pair of a video id and its liked value, parsed by Gson from one object or an array.
 * liked is a String, the same type as VideoBean.liked, so values can be copied across directly.
 */
package com.pritatec.mlmanager.bean.video;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class VideoLikeResultBean implements Serializable {

    public String videoId;
    public String liked;

    public static VideoLikeResultBean objectFromData(String str) {

        return new Gson().fromJson(str, VideoLikeResultBean.class);
    }

    public static List<VideoLikeResultBean> arrayVideoLikeResultBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<VideoLikeResultBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }
}
