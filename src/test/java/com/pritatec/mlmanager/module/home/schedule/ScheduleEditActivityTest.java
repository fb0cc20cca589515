package com.pritatec.mlmanager.module.home.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.module.home.bookCourse.BookingsTestBase;

import org.junit.Test;

import java.time.LocalDate;

public class ScheduleEditActivityTest extends BookingsTestBase {

    @Test
    public void editScheduledClass() {
        seedStaffPowers().add("courses_arranging");
        addGroupClass("3001", "晨间瑜伽", LocalDate.now().toString()).put("peopleLimitOption", "0");
        open(CurriculumScheduleActivity.class);
        app.tap("晨间瑜伽");
        assertTrue(app.top() instanceof ScheduleDetialActivity);
        app.tap("top_right_btn");
        assertTrue(app.top() instanceof ScheduleEditActivity);
        app.type("ed_people_num", "12");
        app.tap("保存");
        assertEquals("12", record("place.schedule", "planId", "3001").getString("peopleNum"));
        assertEquals("09:00", record("place.schedule", "planId", "3001").getString("scheduleStartTime"));
        assertTrue(app.top() instanceof CurriculumScheduleActivity);
    }

    @Test
    public void newClassWithoutTimeIsRefused() {
        seedStaffPowers().add("courses_arranging");
        open(CurriculumScheduleActivity.class);
        app.tap("add_schedule");
        app.tap("燃脂单车");
        assertTrue(app.top() instanceof ScheduleEditActivity);
        assertShows("燃脂单车");
        app.tap("保存");
        assertEquals("请选择上课时间", AppDriver.lastToast());
        assertFalse(anyRequest("place.addGroupPlan"));
    }
}
