/*
 * Holds one SMS signature record and parses JSON into one such record or a list of them with Gson;
 * every field is a String, whatever JSON scalar supplied it.
 */
package com.pritatec.mlmanager.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SmsSignBean implements Serializable {

    public String id;
    public String signName;
    public String status;
    public String placeId;
    public String brandId;
    public String createTime;
    public String createDate;
    public String delflag;
    public String failMsg;
    public String statusStr;

    public static SmsSignBean objectFromData(String str) {

        return new Gson().fromJson(str, SmsSignBean.class);
    }

    public static List<SmsSignBean> arrayFromData(String str) {

        // The anonymous TypeToken subclass keeps ArrayList<SmsSignBean> past erasure, so Gson
        // builds SmsSignBean elements instead of generic maps.
        Type listType = new TypeToken<ArrayList<SmsSignBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }
}
