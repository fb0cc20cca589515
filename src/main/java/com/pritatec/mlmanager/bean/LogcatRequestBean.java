/*
 * Collects log query filters. All of them default to empty strings except puserName, which starts
 * as the label for all, so a new request narrows nothing.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;

public class LogcatRequestBean implements Serializable {

    public String keyword = "";                         //关键词
    public String action = "";                          //模块
    public String operate = "";                         //操作
    public String startDate = "";                       //开始时间
    public String endDate = "";                         //结束时间
    public String puserId = "";
    public String puserName = "全部";

}
