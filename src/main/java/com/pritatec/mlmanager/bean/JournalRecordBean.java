/*
 * Holds one record note tied to a booking, with employee and member details, images and a list of
 * labelled note entries. Every string except the two ids defaults to empty, and all three lists
 * start empty.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class JournalRecordBean implements Serializable {

    public String employeId;
    public String reserveId;
    public String reserveNotesId = "";
    public String notesTitle = "";
    public String title = "";
    public String employeAvatarUrl = "";
    public String employeTrueName = "";
    public String createDate = "";
    public String courseName = "";
    public String remark = "";
    public String reserveDate = "";
    public String reserveStartTime = "";
    public String avatarUrl = "";
    public String trueName = "";
    public ArrayList<String> imageList = new ArrayList<>();
    public ArrayList<String> imageAlbumList = new ArrayList<>();
    public ArrayList<NoteLabelBean> notesContent = new ArrayList<>();

    /**
     * Pairs a label name with its value. It is an inner class, not a static one, so each instance
     * belongs to an outer JournalRecordBean.
     */
    public class NoteLabelBean implements Serializable {
        public String name = "";
        public String value = "";
    }
}
