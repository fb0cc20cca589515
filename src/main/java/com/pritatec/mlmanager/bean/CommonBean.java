/*
 * A catch-all text/value holder shared by many lists, with optional fields for names, counts,
 * scores and selection. Every string starts empty rather than null.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;

public class CommonBean implements Serializable {
    public String text = "";
    public String value = "";
    public String title = "";
    public String num = "";
    public String id = "";
    public String name = "";
    public String code = "";
    public String score = "";//评论分数
    public String iconType = "";//图标
    /**
     * isSelected is UI state and starts false.
     */
    public boolean isSelected = false;//用于选中用，通用
    public String trueName = "";
    public String avatarUrl = "";
    public String totalPrice = "";
    public String totalNum = "";
    public String completePro = "";
    public String employeId = "";
    public String tags = "";

    /**
     * Sets only text and value; every other field keeps its empty default.
     */
    public CommonBean(String text, String value) {
        this.text = text;
        this.value = value;
    }

    public CommonBean() {
    }



}
