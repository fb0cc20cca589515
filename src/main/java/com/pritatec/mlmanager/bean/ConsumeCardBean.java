/*
 * Holds one day's card consumption totals, split by card kind, plus the number of person visits
 * and a date label, all as text.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;

public class ConsumeCardBean implements Serializable {


    /**
     * totalCardConsume : 0
     * setmealCardConsume : 0
     * prepaidCardConsume : 0
     * paymentCardConsume : 0
     * punchCardConsume : 0
     * expiryCardConsume : 8
     * oneTimeConsume : 0
     * personTimes : 8
     * date : 08
     */

    public String totalCardConsume;
    public String setmealCardConsume;
    public String prepaidCardConsume;
    public String paymentCardConsume;
    public String punchCardConsume;
    public String expiryCardConsume;
    public String oneTimeConsume;

    /**
     * date holds a short label such as 08, not a full date.
     */
    public String personTimes;
    public String date;
}
