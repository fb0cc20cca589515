/*
 * Carries one activity record and converts JSON text into a single bean or a list with Gson. Every
 * field starts as an empty string. Gson builds the bean through its no-arg constructor, so keys
 * missing from the JSON keep that empty default rather than null.
 */
package com.pritatec.mlmanager.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DouyinActivityBean {
    public String skuId = "";                 //活动id
    public String skuName = "";               //活动名称
    public String amount = "";                //活动价格
    public String cardId = "";                //商品id
    public String createTime = "";            //活动创建时间
    public String cardName = "";              //商品名称
    public String cardType = "";              //商品所属类别
    public String createDate = "";            //活动创建日期
    public String openOption = "";            //开设状态
    public String openDate = "";              //开设时间


    /**
     * A new Gson instance is created on every call.
     */
    public static DouyinActivityBean objectFromData(String str) {
        return new Gson().fromJson(str, DouyinActivityBean.class);
    }

    public static List<DouyinActivityBean> arrayFromData(String str) {
        // The anonymous TypeToken subclass keeps the ArrayList element type that erasure would
        // drop, so Gson builds beans rather than maps.
        Type listType = new TypeToken<ArrayList<DouyinActivityBean>>() {
        }.getType();
        return new Gson().fromJson(str, listType);
    }

}
