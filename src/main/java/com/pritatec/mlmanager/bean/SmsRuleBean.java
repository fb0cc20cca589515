/*
 * Groups SMS rule entries under a group name, each with a name, purchase status and key.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SmsRuleBean implements Serializable {
    public String groupName = "";
    public ArrayList<SmsRuleContentBean> childList = new ArrayList<>();

    /**
     * Non-static inner class, so each entry keeps a reference to an enclosing SmsRuleBean.
     */
    public class SmsRuleContentBean implements Serializable {
        public String desc = "";//名称
        public String status = "";//状态 0未购买 1试用 2购买
        public String key = "";//标识
    }
}
