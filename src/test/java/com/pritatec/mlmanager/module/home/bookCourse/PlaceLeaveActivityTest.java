/*
 * Covers the group-class holiday screen reached from the group booking settings. A holiday is
 * stored in the reserve_group_opening config, with a JSON value holding start_date and end_date.
 * Saving without dates is stopped before any request is sent.
 */
package com.pritatec.mlmanager.module.home.bookCourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.module.home.systemSetting.BookSetActivity;

import org.junit.Test;

import java.time.LocalDate;

public class PlaceLeaveActivityTest extends BookingsTestBase {

    private void openGroupHoliday() {
        setPaid();
        open(BookSetActivity.class, "type", "group");
        app.tap("团课放假");
        assertTrue(app.top() instanceof PlaceLeaveActivity);
        // switch_view turns the holiday on, which is why the saved config must carry status 1.
        app.tap("switch_view");
    }

    @Test
    public void setGroupClassHoliday() {
        openGroupHoliday();
        app.tap("tv_start_date");
        // Each date picker is confirmed without moving it, so it keeps today; that is why both
        // stored dates equal LocalDate.now().
        app.tap("确定");
        app.tap("tv_end_date");
        app.tap("确定");
        app.tap("保存");
        String today = LocalDate.now().toString();
        JSONObject config = record("place.config", "configKey", "reserve_group_opening");
        assertEquals("1", config.getString("status"));
        // configValue is itself a JSON string, so it is parsed a second time to read the two
        // dates.
        JSONObject dates = JSON.parseObject(config.getString("configValue"));
        assertEquals(today, dates.getString("start_date"));
        assertEquals(today, dates.getString("end_date"));
        assertTrue(app.top() instanceof BookSetActivity);
        assertShows("放假时间：" + today + "-" + today);
    }

    @Test
    public void holidayWithoutDatesIsRefused() {
        openGroupHoliday();
        app.tap("保存");
        assertEquals("请选择休息日期", AppDriver.lastToast());
        // The absence of any editPlaceConfigV2 request shows that the empty form is stopped on the
        // device, before a save is sent.
        assertFalse(anyRequest("place.editPlaceConfigV2"));
    }
}
