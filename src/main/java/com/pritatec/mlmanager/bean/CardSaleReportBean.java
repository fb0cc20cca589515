/*
 * Holds one card sale report row as public text fields: the buyer, the change type, the amount
 * paid, the payment method, the operator and the card.
 */
package com.pritatec.mlmanager.bean;

import java.util.List;

public class CardSaleReportBean {
    public String userName;
    public String trueName;
    public String avatarUrl;
    public String gender;
    public String createDate;
    public String changeType;
    public String changeTypeStr;
    public String paidMoney;
    public String paymentName;
    public String operateTrueName;
    public String operateUserName;

    public String cardType;
    public String cardTypeStr;
    public String cardCate;
    public String cardName;
    public String remark;
    public String createTime;
    /**
     * Declared with a wildcard element type, so entries can only be read as Object unless cast.
     */
    public List<?> leaveList;
    /**
     * The only field with a default: an empty string rather than null.
     */
    public String referrerTrueName = "";
}
