/*
 * Holds one course comment row: score, schedule, coach, course, comment count, subtitle, plan id
 * and content. Every field starts as an empty string.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;

public class CommentBean implements Serializable {

    public String compoundScore = "";
    public String scheduleDate = "";
    public String scheduleStartTime = "";
    public String coachTrueName = "";
    public String courseName = "";
    public String commentNum = "";

    public String subTitle = "";
    public String planId = "";
    public String content = "";

}
