/*
 * Carries one schedule slot: a date, a start and end time, and its place.
 */
package com.pritatec.mlmanager.bean;

/**
 * 单条时刻
 */
public class TimeItemBean {

    public String scheduleDate;// 2019-04-08;
    public String scheduleStartTime;// 11:00;
    public String scheduleEndTime;// 13:00;
    public String placeId;
}
