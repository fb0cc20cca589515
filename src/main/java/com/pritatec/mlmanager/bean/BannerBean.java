/*
 * Carousel item parsed by Gson from a JSON array whose objects carry id, title, imageUrl and
 * jumpUrl.
 */
package com.pritatec.mlmanager.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * 首页/发现页轮播图
 */
public class BannerBean implements Serializable {

    public String id;
    public String title;
    public String imageUrl;
    public String jumpUrl;

    public static List<BannerBean> arrayBannerBeanFromData(String str) {
        // The anonymous TypeToken keeps the List element type, which a plain List.class would
        // lose.
        return new Gson().fromJson(str, new TypeToken<List<BannerBean>>() {
        }.getType());
    }
}
