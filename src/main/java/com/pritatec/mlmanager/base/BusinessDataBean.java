/*
 * Serializable holder of business figures as strings: income and card consumption for this year,
 * this month and last month, plus totals and remainder.
 */
package com.pritatec.mlmanager.base;

import java.io.Serializable;

/**
 * 统计数据
 */
public class BusinessDataBean implements Serializable {

    public String currentYearIncome;
    public String currentYearCardConsume;
    public String currentMonthIncome;
    public String currentMonthCardConsume;
    public String lastMonthIncome;
    public String lastMonthCardConsume;
    public String totalRemainder;
    public String totalIncome;
    public String totalCardConsume;



}
