/*
 * Wraps a count num with the list of purchasable setmeals.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;
import java.util.List;

public class ProtrolMealDto implements Serializable {

    public String num;
    /**
     * No default list, so setmeals stays null until assigned.
     */
    public List<SetmealsBean> setmeals;

    /**
     * One package: id, name, description, total count, price, in-app purchase id, remark, and the
     * delay flag with its unit.
     */
    public static class SetmealsBean implements Serializable {
        public String id;
        public String name;
        public String desc;
        public String num;//可下发的总条数
        public String price;
        public String appleIapId;//苹果支付自带商品id
        public String remark;//营销方案备注
        public String delayNum;//是否延期 是否赠送条数 1是 0否
        public String delayUnit;//延期单位 0 天  1 周  2 月
    }

}
