/*
 * One vote option with an image, title, description and two numeric strings, which getItemNum and
 * getNumber turn into ints.
 */
package com.pritatec.mlmanager.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class VoteProjectBean implements Serializable {

    public String id;
    public String brandId;
    public String placeId;
    public String productId;
    public String imageUrl;
    public String title;
    public String desp;
    public String number;
    public String itemNum;
    public String createDate;
    public String delflag;

    public static VoteProjectBean objectFromData(String str) {

        return new Gson().fromJson(str, VoteProjectBean.class);
    }

    public int getItemNum() {
        // Parses itemNum with Integer.valueOf. "12" gives 12, while null, "3.5" or text beyond int
        // range throw NumberFormatException, which is printed and replaced by 0.
        try {
            return Integer.valueOf(itemNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int getNumber() {
        // Same parsing and 0 fallback as getItemNum, applied to number.
        try {
            return Integer.valueOf(number);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

}
