/*
 * Holds one card owned by a member as raw strings: owner, card category and type, validity and
 * leave counters, payment and consumption totals, the places it applies to, sharing urls and
 * status text. Only a list parser is provided, and isSelected is a selection flag that starts
 * false.
 */
package com.pritatec.mlmanager.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Money and count fields such as paidMoney, priceNum and remainderMoney are strings, so arithmetic
 * needs parsing plus a guard for null or non-numeric values.
 */
public class ViperCardBean implements Serializable {

    public String id;
    public String cardId;
    public String userName;
    public String userMobile;
    public String puserId;
    public String userCardId;
    public String openOption;
    public String feeOption;
    public String feeValue;
    public String changeType;
    public String costFirst;
    public String costCurrent;
    /**
     * placeIds holds the ids as one string, while placeNames arrives as a list of names.
     */
    public String placeIds;
    public String placeId;
    public String placeName;
    public String openDate;
    public String overDate; //结束时间
    public String leaveNum;//剩余休假
    public String leaveAddup;//共几天假期
    public String stopNum;//休假总天数
    public String stopAddup;
    public String stopOption;
    public String leaveOption;
    public String sendDate;
    public String sendOption;
    public String frozenDate;
    public String paidMoney;//票价
    public String paymentName;//支付方式
    public String referrerUserId;
    public String referrerTrueName;
    public String priceNum;
    public String lastPaidMoney;//消费总额
    public String lastPriceNum;//消费总次数
    public String costRatio;
    public String cardCommon;
    public String remark;//介绍人介绍
    public String status;//卡状态
    public String createTime;
    public String delflag;
    public String createDate;
    public String updateTime;
    public String gender;//性别
    public String operateTrueName;//录入
    public String statusStr;//状态
    public String changeTypeStr;//消费类型
    public String cardNo;
    public String cardName;
    public String cardCate;
    public String cardCateStr;//卡类别 期限  次卡
    public String cardTypeStr;//过期
    public String validValue;//有效期
    public List<String> placeNames;//分馆
    public String avatarUrl;
    public String point;//剩余值
    public String shareUrl;
    public String mpShareUrl;
    public String trueName = "";
    public String cardType = "";

    public String isSetmeal = "";
    public String lastRemark = "";//上次打卡记录
    public String isOutside = "";//是否可以外出
    public String isCurrentPlace = "";//是否可以跨分馆
    public String consumeMoney = "";//消费金额（如金额够，显示已刷卡）
    public String remainderMoney = "";//剩余滚存金额

    public boolean isSelected = false;//是否选中

    /**
     * Parses a JSON array. The TypeToken keeps the element type past erasure. Null input gives
     * null, and malformed text throws JsonSyntaxException.
     */
    public static List<ViperCardBean> arrayFromData(String str) {

        Type listType = new TypeToken<ArrayList<ViperCardBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }
}
