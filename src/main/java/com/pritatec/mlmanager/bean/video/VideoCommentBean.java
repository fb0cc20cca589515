/*
 * Serializable comment record tying opus, video, comment, sender and user ids to its text and
 * creation date, plus a LecturerShortBean summary. The fields mirror MyConsultBean, except that
 * commentId replaces consultId and the summary is named userShort, so the JSON must use those key
 * names.
 */
package com.pritatec.mlmanager.bean.video;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class VideoCommentBean implements Serializable {

    public String id;
    public String opusId;
    public String videoId;
    public String type;
    public String commentId;
    public String fromUserId;
    public String userId;
    public String content;
    public String createDate;
    public LecturerShortBean userShort;

    public static VideoCommentBean objectFromData(String str) {

        return new Gson().fromJson(str, VideoCommentBean.class);
    }

    public static List<VideoCommentBean> arrayVideoCommentBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<VideoCommentBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }
}
