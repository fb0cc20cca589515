/*
 * Holds one package purchase order with its dates, price, serial and status, all kept as strings.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;

public class ModuleOrderBean implements Serializable {

    public String id;
    public String brandId;
    public String setmealCount;
    public String startDate;
    public String endDate;
    public String totalPrice;
    /**
     * It is the only numeric field, a long, so it reads as 0 rather than null when unset.
     */
    public long payTime;
    public String buySn;
    public String status;
    public String statusStr;
    public String createDate;
    public String payDate;
    public String isModule;
    public String delayDate;
    public String setmealName;
    public String setmealId;
    public String remark;
}
