/*
 * Serializable assessment section: a titled, keyed group whose nodes describe each input's type,
 * keyboard, value, required flag and CommonBean options.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BodyItemBean implements Serializable {

    public String title;
    public String key;
    public String score;
    public ArrayList<BodyNodesBean> nodes = new ArrayList<>();


    /**
     * The options list of each node, like nodes above, starts empty, so a node without options
     * iterates zero times unless the list is set to null.
     */
    public static class BodyNodesBean implements Serializable {
        public String title;
        public String key;
        //radio，number，checkbox
        public String type;
        public String keyboard;
        public String name;
        public String value;
        public String required;

        public ArrayList<CommonBean> options = new ArrayList<>();

    }
}
