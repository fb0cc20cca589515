/*
 * Checks the door's offline schedule: tapped days are toggled and saved as server day codes, and a
 * schedule left with no day is refused before any request.
 */
package com.pritatec.mlmanager.module.home.accesscontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pritatec.mlmanager.AppDriver;

import org.junit.Test;

public class AccesscontrolOfflineSetActivityTest extends DoorTestBase {
    @Test
    public void setDoorOfflineSchedule() {
        openDoorHub();
        app.tap("离线设置");
        app.tap("周三");
        app.tap("保存");
        // Monday was open; Wednesday is added (server day codes 2 and 4)
        assertEquals("[2,4]", door().getJSONArray("openWeekDays").toJSONString());
    }

    @Test
    public void scheduleWithoutAnyDayIsRefused() {
        openDoorHub();
        app.tap("离线设置");
        // Monday is the only day seeded, so tapping it clears the last selected day.
        app.tap("周一");
        app.tap("保存");
        assertEquals("请至少选择一天", AppDriver.lastToast());
        assertNull(server.lastRequest("place.accesscontrol.setDoor"));
    }
}
