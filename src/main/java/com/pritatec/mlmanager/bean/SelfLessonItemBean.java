/*
 * Summarizes a coach's private lessons: coach identity and avatar, sign-in and reservation counts,
 * and the planned time slots in planList.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;
import java.util.List;

public class SelfLessonItemBean implements Serializable {

    public String employeId;
    public String coachUserName;
    public String coachTrueName;
    public String coachAvatarUrl;
    public String coachGender;
    public String signNum;
    public String reserveNum;
    public List<PlanListBean> planList;

    /**
     * One planned slot with start and end clock times and a date, all kept as strings.
     */
    public static class PlanListBean implements Serializable {
        /**
         * planStartTime : 17:29
         * planEndTime : 18:29
         * planDate : 2020-11-26
         */

        public String planStartTime;
        public String planEndTime;
        public String planDate;
    }

}
