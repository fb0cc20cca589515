/*
 * Serializable row of a member's consumption and remainder totals as strings; rank is the only int
 * field and starts at 0.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;

public class BalanceSheetBean implements Serializable {
    public String userMobile;
    public String trueName;
    public String totalConsume;
    public String totalCardConsume;
    public String totalRemainder;
    public int rank;
}
