/*
 * Holds one payout account's details as plain string fields with no defaults, so unset values stay
 * null.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;

public class EarnAccountBean implements Serializable {

    public String id;
    public String atType;
    public String weixinNickname;
    public String atNumber;
    public String atName;
    public String atBankName;
    public String atIdcard;


}
