/*
 * Outer fields of every response (error and return codes and messages), parsed by Gson as strings.
 */
package com.pritatec.mlmanager.bean;

import com.google.gson.Gson;

/**
 * 接口返回的外层结构
 */
public class BaseDataBean {

    public String errCode;
    public String errMsg;
    public String retCode;
    public String retMsg;

    public static BaseDataBean objectFromData(String str) {
        return new Gson().fromJson(str, BaseDataBean.class);
    }
}
