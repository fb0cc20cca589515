/*
 * Serializable click record whose id, name, key, time and count start as empty strings and whose
 * vip starts at "0".
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;

public class AppClickBean implements Serializable {
    public String id = "";
    public String name = "";
    public String key = "";
    public String time = "";
    public String count = "";
    public String vip = "0";
}
