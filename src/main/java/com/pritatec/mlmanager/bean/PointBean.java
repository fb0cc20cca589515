/*
 * Records one points entry for a user at a place: amount, type code and text, remark, related
 * record, and the operating user's name, avatar and gender.
 */
package com.pritatec.mlmanager.bean;

/**
 * Not Serializable, unlike most sibling beans, so it cannot be passed where a Serializable is
 * required.
 */
public class PointBean {

    public String id;
    public String puserId;
    public String placeId;
    public String placeName;
    public String relationKey;
    public String createTime;
    public String type;
    public String typeStr;
    public String remark;
    public String point;
    public String relationId;
    public String operateUserId;
    public String operateAvatarUrl;
    public String operateTrueName;
    public String operateUserName;
    public String operateGender;
    public String createDate;

}
