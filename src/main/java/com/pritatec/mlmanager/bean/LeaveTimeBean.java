/*
 * Holds one leave's date and time range, its operator, the weekdays and the affected places. Both
 * lists start empty, so callers can add to them directly.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class LeaveTimeBean implements Serializable {

    public String leaveId;
    public String startDate;
    public String endDate;
    public String startTime;
    public String endTime;
    public String operateDate;
    public String operateTrueName;
    public ArrayList<String> timeWeek = new ArrayList<>();
    public ArrayList<PlaceBean> placeList = new ArrayList<>();
}
