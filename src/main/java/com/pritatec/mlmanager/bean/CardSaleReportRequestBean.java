/*
 * Holds the filters for the card sale report query; every filter starts as an empty string.
 */
package com.pritatec.mlmanager.bean;

import com.pritatec.mlmanager.utils.DateUtil;

import java.io.Serializable;

public class CardSaleReportRequestBean implements Serializable {
    public String startDate = "";
    public String endDate = "";
    public String adviserId = "";
    public String adviserName = "";
    public String paymentId = "";
    public String cardType = "";
    public String changeType = "";

    /**
     * Builds the starting filter. It fills only startDate and endDate, from DateUtil with the
     * yyyy-MM-dd pattern, and leaves every other filter as an empty string.
     */
    public static CardSaleReportRequestBean getDefault() {
        CardSaleReportRequestBean bean = new CardSaleReportRequestBean();
        bean.startDate = DateUtil.getWeekStartDate("yyyy-MM-dd");
        bean.endDate = DateUtil.getWeekEndDate("yyyy-MM-dd");
        return bean;
    }
}
