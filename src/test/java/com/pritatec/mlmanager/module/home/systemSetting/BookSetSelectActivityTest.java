/*
 * Sets the booking identity limit from the common booking settings of a paid brand. The settings
 * screen starts at 不限制, and the select screen stores configValue "1" under the
 * wehcat_reserve_ide_limit key. The settings screen then shows the new choice.
 */
package com.pritatec.mlmanager.module.home.systemSetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pritatec.mlmanager.module.home.bookCourse.BookingsTestBase;

import org.junit.Test;

public class BookSetSelectActivityTest extends BookingsTestBase {

    @Test
    public void limitBookingToMembers() {
        setPaid();
        open(BookSetActivity.class, "type", "common");
        assertShows("不限制");
        app.tap("预约身份限制");
        assertTrue(app.top() instanceof BookSetSelectActivity);
        app.tap("仅会员");
        app.tap("保存");
        assertEquals("1", record("place.config", "configKey", "wehcat_reserve_ide_limit").getString("configValue"));
        assertTrue(app.top() instanceof BookSetActivity);
        assertShows("仅会员");
    }
}
