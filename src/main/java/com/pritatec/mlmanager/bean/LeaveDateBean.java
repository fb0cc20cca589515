/*
 * Holds a leave's start date, end date and day count as strings.
 */
package com.pritatec.mlmanager.bean;

public class LeaveDateBean {

    public String leaveStartDate;
    public String leaveEndDate;
    public String leaveDayNum;

}
