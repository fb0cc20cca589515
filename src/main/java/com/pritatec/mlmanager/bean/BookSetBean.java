/*
 * Serializable settings group holding a group name, a header flag and configuration entries. Each
 * entry carries a key, value, type, status and display text.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BookSetBean implements Serializable {

    public String group;
    /**
     * A boxed Boolean with no initializer, so it can be null, unlike the item-level hasHeader,
     * which starts as false.
     */
    public Boolean hasHeader;
    public ArrayList<BookSetItemBean> list = new ArrayList<>();

    public static class BookSetItemBean implements Serializable {

        public String remark;
        public String configValue;
        public String desp;
        public String configType;
        public String vip;
        public String status;
        public String label;
        public String id;
        public String configKey;
        public String type;
        public Boolean hasHeader = false;
        public String headTitle = "";

    }
}
