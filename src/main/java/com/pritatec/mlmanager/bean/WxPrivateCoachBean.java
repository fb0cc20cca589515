/*
 * Describes a coach for display, with id, avatar, name, tags and an isDisplay flag, and parses one
 * coach or a list from JSON with Gson.
 */
package com.pritatec.mlmanager.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class WxPrivateCoachBean implements Serializable {

    public String employeId;
    public String avatarUrl;
    public String trueName;
    public String tags;
    /**
     * Gson creates the bean through the default constructor, so isDisplay stays "1" when the key
     * is absent.
     */
    public String isDisplay = "1"; //1是展示教练，0是面签

    public static WxPrivateCoachBean objectFromData(String str) {

        return new Gson().fromJson(str, WxPrivateCoachBean.class);
    }

    public static List<WxPrivateCoachBean> arrayWxPrivateCoachBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<WxPrivateCoachBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }
}
