/*
 * Wraps a list of earning entries, each of which may nest an extra-info object with booking
 * details. All three levels are Serializable, so the whole tree can be passed on as one value.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class EarnArrBean implements Serializable {

    public ArrayList<EarnBean> childs;


    public static class EarnBean implements Serializable {

        public String money;
        public String surMoney;
        public String status;
        public String statusStr;
        public String creType;
        public String createTime;
        /**
         * It is not initialized here, so it is null unless set, and readers must check before
         * using it.
         */
        public MoreInfo moreInfo;
        public String fromStr;
        public String trueName;
        public String placeName;

        public static class MoreInfo implements Serializable {

            public String courseName;
            public String reserveDate;
            public String reserveStartTime;
            public String trueName;

        }


    }


}
