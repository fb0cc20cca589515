/*
 * Describes one scheduled class: room, course, coach, plan, date and times, capacity and queue
 * settings, reservation and sign-in counts, cancellation and early-entry limits, and price, all as
 * strings. getCourseNameAndSubtitle gives the display title.
 */
package com.pritatec.mlmanager.bean;

import com.blankj.utilcode.util.ObjectUtils;

import java.io.Serializable;

public class ScheduleBean implements Serializable {

    public String roomId;
    public String roomName;
    public String courseId;
    public String courseName;
    public String courseSubtitle;
    public String courseType;
    public String courseDifficult;
    public String courseColor;
    public String planId;
    public String employeId;
    public String peopleNum;
    public String lineupNum;
    public String peopleLimitNum;
    public String peopleLimitOption;
    public String status;
    public String labelIds;
    /**
     * Starts empty, while labelIds starts null; the two are separate fields.
     */
    public String labelId = "";
    public String scheduleDate;
    public String scheduleWeek;
    public String scheduleStartTime;
    public String scheduleEndTime;
    public String lessonTime;
    public String isLineup = "";//是否开启排队功能 0-否 1-是
    public String reserveNum;//预约人数
    public String newPeopleNum;
    public String signNum;
    public String coachTrueName;
    public String coachAvatarUrl;
    public String peopleLimitCancel;
    public String courseTypeStr;
    public String coursePrice;

    /**
     * Starts as an empty string, not null, as does cancelLatestMinute below.
     */
    public String earlyAttendClassMinute = "";// 提前几分钟可以进课
    public String cancelLatestMinute = "";// 提前几分钟可以取消

    public String cancelDate;
    public String cancelTime;

    public String coachGender;

    /**
     * Returns courseName alone when courseSubtitle is null or empty, else name, hyphen, subtitle;
     * Pilates and Core give Pilates-Core.
     */
    public String getCourseNameAndSubtitle() {
        if (ObjectUtils.isEmpty(courseSubtitle)) {
            return courseName;
        } else {
            return courseName + "-" + courseSubtitle;
        }
    }

}
