/*
 * Holds a user's coupon as strings, from coupon and holder identity through price thresholds and
 * validity to status. Parses single coupons or lists from JSON with Gson.
 */
package com.pritatec.mlmanager.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class UserCouponBean implements Serializable {

    public String userCouponId;
    public String couponNo;
    public String couponName;
    public String trueName;
    public String userMobile;
    public String avatarUrl;
    public String minPrice;
    public String reducePrice;
    public String validTime;
    public String validDate;
    public String applyDate;
    public String applyTime;
    public String statusText;
    public String status;
    public String createDate;

    /**
     * Gson returns null for null input and throws JsonSyntaxException on malformed JSON, so
     * callers handle both.
     */
    public static UserCouponBean objectFromData(String str) {

        return new Gson().fromJson(str, UserCouponBean.class);
    }

    public static List<UserCouponBean> arrayUserCouponBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<UserCouponBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }
}
