/*
 * Opens the AI timetable from the schedule screen, picks Monday and Wednesday, and generates the
 * plan. It then checks the week sent, the schedule records created and the detail of one generated
 * class.
 */
package com.pritatec.mlmanager.module.home.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.module.home.bookCourse.BookingsTestBase;

import org.junit.Test;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;

public class AIScheduleActivityTest extends BookingsTestBase {

    @Test
    public void generateWeekTimetableWithAi() {
        seedStaffPowers().add("courses_arranging");
        open(CurriculumScheduleActivity.class);
        app.tap("ivAiScOnClick");
        assertTrue(app.top() instanceof AIScheduleActivity);
        app.tap("2");
        // Monday and Wednesday are sent as week "1,3".
        app.tap("周一");
        app.tap("周三");
        app.tap("btnSubmitWeek");
        assertShows("我想周一、周三排课");
        app.tap("生成课表");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the screen closes 2 s after 课表生成成功!
        // Settling after the two-second wait lets the work queued by the closing screen finish
        // before the assertions.
        app.settle();

        assertEquals("1,3", server.lastRequest("place.generateAutoGroupPlan").params.get("week"));
        // The generator must have created four classes, each on a Monday or a Wednesday.
        assertEquals(4, server.records("place.schedule").size());
        for (Object o : server.records("place.schedule")) {
            DayOfWeek day = LocalDate.parse(((JSONObject) o).getString("scheduleDate")).getDayOfWeek();
            assertTrue(day == DayOfWeek.MONDAY || day == DayOfWeek.WEDNESDAY);
        }
        app.tap("燃脂单车");
        assertTrue(app.top() instanceof ScheduleDetialActivity);
        assertShows("团课燃脂单车");
        assertShows("不限制"); // the course's booking limit: none
    }
}
