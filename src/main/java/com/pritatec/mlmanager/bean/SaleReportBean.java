/*
 * Splits a sales report into card, guest and user totals. Card totals hold a money sum and
 * per-change-type entries; guest and user totals share one shape, a user count plus per-channel
 * entries.
 */
package com.pritatec.mlmanager.bean;

import java.util.List;

/**
 * All totals and lists start null until assigned.
 */
public class SaleReportBean {

    public TotalCardBean totalCard;
    public TotalGuestBean totalGuest;
    public TotalUserBean totalUser;

    public static class TotalCardBean {

        public String totalMoney;
        public List<CardReportBean> cardList;

    }

    public static class TotalGuestBean {

        public String userNum;
        public List<UserReportBean> userList;

    }


    public static class TotalUserBean {

        public String userNum;
        public List<UserReportBean> userList;

    }

    /**
     * One card line: change type, card money and total.
     */
    public static class CardReportBean {


        public String changeType;

        public String cardMoney;
        public String total;
    }

    /**
     * One channel line: channel id and name, user count and total.
     */
    public static class UserReportBean {

        public String channelId;
        public String channelName;
        public String userNum;

        public String total;

    }

}
