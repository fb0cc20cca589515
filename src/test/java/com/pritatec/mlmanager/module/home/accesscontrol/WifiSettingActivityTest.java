/*
 * Checks activating a door device over WiFi. From the hub of an inactive device, the network is
 * entered and saved, and a QR code screen opens. The settings are then kept pending on the door
 * record.
 */
package com.pritatec.mlmanager.module.home.accesscontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

public class WifiSettingActivityTest extends DoorTestBase {
    @Test
    public void activateDoorDeviceOverWifi() {
        // deviceOpen 0 makes the hub offer WiFi setup instead of remote opening.
        door().put("deviceOpen", "0");
        openDoorHub();
        app.tap("配置WiFi");
        app.tap("WiFi");
        app.type("etWifiName", "MiliGym");
        app.type("etWifiPwd", "gym12345");
        app.tap("保存");
        assertTrue(app.top() instanceof ShowQrCodeActivity);
        // the device will read these settings off the QR code
        JSONObject pending = door().getJSONObject("pendingNetwork");
        assertEquals("2", pending.getString("networkType"));
        assertEquals("MiliGym", pending.getString("ssid"));
        assertEquals("gym12345", pending.getString("password"));
    }
}
