/*
 * Holds one activity operation record with the member's and the operator's details, and converts
 * JSON text into one record or a list with Gson. Every field starts as an empty string. Gson
 * builds the bean through its no-arg constructor, so keys the JSON lacks keep that default.
 */
package com.pritatec.mlmanager.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DouyinRecordBean implements Serializable {
    public String skuId = "";               //活动id
    public String skuTitle = "";            //活动标题
    public String skuName = "";             //活动名称
    public String optEmployeId = "";          //操作员id
    public String createTime = "";          //时间
    public String userMobile = "";            //手机号
    public String trueName = "";              //用户名
    public String avatarUrl = "";             //头像
    public String createDate = "";            //日期
    public String remark = "";                //备注
    public String optTrueName = "";           //操作人


    /**
     * A new Gson is created per call, and JSON keys map directly to the public field names.
     */
    public static DouyinRecordBean objectFromData(String str) {
        return new Gson().fromJson(str, DouyinRecordBean.class);
    }

    public static List<DouyinRecordBean> arrayFromData(String str) {
        // The TypeToken subclass captures ArrayList of this bean, so the generic element type
        // survives erasure.
        Type listType = new TypeToken<ArrayList<DouyinRecordBean>>() {
        }.getType();
        return new Gson().fromJson(str, listType);
    }
}
