/*
 * Holds the data behind a coach confirmation view: lists of consumption time ranges, leave time
 * ranges and courses, each as simple text rows. All three lists stay null unless set.
 */
package com.pritatec.mlmanager.bean;

import java.util.List;

public class ConfirmCoachBean {


    public List<ConsumeListBean> consumeList;
    public List<LeaveListBean> leaveList;
    public List<CourseListBean> courseList;

    public static class ConsumeListBean {

        /**
         * startTime : 09:06
         * endTime : 09:30
         */

        public String startTime;
        public String endTime;
    }

    /**
     * Times are plain text. The sample shows an end before the start, so nothing here orders them.
     */
    public static class LeaveListBean {

        /**
         * startTime : 09:00
         * endTime : 01:34
         */

        public String startTime;
        public String endTime;
    }

    /**
     * One course option with difficulty, lesson time, fee and a display color such as #FF0000, all
     * kept as text.
     */
    public static class CourseListBean {
        /**
         * courseId : 1
         * courseDifficult : 2
         * lessonTime : 2020-12-13
         * courseName : 进阶课
         * lessonFee : 100
         * courseColor : #FF0000
         */

        public String courseId;
        public String courseDifficult;
        public String lessonTime;
        public String courseName;
        public String lessonFee;
        public String courseColor;
    }
}
