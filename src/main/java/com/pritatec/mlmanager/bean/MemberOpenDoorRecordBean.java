/*
 * Holds one door-opening record with the member's name, mobile, images and time, and parses a JSON
 * array of such records with Gson.
 */
package com.pritatec.mlmanager.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MemberOpenDoorRecordBean implements Serializable {

    public String id;
    public String imageUrl;
    public String userMobile;
    public String trueName;
    public String createTime;
    public String createDate;
    public String avatarUrl;

    public static List<MemberOpenDoorRecordBean> arrayFromData(String str) {
        // The TypeToken subclass keeps the ArrayList element type, so Gson builds these beans
        // rather than maps.
        Type listType = new TypeToken<ArrayList<MemberOpenDoorRecordBean>>() {
        }.getType();
        return new Gson().fromJson(str, listType);
    }
}
