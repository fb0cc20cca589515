/*
 * Serializable video collection record: id, title, desp, owner, date, LecturerShortBean summary,
 * counts and video number, parsed by Gson helpers. playNum and likeNum are longs that default to
 * 0, while videoNum is a String that stays null when its key is absent.
 */
package com.pritatec.mlmanager.bean.video;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class VideoCollectionBean implements Serializable {

    public String collectionId;
    public String title;
    public String desp;
    public String userId;
    public String createDate;
    public LecturerShortBean lecturerShort;
    public long playNum;
    public long likeNum;
    public String videoNum;

    public static VideoCollectionBean objectFromData(String str) {

        return new Gson().fromJson(str, VideoCollectionBean.class);
    }

    public static List<VideoCollectionBean> arrayVideoCollectionBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<VideoCollectionBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }
}
