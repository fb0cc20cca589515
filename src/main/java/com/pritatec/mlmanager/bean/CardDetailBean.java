/*
 * Holds the details of one member's card as public text fields: issue and open dates, validity,
 * category, status, points, referrer and the places it covers. Several values come as a code
 * paired with display text, such as cardCate/cardCateStr, status/statusStr and
 * cardType/cardTypeStr.
 */
package com.pritatec.mlmanager.bean;

import java.util.List;

public class CardDetailBean {

    public String id;
    public String cardNo;
    public String cardName;
    public String sendDate;
    public String sendOption;
    public String validValue;
    public String openDate;
    public String overDate;
    public String openOption;
    public String cardCate;
    public String cardCateStr;
    public String remark;
    public String cardId;
    public String puserId;
    public String statusStr;
    public String status;
    public String lastPriceNum;
    public String lastRemark;
    public String updateTime;
    public String createTime;
    public String delflag;
    public String cardType;
    public String cardTypeStr;
    /**
     * placeIds is one string, while placeNames is a separate list. Nothing here keeps the two
     * aligned, and placeNames stays null unless set.
     */
    public String placeIds;
    public String referrerUserId;
    public String referrerTrueName;
    public String placeId;
    public String placeName;
    public String point;
    public String frozenDate;
    public List<String> placeNames;
    public String userCardId;
}
