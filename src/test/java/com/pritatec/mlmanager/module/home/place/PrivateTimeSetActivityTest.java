/*
 * Tests the private-lesson hours screen. One test gives the seed place dailyBusinessDate hours,
 * opens the screen and saves without changes. It then checks that the editPlaceConfigV2 request
 * carries those hours as JSON in configValue, and that a place.config record under
 * place_daily_business_hours now exists. The other test opens the screen without setting hours and
 * expects the toast and no request.
 */
package com.pritatec.mlmanager.module.home.place;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;

import org.junit.Test;

public class PrivateTimeSetActivityTest extends StandInTestBase {
    private void open() {
        loginSeedStaff();
        // booking settings → private-lesson hours, as BookSetActivity starts it
        app.start(new Intent(AppDriver.context(), PrivateTimeSetActivity.class));
    }

    @Test
    public void setPrivateLessonHours() {
        // The hours are put on the place record before the screen opens, and the screen shows
        // those values.
        server.records("place").getJSONObject(0).put("dailyBusinessDate", JSONObject.parseObject("{\"start\":\"09:00\",\"end\":\"21:00\"}"));
        open();
        assertShows("09:00");
        assertShows("21:00");
        app.tap("保存");
        // configValue is sent as a JSON string, so it is parsed again before start and end are
        // compared.
        JSONObject sent = JSONObject.parseObject(server.lastRequest("place.editPlaceConfigV2").params.get("configValue"));
        assertEquals("09:00", sent.getString("start"));
        assertEquals("21:00", sent.getString("end"));
        assertNotNull(record("place.config", "configKey", "place_daily_business_hours"));
    }

    @Test
    public void hoursWithoutTimesAreRefused() {
        // No hours are put on the place here, so saving runs into the check for missing times.
        open();
        app.tap("保存");
        assertEquals("请选择开始时间和结束时间", AppDriver.lastToast());
        assertNull(server.lastRequest("place.editPlaceConfigV2"));
    }
}
