/*
 * Sets the missed-booking penalty for term cards. A shared setup opens the common booking rules,
 * enters the penalty screen and turns its switch on. One test fills a count and days, chooses to
 * cut validity and saves, then reads the stored JSON config value. The other saves with no count
 * and expects a refusal with no request sent.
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

public class BookSetPenaltyActivityTest extends BookingsTestBase {

    /**
     * Both tests need the switch on before saving, so the setup ends with the switch tapped.
     */
    private void openPenaltySetting() {
        setPaid();
        open(BookSetActivity.class, "type", "common");
        app.tap("期限卡爽约处罚");
        assertTrue(app.top() instanceof BookSetPenaltyActivity);
        app.tap("switchStatus");
    }

    @Test
    public void penaltyForMissedBookings() {
        openPenaltySetting();
        app.type("edNum", "3");
        app.type("edDay", "7");
        app.tap("扣减有效期");
        app.tap("保存");
        JSONObject config = record("place.config", "configKey", "reserve_common_penalty_term_card");
        assertEquals("1", config.getString("status"));
        // configValue holds the penalty as a JSON string, so it is parsed before its fields are
        // read.
        JSONObject value = JSON.parseObject(config.getString("configValue"));
        // The term is never chosen in this test, so week is the screen's starting choice.
        assertEquals("week", value.getString("term"));
        assertEquals("3", value.getString("num"));
        // Tapping 扣减有效期 is what stores type reduce, with 7 as the days removed.
        assertEquals("reduce", value.getString("type"));
        assertEquals("7", value.getString("day"));
        assertTrue(app.top() instanceof BookSetActivity);
    }

    @Test
    public void penaltyWithoutCountIsRefused() {
        openPenaltySetting();
        app.tap("保存");
        assertEquals("请输入爽约次数", AppDriver.lastToast());
        // The refusal is decided on the device: no editPlaceConfigV2 request is made.
        assertFalse(anyRequest("place.editPlaceConfigV2"));
    }
}
