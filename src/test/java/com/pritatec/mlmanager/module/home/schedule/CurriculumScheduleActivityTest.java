package com.pritatec.mlmanager.module.home.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pritatec.mlmanager.module.home.bookCourse.BookingsTestBase;

import org.junit.Test;

import java.time.LocalDate;

public class CurriculumScheduleActivityTest extends BookingsTestBase {

    @Test
    public void weekViewCopyToNextWeekAndClear() {
        seedStaffPowers().add("courses_arranging");
        String today = LocalDate.now().toString();
        String nextWeek = LocalDate.now().plusDays(7).toString();
        addGroupClass("3001", "晨间瑜伽", today);
        addGroupClass("3002", "燃脂单车", today).put("scheduleStartTime", "18:00");
        addBooking("4001", "3002", "300");
        open(CurriculumScheduleActivity.class);
        assertShows("晨间瑜伽");

        app.tap("top_right_btn_2");
        app.tap("复制课表");
        app.tap("tv_to_next_week");
        app.tap("确定");
        assertEquals("1", server.lastRequest("place.copySchedule").params.get("copyOption"));
        assertNotNull(record("place.schedule", "scheduleDate", nextWeek));

        app.tap("top_right_btn_2");
        app.tap("清空周课表");
        app.tap("确定");
        assertNull(record("place.schedule", "planId", "3001"));
        assertNotNull(record("place.schedule", "planId", "3002"));
        assertFalse(shows("晨间瑜伽"));
    }

    @Test
    public void customCopyToChosenDay() {
        setPaid();
        seedStaffPowers().add("courses_arranging");
        addGroupClass("3001", "晨间瑜伽", LocalDate.now().toString());
        open(CurriculumScheduleActivity.class);
        app.tap("top_right_btn_2");
        app.tap("复制课表");
        app.tap("tv_custom");
        assertTrue(app.top() instanceof ScheduleCopyActivity);
        app.tap("确定");
        assertEquals("4", server.lastRequest("place.copySchedule").params.get("copyOption"));
        assertEquals("晨间瑜伽", record("place.schedule", "scheduleDate", LocalDate.now().plusDays(7).toString()).getString("courseName"));
        assertTrue(app.top() instanceof CurriculumScheduleActivity);
    }
}
