/*
 * Holds one coupon definition's title, discount, expiry days, give months and status as strings
 * with no defaults.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;

public class NewCouponBean implements Serializable {

    public String id;
    public String title;
    public String subtitle;
    public String discountMoney;
    public String expireDay;
    public String giveMonth;
    public String isReceive;
    public String status;


}
