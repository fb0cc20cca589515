/*
 * Describes a purchasable package by id, name, scope code, remark and sale price, plus an integer
 * multiple.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;

public class PayMealBean implements Serializable {

    public String setmealId;
    public String setmealName;
    public String scope;//application 0  brand 1  place 2
    public String remark;
    public String salePrice;
    public int multiple;

}
