/*
 * A selectable time slot: its text, plus flags for whether it may be picked and whether it is
 * picked.
 */
package com.pritatec.mlmanager.bean;

public class TimeHandleBean {

    public boolean canSelected = false;
    public boolean isSelected = false;
    public String time;

}
