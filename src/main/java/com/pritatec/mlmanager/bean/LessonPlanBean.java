/*
 * Holds one scheduled class with its times, counts and the list of bookings made for it. Each
 * booking is a ReserveBean with member, card and status fields.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonPlanBean implements Serializable {

    public String planId;
    public String puserId;
    public String lessonFee;
    public String scheduleStartTime;
    public String scheduleDate;
    public String cardId;
    public String courseName;
    public String lessonTime;
    public String peopleNum;
    public String scheduleWeek;
    public String reserveDate;
    public String reserveStartTime;
    public String signNum;
    public String reserveNum;
    public String scheduleEndTime;
    /**
     * It starts as an empty list, so code can iterate it before any bookings are added.
     */
    public List<ReserveBean> reserveList = new ArrayList<>();

    /**
     * One booking on the plan. Apart from count, every field is a string with no default.
     */
    public static class ReserveBean implements Serializable {

        public String avatarUrl;
        public String createTime;
        public String userCardId;
        public String reserveId;
        public String gender;
        public String validValue;
        public String userName;
        public String scheduleStartTime;
        public String cardCate;
        public String cardName;
        public String status;
        public String isOutside;
        public String statusStr;
        public String cardId;
        public String lessonFee;
        public String cardType;
        public String puserId;
        public String scheduleDate;
        public String trueName;
        public String createDate;

        /**
         * It defaults to 1 rather than 0, so a booking counts as one unless changed.
         */
        public int count = 1;
    }
}
