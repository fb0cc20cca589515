/*
 * A weekly goal: start and end dates, creation date, target and done counts as strings, and a
 * status that may be null.
 */
package com.pritatec.mlmanager.bean;

public class WeekGoalBean {

    /**
     * weekStartDate : 2022-02-21
     * weekEndDate : 2022-02-27
     * createDate : 2022-02-23
     * targetNum : 1
     * doneNum : 1
     * status : null
     */

    public String weekStartDate;
    public String weekEndDate;
    public String createDate;
    public String targetNum;
    public String doneNum;
    public String status;
}
