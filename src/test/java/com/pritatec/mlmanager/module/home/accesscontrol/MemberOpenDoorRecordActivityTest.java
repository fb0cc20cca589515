/*
 * Checks that the door-opening records list shows the seeded members' entries with their times.
 */
package com.pritatec.mlmanager.module.home.accesscontrol;

import org.junit.Test;

public class MemberOpenDoorRecordActivityTest extends DoorTestBase {
    @Test
    public void seeMemberEntryRecords() {
        openDoorHub();
        app.tap("开门记录");
        assertShows("李四");
        assertShows("2026-12-02 19:05:00");
        assertShows("张三");
    }
}
