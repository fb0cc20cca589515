/*
 * Holds one product record that carries vote options, with its sale window, pricing, stock,
 * presale, tuan, blindbox and award settings all as raw strings. Two lists, productImagesList and
 * votesList, start empty and hold image urls and VoteProjectBean options. The static helpers parse
 * one record or an array with Gson.
 */
package com.pritatec.mlmanager.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class VoteBean implements Serializable  {

    public String id;
    public String cardId;
    public String productName;
    public String productSubname;
    public String productType;
    public String productCategory;
    public String brandId;
    public String placeHashKey;
    public String placeId;
    public String categoryId;
    public String price;
    public String marketPrice;
    public String bargainPrice;
    public String bargainRangeStart;
    public String bargainRangeEnd;
    public String presaleDeposit;
    public String presaleMiddleDate;
    public String openOption;
    public String openDate;
    public String sellStartTime;
    public String sellEndTime;
    public String sellDiffTime;
    public String tuanValidDay;
    public String blindboxGrData;
    public String limitIde;
    public String tuanLimitIde;
    public String blindboxDrawNum;
    public String stockNum;
    public String sellNum;
    public String sellStatus;
    public String previewUrl;
    public String imageUrl;
    public String productImages;
    public String moreImages;
    public String sellPoints;
    public String sellRatio;
    public String sort;
    public String top;
    public String productDetail;
    public String limitBuyNum;
    public String sellStartDate;
    public String sellEndDate;
    public String viewNum;
    public String presaleRewardData;
    public String applyStatus;
    public String applyPoint;
    public String presaleSignReward;
    public String presaleDecPrice;
    public String presaleAssignType;
    public String presaleTargetNum;
    public String presaleTargetPrice;
    public String status;
    public String createTime;
    public String createDate;
    public String delflag;
    public String awardStatus;
    public String awardData;
    public String tuanData;
    public String mpShareUrl;
    public String mpPreviewUrl;
    public String shareUrl;
/**
 * Both lists start empty, so a bean built without these keys can be iterated without a null check.
 * A JSON null for either key replaces the list with null.
 */
public ArrayList<String> productImagesList = new ArrayList<>();
public ArrayList<VoteProjectBean> votesList = new ArrayList<>();


    /**
     * Gson builds the bean through its no-argument constructor, so the list initializers run
     * before JSON values are applied.
     */
    public static VoteBean objectFromData(String str) {

        return new Gson().fromJson(str, VoteBean.class);
    }

    /**
     * Parses a JSON array of records. The anonymous TypeToken keeps ArrayList<VoteBean> after
     * erasure, so the elements come out as VoteBean.
     */
    public static List<VoteBean> arrayVoteBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<VoteBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }
}
