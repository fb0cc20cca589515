/*
 * Home-page activity entry, parsed by Gson into private fields that are read through getters.
 */
package com.pritatec.mlmanager.bean;

import com.google.gson.Gson;

/**
 * 首页右下角的活动入口
 */
public class BelowActivityData {

    private String title;
    private String imageUrl;
    private String jumpUrl;

    public static BelowActivityData objectFromData(String str) {
        BelowActivityData data = new Gson().fromJson(str, BelowActivityData.class);
        // Gson gives null for empty input, so an empty object is returned instead and callers need
        // no null check.
        return data == null ? new BelowActivityData() : data;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
