/*
 * Drives the group-booking settings into the queue (waiting list) page and checks what saving
 * sends. openQueueSetting brings both tests to that page with the queue switch already toggled.
 * The first test saves a limit of 5 and reads it back from the place.config records. The second
 * saves with no limit and expects a refusal.
 */
package com.pritatec.mlmanager.module.home.systemSetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.module.home.bookCourse.BookingsTestBase;

import org.junit.Test;

public class BookSetQueueActivityTest extends BookingsTestBase {

    private void openQueueSetting() {
        setVipShop();
        open(BookSetActivity.class, "type", "group");
        app.tap("排队预约");
        assertTrue(app.top() instanceof BookSetQueueActivity);
        // Both tests save after this tap, so both check the page with the switch toggled from its
        // starting state.
        app.tap("switch_view");
    }

    @Test
    public void openWaitingListForFullClasses() {
        openQueueSetting();
        app.type("ed_value1", "5");
        app.tap("保存");
        JSONObject config = record("place.config", "configKey", "reserve_group_lineup_open");
        assertEquals("1", config.getString("status"));
        // The limit has no column of its own: configValue holds a JSON object, so it is parsed and
        // its limit_num is read.
        assertEquals("5", JSON.parseObject(config.getString("configValue")).getString("limit_num"));
        assertTrue(app.top() instanceof BookSetActivity);
        assertShows("最大排队人数5人；");
    }

    @Test
    public void waitingListWithoutLimitIsRefused() {
        openQueueSetting();
        app.tap("保存");
        assertEquals("请输入最多排队人数", AppDriver.lastToast());
        // Because no editPlaceConfigV2 request was sent at all, the missing-limit check must run
        // before anything goes to the server.
        assertFalse(anyRequest("place.editPlaceConfigV2"));
    }
}
