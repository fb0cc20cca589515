/*
 * Checks the door device screen reached from the hub: the seeded device is listed online, and
 * deleting it after confirmation unbinds it on the server and returns to the hub.
 */
package com.pritatec.mlmanager.module.home.accesscontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AccesscontrolDevActivityTest extends DoorTestBase {
    @Test
    public void seeAndUnbindDevice() {
        openDoorHub();
        app.tap("门禁设备");
        assertShows("SN20240001");
        assertShows("在线");
        app.tap("删除");
        app.tap("确定");
        assertEquals("0", door().getString("deviceOpen"));
        // unbound: the screen closes back to the hub
        assertTrue(app.top() instanceof AccesscontrolMainActivity);
    }
}
