/*
 * Identifies one SMS recipient by mobile, real name and avatar, all starting empty.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;

public class ReceiveSmsUserBean implements Serializable {
    public String mobile = "";
    public String trueName = "";
    public String avatarUrl = "";
}
