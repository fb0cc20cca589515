/*
 * Holds one exported earning line as string fields; money and surMoney are text, so arithmetic
 * needs parsing first.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;

public class EarnExportBean implements Serializable {

    public String accountId;
    public String atType;
    public String money;
    public String createDate;
    public String surMoney;
    public String remark;
    public String statusStr;


}
