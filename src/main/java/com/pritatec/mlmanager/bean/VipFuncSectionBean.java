/*
 * Groups feature entries into named, selectable sections. Each entry carries display text, an
 * icon, a badge flag, a scope, jump and power keys, and a list of image urls.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Only the nested item and image types implement Serializable; the section itself does not.
 */
public class VipFuncSectionBean {

    public ArrayList<VipFuncItemBean> list = new ArrayList<>();
    public String name = "";
    public boolean isSelect = false;


    public static class VipFuncItemBean implements Serializable {

        public String name;

        public String jumpKey;

        public String title; //标题 如消息快，语音聊，随时聊
        public String discription; //描述 如下面的那段文字
        public String icon; //app图标
        public String vip = "0";//图标顶部的小标识0：无，1：VIP 是否是ViP专享功能或者创作者专享功能，都用这个角标
        public String scope;//type：String 范围 all, member, channel, creator

        public boolean isLimit;//是否限制
        public String powerKey;

        public ArrayList<VipFuncImageBean> about = new ArrayList<>();

        public static class VipFuncImageBean implements Serializable {
            public String imageUrl;
        }
    }
}
