/*
 * Brand points settings held as strings and not Serializable; pointOpen starts empty while the
 * rate, share and sign settings stay null until set.
 */
package com.pritatec.mlmanager.bean;

public class BrandPointBean {
    public String pointOpen = "";
    public String pointEnterRmb;
    public String pointEnterVal;
    public String pointOutRmb;
    public String pointOutVal;
    public String pointSharePlace;
    public String pointShareCoach;
    public String pointShareCourse;
    public String pointSignType;
    public String pointSignCommentNum;
    public String pointSignCoachNum;
    public String pointSignGroupNum;

}
