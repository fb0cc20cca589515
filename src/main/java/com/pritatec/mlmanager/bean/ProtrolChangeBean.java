/*
 * Records one balance change for a place and brand: source type and text, status, related id,
 * number and surNumber, date, remark and creation type.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;

public class ProtrolChangeBean implements Serializable {

    public String id;
    public String placeId;
    public String brandId;
    public String fromType;
    public String fromStr;
    public String status;
    public String fromRelId;
    public String number;
    public String surNumber;
    public String createDate;
    public String remark;
    public String creType;

}
