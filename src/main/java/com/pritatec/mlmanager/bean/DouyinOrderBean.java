/*
 * Maps one order record to public fields, including its nested list of detail entries, and
 * converts JSON text into one order or a list of orders with Gson. No field has a default, so keys
 * absent from the JSON are left null.
 */
package com.pritatec.mlmanager.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DouyinOrderBean implements Serializable {

    public String id;
    public String brandId;
    public String orderId;
    public String orderSn;
    public String placeId;
    public String status;
    public String isPay;
    public String deliver;
    public String deliverStr;
    public String deliverName;
    public String createDate;
    public String remark;
    public String payDate;
    public String settle;
    public String settleTime;
    public String paidMoney;
    public String deliverAddr;
    public String poiId;
    /**
     * Gson reads the generic element type from this declaration, so each JSON entry becomes an
     * OrderDetailDTO.
     */
    public List<OrderDetailDTO> orderDetail;


    public static DouyinOrderBean objectFromData(String str) {
        return new Gson().fromJson(str, DouyinOrderBean.class);
    }

    public static List<DouyinOrderBean> arrayDouyinOrderBeanFromData(String str) {
        // The TypeToken subclass captures the ArrayList element type at runtime, so the array
        // parses into order beans.
        Type listType = new TypeToken<ArrayList<DouyinOrderBean>>() {
        }.getType();
        return new Gson().fromJson(str, listType);
    }
}
