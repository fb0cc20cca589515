/*
 * Serializable consult record linking opus, video, user, sender and consult ids to its content,
 * creation date and a LecturerShortBean summary. Gson maps JSON keys to fields by exact name, so
 * server keys must match these field names, or the fields stay null.
 */
package com.pritatec.mlmanager.bean.video;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MyConsultBean implements Serializable {

    public String id;
    public String opusId;
    public String videoId;
    public String type;
    public String userId;
    public String fromUserId;
    public String consultId;
    public String content;
    public String createDate;
    public LecturerShortBean lecturerShort;

    public static MyConsultBean objectFromData(String str) {

        return new Gson().fromJson(str, MyConsultBean.class);
    }

    public static List<MyConsultBean> arrayMyConsultBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<MyConsultBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }
}
