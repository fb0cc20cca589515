/*
 * Serializable video record parsed by Gson helpers, holding metadata, counts, an embedded
 * LecturerShortBean and a few extra String fields. Identity rests on videoId alone: two beans with
 * the same videoId are equal even if their titles, counts or progress differ. Lists and sets can
 * therefore find or dedupe a video by its id.
 */
package com.pritatec.mlmanager.bean.video;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VideoBean implements Serializable {

    public String second;
    public String secondStr;
    public String videoId;
    public String category;
    public String categoryStr;
    public String title;
    public String desp;
    public String coverUrl;
    public String createDate;
    public String display;
    public String userId;
    public String top;
    public String collectionId;
    public String collectionTitle;
    public String sourceUrl;
    public LecturerShortBean lecturerShort;
    /**
     * The counts are primitive longs, so a missing or null JSON key leaves them at 0 instead of
     * null.
     */
    public long playNum;
    public long commentNum;
    public long likeNum;
    public String status;

    public static VideoBean objectFromData(String str) {

        return new Gson().fromJson(str, VideoBean.class);
    }

    public static List<VideoBean> arrayVideoBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<VideoBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * localUserId, liked, userWatchId and localProgress are ordinary Gson-mapped fields. They are
     * filled only when the JSON carries matching keys, and equals ignores them.
     */
    public String localUserId;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VideoBean videoBean = (VideoBean) o;
        // Only videoId is compared, so two beans whose videoIds are both null count as equal.
        return Objects.equals(videoId, videoBean.videoId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(videoId);
    }

    public String liked;
    public String userWatchId;
    public String localProgress;
}
