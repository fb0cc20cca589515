/*
 * Summarizes lesson fees. Totals and counts for each kind are kept as strings, alongside lists of
 * per-type totals. Each per-coach entry nests its own courses with numeric counts and fees.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;
import java.util.List;

public class LessonFeeReportBean {

    public String totalMoney;
    public String smallNum;
    public String coachNum;
    public String smallMoney;
    public String totalNum;
    public String groupMoney;
    public String groupNum;
    public String coachMoney;
    public List<CourseTypeList> courseTypeList;
    /**
     * It uses the same CourseTypeList shape as courseTypeList above.
     */
    public List<CourseTypeList> musterList;
    public List<CoachItemBean> coachList;

    public static class CoachItemBean {

        public String coachAvatarUrl;
        public String employeId;
        public String coachTrueName;
        public String coachUserName;
        /**
         * A double, unlike the string totals above, so it can be summed without parsing.
         */
        public double totalAmount;
        public List<CourseItemBean> courseList;
    }


    /**
     * The only nested type here that is Serializable, so one course entry can be passed on by
     * itself.
     */
    public static class CourseItemBean implements Serializable {
        /**
         * lessonNum and lessonFee are primitives, so they read as zero when not set.
         */
        public int lessonNum;
        public String courseType;
        public String courseId;
        public double lessonFee;      //课时费
        public String courseRatio;
        public String courseTypeStr;
        public String employeId;
        public String employeName;
        public String courseName;
        public String coachAvatarUrl;       //教练头像
        public String coachTrueName;         //教练姓名
        public int peopleNum = 0;
        public String placeId;

        public String placeName;
        public String courseNum;
    }

    /**
     * One per-type total; the money and count are kept as strings.
     */
    public static class CourseTypeList {
        public String title;
        public String type;
        public String totalMoney;
        public String totalNum;
    }
}
