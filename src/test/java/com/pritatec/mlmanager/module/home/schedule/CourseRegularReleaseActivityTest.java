/*
 * Checks the timed opening of self-booking. For an unpaid brand the menu entry leads nowhere. A
 * VIP brand edits the plan_group_start_time config, and saving writes its status and JSON
 * configValue back.
 */
package com.pritatec.mlmanager.module.home.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.module.home.bookCourse.BookingsTestBase;

import org.junit.Test;

public class CourseRegularReleaseActivityTest extends BookingsTestBase {

    @Test
    public void unpaidBrandCannotSetTimedRelease() {
        // No paid or VIP brand is set, so the menu entry must leave the schedule screen on top.
        open(CurriculumScheduleActivity.class);
        app.tap("top_right_btn_2");
        app.tap("设置定时开放");
        assertTrue(app.top() instanceof CurriculumScheduleActivity);
    }

    @Test
    public void turnOnTimedReleaseOnMonday() {
        setVipShop();
        // The config is seeded switched off (status 0) at week 5, 20:00, so turning it on first
        // shows Friday 20:00.
        JSONObject config = JSON.parseObject("{\"id\":\"960\",\"placeId\":\"100\",\"configKey\":\"plan_group_start_time\","
                + "\"status\":\"0\",\"configValue\":\"{\\\"week\\\":\\\"5\\\",\\\"time\\\":\\\"20:00\\\"}\"}");
        server.records("place.config").add(config);
        open(CurriculumScheduleActivity.class);
        app.tap("top_right_btn_2");
        app.tap("设置定时开放");
        assertTrue(app.top() instanceof CourseRegularReleaseActivity);

        View on = app.find("switch_apple");
        on.setPressed(true); // a finger's touch: the screen only follows a pressed switch
        on.performClick();
        on.setPressed(false);
        app.settle();
        assertShows("每周五 20:00 开放下周课程自主预约");
        app.tap("layout_week");
        app.tap("btn_commit");
        // Committing the week picker as it opens selects Monday, so week 1 is saved.
        assertShows("每周一 20:00 开放下周课程自主预约");
        app.tap("保存");
        // The server updates this same object in place, so the saved status and value are read
        // from it.
        assertEquals("1", config.getString("status"));
        JSONObject value = JSON.parseObject(config.getString("configValue"));
        assertEquals("1", value.getString("week"));
        assertEquals("20:00", value.getString("time"));
    }
}
