/*
 * Holds the signed fields of a WeChat payment order, filled from JSON by fastjson.
 */
package com.pritatec.mlmanager.module.pay;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PayBean implements Serializable {

    public String appid;
    public String noncestr;
    /**
     * "package" is a Java keyword, so the JSON key maps onto packageX.
     */
    @JSONField(name = "package")
    public String packageX;
    public String partnerid;
    public String prepayid;
    public String timestamp;
    public String sign;
}
