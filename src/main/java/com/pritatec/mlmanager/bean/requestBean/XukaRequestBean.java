/*
 * Request payload of payment, price, point, discount, validity, card and operator values, all
 * Strings that start null. It shares most fields with CardUpgradeRequestBean but adds convertValue
 * and lacks puserId, placeId, givePoint and discountMoney.
 */
package com.pritatec.mlmanager.bean.requestBean;

public class XukaRequestBean {

    public String paymentId;
    public String paidMoney;
    public String priceNum;
    public String convertPoint;
    public String favorableMoney;
    public String convertValue;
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
