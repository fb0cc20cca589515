/*
 * Order record holding payer, place, payment, check and presale details as plain strings, plus
 * optional lists of blind-box prizes and product details. Unlike ActivityBean it is not
 * Serializable and has no initializers, so every field, lists included, stays null unless set.
 * Callers must therefore null-check blindboxPrizes and detailList before iterating. It has no
 * parsing methods of its own.
 */
package com.pritatec.mlmanager.bean;

import java.util.List;

public class ActivityOrderBean {

    public String trueName;
    public String brandId;
    public String buyNum;
    public String crowdfundLotteryStatus;
    public String createDate;
    public String createTime;
    public String payTime;
    public String isPay;
    public String delflag;
    public String status;
    public String id;
    public String paidMoney;
    public String userMobile;
    public String placeName;
    public String shareValId;
    public String paidPoints;
    public String checkTime;
    public String placeId;
    public String avatarUrl;
    public String presaleOrderId;
    public String remark;
    public String payDate;
    public String checkUserId;
    public String orderId;
    public String orderCategory;
    public String paymentId;
    public String puserId;
    public String checkTrueName;
    public String orderSn;
    public String orderType;
    public String payStr;
    public String statusStr;
    public String presaleOrderType;
    public String orderCategoryStr;
    public String shareType;

    public List<BlindboxPrizesDTO> blindboxPrizes;
    public List<DetailListDTO> detailList;

    /**
     * One product line in detailList, with quantity, prices, points, category and product
     * identity, all as strings.
     */
    public static class DetailListDTO {

        public String buyNum;
        public String cardId;
        public String createTime;
        public String id;
        public String imageUrl;
        public String marketPrice;
        public String orderId;
        public String price;
        public String productCategory;
        public String productId;
        public String productName;
        public String productSubname;
        public String productType;
        public String sellPoints;

    }

    /**
     * One entry in blindboxPrizes, carrying both its own id and a bbPrizeId plus the order, place
     * and user ids. Like its parent it is not Serializable.
     */
    public static class BlindboxPrizesDTO {

        public String bbPrizeId;
        public String brandId;
        public String cardId;
        public String createTime;
        public String delflag;
        public String id;
        public String imageUrl;
        public String orderId;
        public String placeId;
        public String puserId;
        public String status;
        public String bbPrizeName;


    }

}
