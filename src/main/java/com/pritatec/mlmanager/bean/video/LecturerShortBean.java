/*
 * Serializable short user profile: ids, names, remark, avatar URL and an image list, filled from
 * JSON by the two Gson helpers. Video, collection and consult beans embed it as lecturerShort, and
 * the comment bean embeds it as userShort.
 */
package com.pritatec.mlmanager.bean.video;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class LecturerShortBean implements Serializable {

    public String userId;
    public String trueName;
    public String nickName;
    public String remark;
    public String avatarUrl;
    public List<String> images;

    public static LecturerShortBean objectFromData(String str) {

        return new Gson().fromJson(str, LecturerShortBean.class);
    }

    /**
     * A new Gson instance is created on every call, and nothing is cached between calls.
     */
    public static List<LecturerShortBean> arrayLecturerShortBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<LecturerShortBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }
}
