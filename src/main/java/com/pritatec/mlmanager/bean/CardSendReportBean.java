/*
 * Holds the card issuance report as a two-level structure. cardList groups rows by card type with
 * that type's count and money, and each group's itemList breaks the figures down by card name.
 * totalMoney and totalNum carry the grand totals as delivered; nothing here sums or checks them
 * against the groups.
 */
package com.pritatec.mlmanager.bean;

import java.util.List;

/**
 * 卡种发售报表
 */
public class CardSendReportBean {

    /**
     * cardList : [{"cardType":"3","cardTypeStr":"管理卡","cardNum":"2","cardMoney":"250.0000000000","itemList":[{"total":"200","cardName":"总部会员卡","cardNum":"1","cardMoney":"100.0000000000"},{"total":"300","cardName":"年卡","cardNum":"1","cardMoney":"150.0000000000"}]},{"cardType":"","cardTypeStr":"其他","cardNum":"1","cardMoney":"0.0000000000","itemList":[{"total":"300","cardName":"次卡","cardNum":"1","cardMoney":"0.0000000000"}]}]
     * totalMoney : 250.0000000000
     * totalNum : 3
     */
    public List<ItemCardSendReportBean> cardList;

    /**
     * One card name's line within a type group. Money and counts are text, such as 100.0000000000,
     * so they must be parsed before any arithmetic.
     */
    public static class ItemBean {
        public String cardMoney;
        public String cardName;
        public String cardNum;
        public String total;
    }

    /**
     * One card type group. cardNum and cardMoney are the group's own figures, and itemList holds
     * its per-name lines.
     */
    public static class ItemCardSendReportBean {
        public String cardType;
        public String cardTypeStr;
        public String cardNum;
        public String cardMoney;
        /**
         * total : 200
         * cardName : 总部会员卡
         * cardNum : 1
         * cardMoney : 100.0000000000
         */
        public List<ItemBean> itemList;
    }

    public String totalMoney;
    public String totalNum;

}
