package com.pritatec.mlmanager.module.home.accesscontrol;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class AccesscontrolMainActivityTest extends DoorTestBase {
    @Test
    public void remoteOpenDoor() {
        openDoorHub();
        app.tap("远程开门");
        assertNull(door().getString("lastRemoteOpen"));
        app.tap("确定");
        assertNotNull(door().getString("lastRemoteOpen"));
    }

    @Test
    public void deviceNotActivatedOffersWifiSetup() {
        door().put("deviceOpen", "0");
        openDoorHub();
        assertShows("配置WiFi");
        assertFalse(shows("远程开门"));
    }
}
