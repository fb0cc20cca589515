/*
 * Holds one journal entry with its like state, images and author. The two image lists and the
 * nested author object are created up front, so callers can add to them without null checks.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class JournalBean implements Serializable {

    public String content="";
    public String status="";
    public String createDate="";
    public String formType="";
    public String formValId="";  //原始ID

    public String top="";
    public String zanNum="";     //日志点赞数
    public String zanStatus="";  //日志点赞状态
    public String quansId="";

    public ArrayList<String> imageList = new ArrayList<>(); //用于详情的图片集合
    public ArrayList<String> imageAlbumList =  new ArrayList<>();  //用于上传的图片集合
    public UserBean formUser =  new UserBean();

    /**
     * Author details; both fields start empty rather than null.
     */
    public static class UserBean implements Serializable{

        public String  trueName="";
        public String  avatarUrl="";

    }

}
