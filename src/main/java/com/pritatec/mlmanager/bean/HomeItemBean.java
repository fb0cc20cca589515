/*
 * Describes one home entry by key, status and name, with a list of actions. Each action has its
 * own image, and its pro flag defaults to false.
 */
package com.pritatec.mlmanager.bean;

import java.util.List;

public class HomeItemBean {

    public String key;
    public String status;
    public String name;
    public List<ActionBean> action;

    public static class ActionBean {

        public String key;
        public String status;
        public String name;
        public String image;
        public boolean isPro=false;

    }
}
