/*
 * Holds one coach's consumption ranking row: the coach, the course and person counts, and the
 * total card consumption.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;

public class ConsumeCourseBean implements Serializable {

    public String employeId;
    public String trueName;
    public String userMobile;
    public String courseTimes;
    public String personTimes;
    public String totalCardConsume;
    /**
     * rank is the only int field and is not part of the delivered text.
     */
    public int rank;
}
