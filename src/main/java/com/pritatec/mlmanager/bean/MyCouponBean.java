/*
 * Holds one owned coupon with its number, status, expiry and ids. The nested coupon definition in
 * couponData stays null unless filled.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;

public class MyCouponBean implements Serializable {

    public String id;
    public String couponId;
    public String createTime;
    public String expireTime;
    public String couponNo;
    public String delflag;
    public String employeId;
    public String status;
    public String buyId;
    public String statusText;
    public String brandId;
    public String createDate;
    public String expireDate;
    public NewCouponBean couponData;

}
