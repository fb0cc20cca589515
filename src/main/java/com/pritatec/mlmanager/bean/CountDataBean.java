/*
 * Holds one statistic row with a type, title, count and month.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;

public class CountDataBean implements Serializable {

    public String type;
    public String title;
    public String num;
    public String month;
    public String isDisplay;//是否显示占比 1显示 2不显示
}
