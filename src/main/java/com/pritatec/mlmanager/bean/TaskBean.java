/*
 * Records one task with its creator, target user, handler and assigned employees, each as a small
 * employee model. The three single models start as empty instances.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TaskBean implements Serializable {

    public String id;
    public String userName;
    public String placeId;
    public String puserId;
    public String createDate;
    public String operateDate;
    public String status;
    public String statusStr;
    public String remark;
    public String operateRemark;
    public String typeStr;
    /**
     * Preset to empty models, so reading a field such as trueName meets a null value rather than a
     * null holder, until something replaces the object.
     */
    public TaskEmployeeModel createEmploye = new TaskEmployeeModel();
    public TaskEmployeeModel user = new TaskEmployeeModel();
    public TaskEmployeeModel operateEmploye = new TaskEmployeeModel();
    public ArrayList<TaskEmployeeModel> employeList = new ArrayList<>();



    public static class TaskEmployeeModel implements Serializable{
        public String employeId;
        public String trueName;
        public String avatarUrl;
    }
}
