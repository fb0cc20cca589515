/*
 * Describes an SMS package for sale: id, message count, remark, total price, name and in-app
 * purchase id.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;

public class SmsMealBean implements Serializable {

    public String setmealId;
    public String number;
    public String remark;
    public String salePrice;//总金额
    public String setmealName;
    public String appleIapId;//苹果商品id
}
