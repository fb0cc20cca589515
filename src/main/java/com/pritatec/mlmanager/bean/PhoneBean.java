/*
 * Fixed name and phone pair for one device contact; Serializable so it can be put into an Intent
 * or Bundle.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;

/**
 * 手机通讯录联系人
 */
public class PhoneBean implements Serializable {

    private String name;
    private String telPhone;

    public PhoneBean(String name, String telPhone) {
        this.name = name;
        this.telPhone = telPhone;
    }

    public String getName() {
        return name;
    }

    public String getTelPhone() {
        return telPhone;
    }
}
