/*
 * Serializable holder for a product attribute: its id, names and a child list, where each
 * ChildBean holds only an id and a name. childList starts as an empty list.
 */
package com.pritatec.mlmanager.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductSkuBean implements Serializable {


    public String id;
    public String attrName;

    public String childAttrName;

    public String parentAttrName;

    public List<ChildBean> childList = new ArrayList<>();

    public static class ChildBean implements Serializable{

        public String id;
        public String attrName;
    }
}
