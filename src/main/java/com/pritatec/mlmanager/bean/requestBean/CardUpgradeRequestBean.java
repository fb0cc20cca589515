/*
 * Request payload for a card upgrade, carrying user, place, payment, price, point, discount,
 * validity, card and operator values. Every field is a String, so amounts and dates travel as text
 * and stay null unless set.
 */
package com.pritatec.mlmanager.bean.requestBean;

public class CardUpgradeRequestBean {

    public String puserId;
    public String placeId;
    public String paymentId;
    public String paidMoney;
    public String priceNum;
    public String convertPoint;
    public String givePoint;
    public String favorableMoney;
    public String discountMoney;
    public String oldCashMoney;
    public String offerValue;
    public String remark;
    public String referrerUserId;
    public String validValue;
    public String validDate;
    public String userCardId;
    public String storedCardId;
    public String changeCardId;
    public String changeCardType;
    public String operateUserId;

}
