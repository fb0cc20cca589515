/*
 * Drives scheduled group classes with the courses_arranging power: editing a class's people
 * number, opening a class that lacks a course colour, adding a class with a start time and a
 * coach, and refusing a new class with no time. turnFirstWheel sets the time picker's first
 * visible wheel, since taps alone do not turn a NumberPicker.
 */
package com.pritatec.mlmanager.module.home.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.module.home.bookCourse.BookingsTestBase;

import org.junit.Test;

import java.time.LocalDate;

public class ScheduleEditActivityTest extends BookingsTestBase {

    @Test
    public void editScheduledClass() {
        seedStaffPowers().add("courses_arranging");
        // peopleLimitOption 0 is set on the returned record before the screen loads it.
        addGroupClass("3001", "晨间瑜伽", LocalDate.now().toString()).put("peopleLimitOption", "0");
        open(CurriculumScheduleActivity.class);
        app.tap("晨间瑜伽");
        assertTrue(app.top() instanceof ScheduleDetialActivity);
        app.tap("top_right_btn");
        assertTrue(app.top() instanceof ScheduleEditActivity);
        app.type("ed_people_num", "12");
        app.tap("保存");
        assertEquals("12", record("place.schedule", "planId", "3001").getString("peopleNum"));
        // Only the people number was typed, so the start time stays as seeded.
        assertEquals("09:00", record("place.schedule", "planId", "3001").getString("scheduleStartTime"));
        assertTrue(app.top() instanceof CurriculumScheduleActivity);
    }

    @Test
    public void classWithoutColourOpensItsDetail() {
        seedStaffPowers().add("courses_arranging");
        JSONObject plan = addGroupClass("3001", "晨间瑜伽", LocalDate.now().toString());
        plan.put("peopleLimitOption", "0");
        // Without courseColor, the class must still show and open its detail.
        plan.remove("courseColor");
        open(CurriculumScheduleActivity.class);
        app.tap("晨间瑜伽");
        assertTrue(app.top() instanceof ScheduleDetialActivity);
        assertShows("团课晨间瑜伽");
    }

    @Test
    public void addClassWithTheCoachPicked() throws Exception {
        seedStaffPowers().add("courses_arranging");
        open(CurriculumScheduleActivity.class);
        app.tap("add_schedule");
        app.tap("燃脂单车");
        app.tap("tv_start_time");
        // The value 9 lands on the hour wheel, which the later check reads as a start time
        // beginning with "09:".
        turnFirstWheel(app.topWindow(), 9); // the hour wheel, as a flick does
        app.tap("确定");
        app.tap("tv_coach");
        app.tap("王店长");
        app.tap("保存");
        JSONObject plan = record("place.schedule", "courseId", "720");
        assertEquals("1", plan.getString("employeId")); // the coach the picker handed back (staff record 200)
        assertTrue(plan.getString("scheduleStartTime").startsWith("09:"));
        app.tap("燃脂单车");
        assertTrue(app.top() instanceof ScheduleDetialActivity);
        assertShows("团课燃脂单车");
        assertShows("不限制"); // the course's booking limit: none
    }

    /**
     * Walks the view tree depth first and sets the first visible NumberPicker it meets to value.
     * Returning true stops the walk at the first wheel set.
     */
    private boolean turnFirstWheel(View v, int value) throws Exception {
        // Hidden subtrees are skipped, so the wheel turned is one the user could see.
        if (v.getVisibility() != View.VISIBLE) {
            return false; // the picker keeps the wheels of other date types, hidden
        }
        if (v instanceof NumberPicker) {
            // setValueInternal with true notifies the picker's change listener, as a flick does;
            // the public setValue does not notify it. The method is private, so it is reached
            // through reflection.
            java.lang.reflect.Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
            set.setAccessible(true);
            set.invoke(v, value, true);
            app.settle();
            return true;
        }
        // A view that is not a ViewGroup gets no loop turns and falls through to false.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (turnFirstWheel(((ViewGroup) v).getChildAt(i), value)) {
                return true;
            }
        }
        return false;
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
        // The refused save must send no add request.
        assertFalse(anyRequest("place.addGroupPlan"));
    }
}
