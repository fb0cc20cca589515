/*
 * Carries a place id and a schedule date with start and end time.
 */
package com.pritatec.mlmanager.bean;

public class ScheduleDataBean {

    public String placeId;
    public String scheduleDate;
    public String scheduleStartTime;
    public String scheduleEndTime;

}
