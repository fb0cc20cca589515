/*
 * Tests the scan-to-log-in flow. scan grants the camera permission, logs in, opens the screen and
 * feeds the given text to the scanner through app.scanned. A code is known only when a
 * place.scanLogin record with that code exists. A successful scan writes the logged-in user's id
 * into that record's puserId.
 */
package com.pritatec.mlmanager.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Log in on a PC by scanning its QR code (Mine tab → 扫码登录); the test hands the scanner the code it reads. */
public class PCScanLoginTest extends StandInTestBase {

    private void scan(String text) {
        // The permission is granted before anything is opened, so the scan step is not stopped at
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        loginSeedStaff();
        app.tap("我的");
        MineApp.tapMine(app, "layoutScanLogin");
        assertEquals(PCScanLoginActivity.class, app.top().getClass());
        app.tap("扫码登录");
        app.scanned(text);
    }

    @Test
    public void logInOnPcByScanningQrCode() {
        JSONObject code = JSON.parseObject("{code:'pc-login-7f3a'}");
        server.records("place.scanLogin").add(code);
        scan("pc-login-7f3a");
        // The record added above is the one the server updates, so its puserId is read straight
        // from it.
        assertEquals("1", code.getString("puserId"));
        assertEquals("登录成功", AppDriver.lastToast());
    }

    @Test
    public void unknownCodeKeepsTheScreen() {
        scan("not-a-login-code");
        assertEquals(PCScanLoginActivity.class, app.top().getClass());
        // No scanLogin record gained puserId 1, so the unknown code logged nothing in.
        assertNull(record("place.scanLogin", "puserId", "1"));
    }
}
