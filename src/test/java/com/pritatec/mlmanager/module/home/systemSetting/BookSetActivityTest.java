/*
 * Edits a group booking rule: from the rule list, its row opens the item setting screen. There the
 * switch is turned on and a value of 3 typed; saving stores the config with status 1 and returns
 * to the list, which then shows the new value.
 */
package com.pritatec.mlmanager.module.home.systemSetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.module.home.bookCourse.BookingsTestBase;

import org.junit.Test;

public class BookSetActivityTest extends BookingsTestBase {

    @Test
    public void editGroupBookingRule() {
        setPaid();
        open(BookSetActivity.class, "type", "group");
        assertShows("预约规则");
        assertShows("每日最多预约节数");
        assertShows("每日最多预约2节"); // the rule's text with its value
        app.tap("每日最多预约节数");
        assertTrue(app.top() instanceof RemindItemSetActivity);
        // The switch turns the rule on, which is why the saved status is 1.
        app.tap("switch_view");
        app.type("ed_value1", "3");
        app.tap("保存");
        // The config is found by its key, and both status and value must reflect the edit.
        JSONObject config = record("place.config", "configKey", "reserve_group_limit_num");
        assertEquals("1", config.getString("status"));
        assertEquals("3", config.getString("configValue"));
        assertTrue(app.top() instanceof BookSetActivity);
        assertShows("每日最多预约3节");
    }
}
