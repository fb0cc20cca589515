/*
 * A ranking row for one user: names, gender, avatar and counts, with avatarUrl and num starting as
 * empty strings.
 */
package com.pritatec.mlmanager.bean;

public class UserRankBean {

    public String userName;
    public String nickName;
    public String trueName;
    public String gender;
    public String avatarUrl = "";
    public String num = "";
    public String reserveNum;
}
