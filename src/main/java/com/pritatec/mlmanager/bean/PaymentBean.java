/*
 * Records one payment: its id, payment id and name, the period from start to end date, and the
 * amount paid.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;

public class PaymentBean implements Serializable {

    public String id;
    public String startDate;
    public String endDate;
    public String paymentId;
    public String paymentName;
    public String paidMoney;

}
