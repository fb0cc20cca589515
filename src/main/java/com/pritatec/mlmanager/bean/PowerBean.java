/*
 * Models a permission group by id, key, name and selection flag, holding its child actions in
 * nodes.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PowerBean implements Serializable {

    public String id;
    public String key;
    public String name;
    public Boolean isSelect = false;
    /**
     * Not initialized, so nodes stays null until assigned.
     */
    public ArrayList<PowerActionBean> nodes;

    /**
     * Non-static inner class, so each instance keeps a reference to an enclosing PowerBean.
     */
    public class PowerActionBean implements Serializable {
        public String id;
        public String key;
        public String name;
        public String icon;
        public Boolean isSelect = false;
    }

}
