/*
 * Groups reservation records under a date label; both start empty rather than null.
 */
package com.pritatec.mlmanager.bean;

import java.util.ArrayList;

public class ReserveSectionBean {

    public String date = "";
    public ArrayList<ReserveRecordBean> childs = new ArrayList<>();

}
