/*
 * Tests setting a lesson fee. The screen opens on the place's first coach with the place's
 * courses, and the typed fee is saved as a course relation for that coach and course.
 */
package com.pritatec.mlmanager.module.home.courseManager;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.module.home.cardType.CardCourseTestBase;

import org.junit.Test;

/** Set a coach's lesson fee per course. */
public class CourseFeeActivityV2Test extends CardCourseTestBase {
    @Test
    public void setCoachLessonFee() {
        open(CourseFeeActivityV2.class);
        // the place's first coach is chosen, with the courses of the place
        assertShows("王店长");
        assertShows("燃脂单车");
        app.type("ed_input", "80");
        app.tap("确认");
        JSONObject rel = record("place.courseRel", "courseId", "720");
        // Staff 200 is the coach chosen when the screen opens, so the relation belongs to that
        // coach.
        assertEquals("200", rel.getString("employeId"));
        assertEquals("80", rel.getString("lessonFee"));
    }
}
