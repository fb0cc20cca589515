/*
 * Holds one evaluation with its scores, names and texts, plus two lists of review library entries
 * of the nested EvaLibBean type. String fields default to empty text and the isOpen and isDisplay
 * flags default to "0", while both lists start null.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class EvaluateBean implements Serializable {

    public String id="";
    public String courseName="";
    public String coachTrueName="";
    public String diaplayTitle="";
    public String compoundScore="";
    public String scoreNum="";
    public String coachAvatarUrl="";
    public String requestId="";
    public String employeId="";
    public String avatarUrl="";
    public String courseId="";
    public String content="";
    public String trueName="";
    public String createDate="";

    /**
     * Both flags default to the string "0", not to an empty value like the fields above.
     */
    public String isOpen="0";
    public String isDisplay="0";
    public String amount="";

    public String commented="";                        //是否已评价
    public String ratio = "";                   //显示在百分前的数字


    /**
     * Neither list is initialized, so code must check for null before iterating.
     */
    public ArrayList<EvaLibBean> items;
    public ArrayList<EvaLibBean> libList;



    /**
     *  额外字段
     */
    public boolean isCourse=true;



    /**
     * One library entry. Its fields have no defaults and stay null until filled.
     */
    public static class EvaLibBean implements Serializable{

        public String score;
        public String scoreNum;
        public String content;
        public String reviewLibId;
        public String compoundScore2;
        public String compoundScore;
        public String rlType;
        public String trueName;


    }




}
