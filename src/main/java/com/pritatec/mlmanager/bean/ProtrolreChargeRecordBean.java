/*
 * Records one package purchase: buy serial, package id, name, description and count, total price,
 * validity period, status with its text, pay time, remark, delete flag and number.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;

public class ProtrolreChargeRecordBean implements Serializable {

    public String id;
    public String weixinId;
    public String brandId;
    public String buySn;
    public String setmealId;
    public String decNumber;
    public String totalPrice;
    public String startDate;
    public String endDate;
    public String status;
    public String statusStr;
    public String payTime;
    public String remark;
    public String delflag;
    public String createDate;
    public String setmealName;
    public String setmealDesc;
    public String setmealCount;
    public String number;

}
