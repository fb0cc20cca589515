/*
 * Carries the filters for a card list query, and is Serializable so it can be passed between
 * screens. Every filter except keyword starts as an empty string, and keyword starts null.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;

public class CardListRequestBean implements Serializable {
    public String sendStartDate = "";
    public String sendEndDate = "";
    public String validStartDate = "";
    public String validEndDate = "";
    public String cardType = "";
    public String status = "";
    public String keyword;
    public String cardId = "";
    /**
     * Starts as the label 全部, unlike the other filters, which start empty.
     */
    public String cardName = "全部";
    public String validValueStart = "";
    public String validValueEnd = "";
    public String isZero = "";
}
