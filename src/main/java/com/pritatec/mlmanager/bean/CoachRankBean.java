/*
 * Holds one coach's ranking row: identity fields plus attendance, replacement, cancellation and
 * plan counts, and a rate as text.
 */
package com.pritatec.mlmanager.bean;

public class CoachRankBean {

    public String employeId;
    public String coachTrueName;
    public String coachAvatarUrl;
    public String coachUserName;
    public String coachGender;

    public String attendNum;
    public String replaceNum;
    public String cancelNum;
    public String planNum;
    public String attendRate;
}
