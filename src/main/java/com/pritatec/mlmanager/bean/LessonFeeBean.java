/*
 * Describes one course with its default lesson fee and a list of per-employee fee entries. The
 * course and each entry may carry an EditBean that pairs a price with a StaffBean.
 */
package com.pritatec.mlmanager.bean;

import java.util.List;

public class LessonFeeBean {

    public String id;
    public String placeId;
    public String createTime;
    public String courseName;
    public String lessonFee;
    public String delflag;
    public String courseDifficult;
    public String peopleNum;
    public String lessonTime;
    public String courseColor;
    public String courseType;
    public String labelIds;
    public String courseExplain;
    public EditBean editBean;
    public List<LessonFeeListBean> lessonFeeList;


    /**
     * Pairs a price text with a coach. Neither field has a default, so both start null.
     */
    public static class EditBean {
        public String price;
        public StaffBean coachBean;
    }

    /**
     * One employee's fee for the course, together with that person's contact and profile fields.
     */
    public static class LessonFeeListBean {

        public String id;
        public String placeId;
        public String courseId;
        public String employeId;
        public String updateTime;
        public String lessonFee;
        public String userName;
        public String gender;
        public String userMobile;
        public String trueName;
        public String avatarUrl;
        public EditBean editBean;
    }
}
