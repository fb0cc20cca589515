/*
 * Checks the password-reset screen reached from the Mine tab's settings. Instead of the shared
 * base, it starts its own test server as a proxy and a Mine-tab app, and stops the server after
 * each test. The full reset sends the SMS through the captcha dialog, types the code the server
 * issued and a matching new password, then reads the stored password. Passwords that do not match
 * are refused before user.forget is sent.
 */
package com.pritatec.mlmanager.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.module.mine.MineApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** Reset the password by SMS code (Mine tab → 设置 → 修改密码). */
@RunWith(RobolectricTestRunner.class)
public class ForgotPwdTest {
    private StandInServer server;
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // useAsProxy sends the app's requests to this server; tearDown stops it after every test.
        server = StandInServer.start().useAsProxy();
        app = MineApp.mine(server);
        MineApp.tapMine(app, "layoutSetting");
        app.tap("layout_1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void resetPasswordBySmsCode() {
        app.tap("btn_send_sms");
        // The captcha and the SMS code are both read back from the server for 13800000001, the
        // account this reset runs on.
        app.type("etInput", server.captchaFor("13800000001"));
        app.tap("btnSubmit");
        app.type("ed_code", server.smsCodeFor("13800000001"));
        app.type("ed_pwd", "654321");
        app.type("ed_pwd_sure", "654321");
        app.tap("btn_sure");
        assertEquals("654321", server.records("user").getJSONObject(0).getString("password"));
        // After a successful reset the app returns to the settings screen.
        assertEquals("SetActivity", app.top().getClass().getSimpleName());
    }

    @Test
    public void differentPasswordsAreNotSent() {
        // Any code works here, because the mismatch is caught before any request is made.
        app.type("ed_code", "123456");
        app.type("ed_pwd", "654321");
        app.type("ed_pwd_sure", "654320");
        app.tap("btn_sure");
        assertEquals("密码不一致", AppDriver.lastToast());
        assertNull(server.lastRequest("user.forget"));
    }

}
