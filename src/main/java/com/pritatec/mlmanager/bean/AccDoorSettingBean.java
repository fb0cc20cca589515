/*
 * Serializable door-opening schedule: a begin and end day, the week days it opens, and TimeBean
 * periods each with a begin time, end time and index, all held as strings.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;
import java.util.List;

public class AccDoorSettingBean implements Serializable {

    public String beginDay;
    public String endDay;
    public List<TimeBean> groupPeriodList;
    public List<String> openWeekDays;


    public static class TimeBean implements Serializable {

        public String beginTime;
        public String endTime;
        public String timeIndex;
    }
}
