/*
 * Checks the door-access hub. Remote opening is sent only after confirmation. The admin password
 * dialog is filled from a scanned device code, and the WiFi setup is offered for a device that is
 * not activated. scanForPassword drives the scanner and reads the password from the text shown
 * after its label.
 */
package com.pritatec.mlmanager.module.home.accesscontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AccesscontrolMainActivityTest extends DoorTestBase {
    @Test
    public void remoteOpenDoor() {
        openDoorHub();
        app.tap("远程开门");
        // Nothing is sent until the confirm dialog is accepted.
        assertNull(door().getString("lastRemoteOpen"));
        app.tap("确定");
        assertNotNull(door().getString("lastRemoteOpen"));
    }

    @Test
    public void adminPasswordForScannedTime() {
        openDoorHub();
        allowPhotos(); // the camera
        String first = scanForPassword("1767225600");
        assertEquals("1767225600", server.lastRequest("place.accesscontrol.getPassword").params.get("timeStamp"));
        app.tap("确定");
        // the device's code of another time asks for another password
        assertNotEquals(first, scanForPassword("1767225660"));
    }

    /** The device's QR code of that time read by the scanner: the password the dialog shows. */
    private String scanForPassword(String timeStamp) {
        app.tap("获取管理员密码");
        // The scanned text carries the timeStamp, which is passed on as the getPassword request's
        // timeStamp parameter.
        app.scanned("https://door.example/device#/admin?timeStamp=" + timeStamp);
        app.settle();
        java.util.List<String> shown = app.shownTexts();
        // The password is the shown text right after its label, and it must be six digits.
        String password = shown.get(shown.indexOf("设备管理密码") + 1);
        assertTrue(shown.toString(), password.matches("\\d{6}"));
        return password;
    }

    @Test
    public void deviceNotActivatedOffersWifiSetup() {
        door().put("deviceOpen", "0");
        openDoorHub();
        assertShows("配置WiFi");
        assertFalse(shows("远程开门"));
    }
}
