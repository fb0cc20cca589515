/*
 * Carries one line of an order: its order id and number, sku, thumbnail and title, price and
 * realPrice, buyNum and creation time, all as strings.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;

public class OrderDetailDTO implements Serializable {

    public String id;
    public String orderId;
    public String orderSn;
    public String skuId;
    public String thumbImg;
    public String title;
    public String price;
    public String realPrice;
    public String buyNum;
    public String createTime;

}
