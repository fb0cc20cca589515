/*
 * Saves the timetable export's title and remark through ScheduleMsgActivity into the server's
 * time_table_export config. It then restarts the screen to check that the screen reads both values
 * back.
 */
package com.pritatec.mlmanager.module.home.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.module.home.bookCourse.BookingsTestBase;

import org.junit.Test;

public class ScheduleMsgActivityTest extends BookingsTestBase {

    @Test
    public void setTimetableDisplayOptions() {
        open(ScheduleMsgActivity.class);
        app.type("ed_title", "十二月团课表");
        app.type("ed_remark", "请提前十分钟到场");
        app.tap("确定");
        JSONObject config = record("place.config", "configKey", "time_table_export");
        assertEquals("time_table_export", config.getString("configKey"));
        // configValue holds the options as a JSON string, which is parsed here to read each field.
        JSONObject value = JSON.parseObject(config.getString("configValue"));
        assertEquals("十二月团课表", value.getString("title_name"));
        assertEquals("请提前十分钟到场", value.getString("remark"));
        // Confirming closes the screen, and the top may be null when no screen is left open.
        assertTrue(app.top() == null || !(app.top() instanceof ScheduleMsgActivity));
        // read back by its type (time_table), the saved options fill the screen again
        app.start(new Intent(AppDriver.context(), ScheduleMsgActivity.class));
        assertShows("十二月团课表");
        assertShows("请提前十分钟到场");
    }
}
