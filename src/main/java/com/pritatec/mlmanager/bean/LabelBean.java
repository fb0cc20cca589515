/*
 * Holds one label with its parent id and its child labels. Only the child type is Serializable,
 * not LabelBean itself.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;
import java.util.List;

public class LabelBean {

    public String parentId;
    public String id;
    public String lableName;
    public List<ChildListBean> childList;

    public static class ChildListBean implements Serializable{

        public String lableName;
        public String id;
        public String parentId;
    }


}
