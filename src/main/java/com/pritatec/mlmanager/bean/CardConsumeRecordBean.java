/*
 * Holds one card consumption record as public text fields covering the card, the member, the
 * operator, the course and the fee applied. There is no logic here; the values are read as
 * delivered.
 */
package com.pritatec.mlmanager.bean;

public class CardConsumeRecordBean {
    public String cardNo;
    public String cardName;
    public String remark;

    public String operateTrueName;
    public String trueName;

    public String type;
    /**
     * reserveDate and reserveStartTime start as empty strings, so they read as blank rather than
     * null when nothing sets them.
     */
    public String reserveDate = "";
    public String reserveStartTime = "";


    public String courseId;
    public String courseType;//课程类型
    public String courseName;

    public String operateUserId;
    public String operateUserName;
    public String operateAvatarUrl;
    public String createDate;
    public String createTime;
    public String placeName;

    public String operateGender;
    public String setmealName;

    /**
     * feeType, feeValue, feeOption and feeLater are kept as raw text. Any arithmetic on them must
     * parse them first.
     */
    public String feeType;
    public String feeValue;
    public String feeOption;
    public String feeLater;
}
