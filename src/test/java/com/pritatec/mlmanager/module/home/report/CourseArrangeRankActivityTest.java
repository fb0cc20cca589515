/*
 * Opens the schedule analysis from the reports centre. Two classes of one course with a single
 * booking must appear under that course, and the coach tab regroups them by coach.
 */
package com.pritatec.mlmanager.module.home.report;

import static org.junit.Assert.assertTrue;

import com.pritatec.mlmanager.module.report.StasticsCenterActivity;

import org.junit.Test;

/** See schedule analysis (course/coach): reports centre → 排课分析. */
public class CourseArrangeRankActivityTest extends ReportsTestBase {
    @Test
    public void seeScheduleAnalysis() {
        setVipShop();
        addGroupClass("800", "瑜伽", TODAY);
        addGroupClass("801", "瑜伽", TODAY);
        addBooking("850", "800", "300");
        open(StasticsCenterActivity.class);
        app.tap("tv_course_detail");
        assertTrue(app.top() instanceof CourseArrangeRankActivity);
        assertShows("瑜伽");
        assertShows("50%");
        assertShows("预约:1人  签到:0人  容纳:40人");
        // The 教练 tab lists the classes by their coach, the seed staff 王店长.
        app.tap("教练");
        assertShows("王店长");
    }
}
