/*
 * Checks the lesson fee report: one course-coach fee record plus two classes today must give the
 * class count and the fee total.
 */
package com.pritatec.mlmanager.module.home.report;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import org.junit.Test;

/** See the lesson fee report: this month's classes by coach and course, each at its lesson fee. */
public class LessonFeeReportActivityTest extends ReportsTestBase {
    @Test
    public void seeLessonFeeReport() {
        setPaid();
        // the coach's fee for the course, as the lesson fee settings keep it
        server.records("place.courseRel").add(new JSONObject(Map.of("id", "990", "employeId", "200", "courseId", "720", "lessonFee", "50")));
        // Two classes at a fee of 50 give 共2节 and 2 × 50 = ¥100, and they count as 2次 under the
        // coach.
        addGroupClass("800", "瑜伽", TODAY);
        addGroupClass("801", "瑜伽", TODAY);
        open(LessonFeeReportActivity.class);
        assertShows("课时费报表");
        assertShows("共2节  课时费合计：¥ 100");
        assertShows("王店长");
        assertShows("瑜伽(团课)");
        assertShows("2次");
    }
}
