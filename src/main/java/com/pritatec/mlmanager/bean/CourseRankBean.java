package com.pritatec.mlmanager.bean;

public class CourseRankBean {

    public String courseName;
    public String courseType;
    public String courseTypeStr;
    public String openTotalNum;//开课数
    public String cancelTotalNum;//停课数
    public String planTotalNum;//排课数


    public String signSum;
    public String signRatio;
    public String reserveSum;
    public String successRatio;

    public String totalNum;
    public String peopleSum;
    public String courseRate;

    public String avatarUrl;
    public String trueName;
}
