/*
 * Holds one operation log entry: the action and operation with their display names, the content,
 * the operator's profile and the place.
 */
package com.pritatec.mlmanager.bean;

public class LogcatBean {

    public String id;
    public String puserId;
    public String actionName;
    public String operateName;
    public String content;
    public String createTime;
    public String userName;
    public String userMobile;
    public String createDate;
    public String action;
    public String operate;
    public String avatarUrl;
    public String gender;
    public String trueName;
    public String placeId;
    public String placeName;


}
