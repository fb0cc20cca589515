/*
 * Tests the settings screen without the shared test base. setUp starts a server, logs in through
 * MineApp, opens the Mine tab and taps layoutSetting, so every test begins on settings, and
 * tearDown stops the server. Results are checked in the server's requests and records and in the
 * app's own state.
 */
package com.pritatec.mlmanager.module.mine;

import static org.junit.Assert.assertEquals;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.module.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** Settings (Mine tab → 设置): push, log out. */
@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {
    private StandInServer server;
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().useAsProxy();
        app = MineApp.mine(server);
        MineApp.tapMine(app, "layoutSetting");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void settingsLogOut() {
        app.tap("layout_logout");
        app.tap("确定");
        assertEquals(LoginActivity.class, app.top().getClass());
    }

    @Test
    public void appPushSet() {
        app.tap("layout_0");
        app.tap("switch_push");
        app.tap("保存");
        // Turning switch_push on and saving must send isPushMsg 1 and also leave 1 stored on the
        // seed staff record.
        assertEquals("1", server.lastRequest("placeStaff.changePushMsg").params.get("isPushMsg"));
        assertEquals("1", StandInServerRecords.staff(server).getString("isPushMsg"));
    }

    @Test
    public void switchServerLine() {
        app.tap("layoutServiceUrl");
        assertEquals(ServiceIpSettingActivity.class, app.top().getClass());
        // The first tap opens ServiceIpSettingActivity, and the second taps that screen's own
        // layoutServiceUrl to reach the line choice.
        app.tap("layoutServiceUrl");
        app.tap("备用路线");
        app.tap("btnSave");
        // Saving 备用路线 must make ServiceUrlUtils return URL_GLOBAL_DEBUG and bring the app back to
        // MainActivity.
        assertEquals(com.pritatec.mlmanager.utils.net.ServiceUrl.URL_GLOBAL_DEBUG,
                com.pritatec.mlmanager.utils.net.ServiceUrlUtils.getServiceUrl());
        assertEquals(com.pritatec.mlmanager.module.MainActivity.class, app.top().getClass());
    }

    @Test
    public void deleteAccountBySmsCode() {
        app.tap("layout_3");
        app.tap("确定");
        // Deleting the account needs the captcha and the SMS code for the seed mobile. The code
        // field is addressed by its text 验证码, not by an id.
        app.type("etInput", server.captchaFor("13800000001"));
        app.tap("btnSubmit");
        app.type("验证码", server.smsCodeFor("13800000001"));
        app.tap("确定");
        // An empty user list proves the account was removed, since no user record is left on the
        // server.
        assertEquals(0, server.records("user").size());
        assertEquals(LoginActivity.class, app.top().getClass());
    }
}
