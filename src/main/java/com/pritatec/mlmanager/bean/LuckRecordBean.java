/*
 * Holds one lottery prize record with the winner's name, mobile and avatar, the prize and its
 * status. Every field starts empty.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;

public class LuckRecordBean implements Serializable {

    public String trueName = "";
    public String prizeType = "";
    public String avatarUrl = "";
    public String createDate = "";
    public String prizeId = "";
    public String lotteryId = "";
    public String userMobile = "";
    public String status = "";
    public String prizeName = "";




}
