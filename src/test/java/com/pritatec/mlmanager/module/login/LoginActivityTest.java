/*
 * Checks logging in against the test server. A password login saves the session values that later
 * screens read and lands on the home tab. A brand that is not yet open parks the user on a waiting
 * screen until it opens. An empty phone and a wrong password both keep LoginActivity, and an
 * SMS-code login passes the captcha and code the server issued. loginSeedStaff, openLogin, login,
 * PHONE and PASSWORD come from the base class.
 */
package com.pritatec.mlmanager.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.StandInTestBase;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.module.MainActivity;
import com.pritatec.mlmanager.module.home.brand.BrandWaitOpenActivity;

import org.junit.Test;

/** Logging in on LoginActivity against the server stand-in. */
public class LoginActivityTest extends StandInTestBase {

    @Test
    public void goodPasswordSavesSessionAndShowsMainOnHomeTab() {
        Activity top = loginSeedStaff();
        assertEquals(MainActivity.class, top.getClass());
        // The saved values are the seeded place 100, user 1, the login phone and brand 10.
        assertEquals("100", MyApplication.getPlaceId());
        assertEquals("1", MyApplication.getUserId_2());
        assertEquals(PHONE, MyApplication.getUserValue("userMobile"));
        assertEquals("10", MyApplication.getBrandValue("brandId"));
        // Page 0 of the viewpager is the home tab, where 课程管理 is shown.
        assertEquals(0, ((ViewPager) top.findViewById(R.id.viewpager)).getCurrentItem());
        assertShows("课程管理");
    }

    @Test
    public void waitForTheBrandToOpen() {
        // Status 10 on the seeded brand keeps it unopened. Setting it to 1 between the two
        // refreshes opens it, and the screen then sends the user back to log in.
        seedBrand().put("status", "10");
        loginSeedStaff();
        assertEquals(BrandWaitOpenActivity.class, app.top().getClass());
        app.tap("btn_refresh");
        assertEquals("品牌还未开通，请耐心等待", AppDriver.lastToast());
        seedBrand().put("status", "1"); // the brand is opened
        app.tap("btn_refresh");
        assertEquals("品牌已开通，请重新登录", AppDriver.lastToast());
        assertEquals(LoginActivity.class, app.top().getClass());
    }

    @Test
    public void emptyPhoneShowsCodeMessageAndSendsNothing() {
        openLogin();
        app.type("ed_pwd", PASSWORD);
        // The agreement is ticked so that the empty phone is the only thing that can stop the
        // login.
        app.tap("iv_agree");
        app.tap("btn_login");
        assertEquals("请输入手机号", AppDriver.lastToast());
        assertFalse(anyRequest("user.login"));
        assertEquals(LoginActivity.class, app.top().getClass());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        Activity top = login(PHONE, "654321");
        assertEquals(LoginActivity.class, top.getClass());
        assertNotNull(server.lastRequest("user.login"));
        assertShows("账号或密码错误");
        // A refused login saves no place, so no session from the seed staff is left behind.
        assertEquals("", MyApplication.getPlaceId());
    }

    @Test
    public void smsCodeLoginShowsMain() {
        openLogin();
        app.type("ed_phone", PHONE);
        app.tap("验证码登录");
        // Asking for the SMS opens the captcha dialog first; the code is sent only after the
        // captcha is submitted.
        app.tap("btn_send_sms");
        // the captcha dialog has loaded its picture; type what a person reads off it
        String captcha = server.captchaFor(PHONE);
        assertNotNull("no captcha asked for", captcha);
        app.type("etInput", captcha);
        app.tap("btnSubmit");
        String code = server.smsCodeFor(PHONE);
        assertNotNull("no SMS sent", code);
        app.type("ed_code", code);
        app.tap("iv_agree");
        app.tap("btn_login");
        // The code sent as smsCode must be the one the server issued, which shows the login went
        // by code and not by password.
        assertEquals(code, server.lastRequest("user.login").params.get("smsCode"));
        assertEquals(MainActivity.class, app.top().getClass());
        assertEquals("100", MyApplication.getPlaceId());
    }
}
