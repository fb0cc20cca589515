/*
 * Holds one membership-card change record as plain public fields: the member, the payment, the old
 * and new card, any leave or stop period, and the operator who made the change. Every value
 * arrives as text, numbers and dates included, and nothing here checks or converts it. The class
 * is Serializable, so a record can be passed whole together with the LeaveBean entries in
 * leaveList, which carry the leave periods attached to the same change.
 */
package com.pritatec.mlmanager.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class CardChangeRecordBean implements Serializable {

    public String id;
    public String cardId;
    public String cardName;
    public String cardType;
    public String puserId;
    public String trueName; //会员姓名
    public String feeTotal; //费用
    public String paymentId;
    public String paymentName; //支付方式
    public String validValue;
    public String transferTrueName;
    public String transferCardName;
    public String referrerUserId;
    public String referrerUserName;
    public String cityName; //会员所在城市
    public String provinceName;  //会员所在省份
    public String areaName;
    public String address;  //会员所在地址
    public String convertValue;
    public String offerValue;
    public String convertPoint;
    public String givePoint;
    public String discountMoney;
    public String favorableMoney;
    public String paidMoney;
    public String createTime;
    public String createDate;
    public String operateUserId;
    public String operateUserName;
    public String operateGender;
    public String operateAvatarUrl;
    public String operateTrueName;
    public String operateTime;
    /**
     * changeType holds the code and changeTypeStr its display text. Both are stored exactly as
     * delivered, and nothing here keeps the two in step.
     */
    public String changeType;
    public String changeTypeStr;
    public String changeCardId;
    public String changeCardName;
    public String changeCardType;
    /**
     * Like changeType, leaveStatus pairs a code with its display text in leaveStatusStr.
     */
    public String leaveStatus;
    public String leaveStatusStr;
    /**
     * Starts as an empty string rather than null. Code that reads it before any value is set gets
     * blank text, unlike almost every other field here.
     */
    public String dateExplain = "";
    public String userCardId;
    public String leaveDayNum;
    public String leaveStartDate;
    public String leaveEndDate;
    public String remark;
    public String placeId;
    public String placeName;
    public String cardCate;
    public String changeCardCate;  //新卡类型
    /**
     * Has no initializer, so it stays null until something fills it. Callers must check for null
     * before iterating.
     */
    public List<LeaveBean> leaveList;

    public String stopDayNum;       //停课天数
    public String stopStartDate;    //停课开始日期
    public String stopEndDate;      //停课结束日期
    public String priceNum; //会员课程节数
    public String sValidTermNum;
    public String sValidTermOption;
    public String setmealExplain;
    public String validDate;
    public String validType;

    public static BaseDataBean objectFromData(String str) {

        return new Gson().fromJson(str, BaseDataBean.class);
    }

    /**
     * One leave entry with its own fee, status, period and operator fields. It is Serializable
     * like the outer class, so a record and its leaveList serialize together.
     */
    public static class LeaveBean implements Serializable {
        public String id;
        public String changeId;
        public String feeTotal;
        public String paymentId;
        public String paymentName;
        public String remark;
        public String leaveStatus;
        public String leaveStatusStr;
        public String leaveDayNum;
        public String leaveStartDate;
        public String leaveEndDate;
        public String operateUserId;
        public String operateUserName;
        public String operateTrueName;
        public String operateGender;
        public String operateAvatarUrl;
        public String createTime;
        public String createDate;
        public String operateTime;
    }
}
