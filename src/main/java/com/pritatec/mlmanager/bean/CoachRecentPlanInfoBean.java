/*
 * Holds one upcoming plan for a coach: the course, the place, the schedule date and the time
 * range, all as text.
 */
package com.pritatec.mlmanager.bean;

public class CoachRecentPlanInfoBean {

    public String courseName;
    public String placeName;
    public String scheduleStartTime;
    public String scheduleEndTime;
    public String scheduleDate;
    public String courseType;
}
