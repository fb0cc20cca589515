/*
 * String card status codes running 1 to 7 and then 9, with no constant for 8. They compare as
 * text, so numeric range checks would need parsing first.
 */
package com.pritatec.mlmanager.config;

public class CardStatusConfig {


    public static final String normal			= "1";    // 1 正常 （已激活）

    public static final String notOpen			= "2";    // 2 未开通 (未激活)

    public static final String leave			= "3";    //3 请假

    public static final String over			    = "4";    //4 已过期

    public static final String lost			    = "5";    //5 挂失

    public static final String back			    = "6";    //6 退卡

    public static final String stop			    = "7";    //7 停卡

    public static final String attorn			= "9";    // 9 转让卡

}
