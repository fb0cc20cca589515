/*
 * Serializable summary of one body assessment: its id, creation date and creator, score, and
 * status with display text, all strings.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;

public class BodyAssessBean implements Serializable {
    public String bodyAssessId;
    public String createDate;
    public String createEmployeId;
    public String createEmployeName;
    public String score;
    public String status;
    public String statusStr;
}
