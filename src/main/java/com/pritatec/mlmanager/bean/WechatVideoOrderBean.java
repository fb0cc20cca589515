/*
 * Holds one order with payment, settlement and delivery fields as strings plus its orderDetail
 * lines, parsed from JSON one at a time or as an array with Gson.
 */
package com.pritatec.mlmanager.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class WechatVideoOrderBean implements Serializable {

    public String id;
    public String puserId;
    public String orderSn;
    public String paidMoney;
    public String payDate;
    public String brandId;
    public String placeId;
    public String isPay;
    public String settle;
    public String settleTime;
    public String deliver;
    public String deliverName;
    public String deliverStr;
    public String deliverAddr;
    public String status;
    public String remark;
    public String createDate;
    /**
     * Stays null when the JSON has no orderDetail key, because it has no initializer.
     */
    public List<OrderDetailDTO> orderDetail;

 
    public static WechatVideoOrderBean objectFromData(String str) {

        return new Gson().fromJson(str, WechatVideoOrderBean.class);
    }

    public static List<WechatVideoOrderBean> arrayWechatVideoOrderBeanFromData(String str) {

        // The TypeToken subclass keeps the list's element type past erasure for Gson.
        Type listType = new TypeToken<ArrayList<WechatVideoOrderBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

}
