/*
 * Describes a group class session: reservation, sign-in and capacity counts, course and coach
 * details, date and time span, queue and seat switches, links, and its reservation rows. Most
 * string fields start as empty strings, while listImgUrl and reserveList start null.
 * getCourseNameAndSubtitle builds the display title.
 */
package com.pritatec.mlmanager.bean;

import com.blankj.utilcode.util.ObjectUtils;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class is not Serializable, though its nested ReserveListBean is.
 */
public class ReserveGroupDetialBean {

    public String reserveNum = "";//有效预约人数
    public String signNum = "";//签到人数
    public String peopleNum = "";//课表人数上限
    public String courseId = "";//课程id
    public String courseName = "";
    public String courseSubtitle = "";//课程副标题
    public String courseExplain = "";//课程简介
    public String coachTrueName = "";
    public String coachAvatarUrl = "";
    public String scheduleDate = "";
    public String scheduleStartTime = "";
    public String scheduleEndTime = "";
    public String listImgUrl;//课程图片
    public String isLineup = "";//是否开启排队功能 0-否 1-是
    public String useNum = "";//限制人数取消提前几小时
    public String status = "";//显示状态 0未开课 1已开课 2已取消 3提前取消
    public String mpGroupUrl = "";//小程序链接
    public String previewGroupUrl = "";//大屏链接
    public String enablePosition = "";//是否启用使用选座 0-否 1-是

    /**
     * Null until assigned, unlike the string fields.
     */
    public List<ReserveListBean> reserveList;

    /**
     * Returns courseName alone when courseSubtitle is null or empty per ObjectUtils.isEmpty, else
     * joins them with a hyphen; Yoga and Basics give Yoga-Basics, Yoga and an empty subtitle give
     * Yoga.
     */
    public String getCourseNameAndSubtitle() {
        if (ObjectUtils.isEmpty(courseSubtitle)) {
            return courseName;
        } else {
            return courseName + "-" + courseSubtitle;
        }
    }

    /**
     * One attendee row; static, so it can be built and passed without an outer instance.
     */
    public static class ReserveListBean implements Serializable {

        //        itemType 展示类型-none无数据 user会员 title标题 guest散客
        //        failMessage 签到失败原因
        //        isPay 是否已付费 0否 1是
        //        joinStatus 0:预约 1排队中 2取消

        public String feeValue;
        public String feeValueStr;//文字描述
        public String sourcePlatform;
        public String userCardId;
        /**
         * Three fields declared together, each starting as an empty string.
         */
        public String reserveId = "", joinId = "", createTime = "";

        public String isOutside = "";
        /**
         * Starts as "0", while its neighbours start empty.
         */
        public String isGuest = "0";

        public String scheduleDate = "";
        public String puserId = "";
        public String employeId = "";
        public String peopleNum = "";
        public String placeName = "";
        public String userMobile = "";
        public String trueName = "";
        public String nickName = "";
        public String isMember = "";//是否是会员
        public String gender = "";
        public String avatarUrl = "";
        public String validValue = "";//卡类型
        public String validValueStr = "";
        public String setmealName = "";
        public String cardName = "";
        public String cardType = "", cardCate = "";
        public String statusStr = "";
        public String remark = "";
        public String cancelRemark = "";
        public String createDate = "";
        public String isNotesStatus = "";
        public String itemType = "";
        public String joinStatus = "";//0:预约 1排队中 2取消
        public String failMessage = "";
        public String isPay = "";// 是否已经付费 0;'未付费' 1;'已付费'

        public String positionNumber = "";//座位编号
        public String status = "";
        /**
         * Plain boolean defaulting to false, not a string code like the other flags.
         */
        public boolean isTop = false;
    }

}
