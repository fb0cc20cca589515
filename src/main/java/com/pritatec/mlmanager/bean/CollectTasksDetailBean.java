/*
 * Holds one collection task row: the member, the target and collected counts, and status. It has
 * Gson helpers to parse a single object or a list from JSON text.
 */
package com.pritatec.mlmanager.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CollectTasksDetailBean implements Serializable {

    public String trueName;
    public String userMobile;
    public String avatarUrl;
    public String createTime;
    public String createDate;
    public String targetNum;
    public String collectNum;
    public String status;

    /**
     * Creates a new Gson for each call. Per Gson, a null or empty string gives null rather than a
     * bean.
     */
    public static CollectTasksDetailBean objectFromData(String str) {

        return new Gson().fromJson(str, CollectTasksDetailBean.class);
    }

    /**
     * A TypeToken captures the generic list type so Gson builds CollectTasksDetailBean elements
     * instead of maps.
     */
    public static List<CollectTasksDetailBean> arrayFromData(String str) {

        Type listType = new TypeToken<ArrayList<CollectTasksDetailBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

}
