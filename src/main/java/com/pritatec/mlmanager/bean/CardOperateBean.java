/*
 * Describes one card operation as a key, a display name and a usable flag, all kept as text.
 */
package com.pritatec.mlmanager.bean;

public class CardOperateBean {
    public String key;
    public String name;
    public String usable;
}
