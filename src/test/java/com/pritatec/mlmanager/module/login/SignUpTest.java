/*
 * Drives the login screen's 注册 flow through the AppDriver and checks the results in the server's
 * records as well as on screen. openFromLogin opens one of the two sign-up choices. smsCode then
 * fills the mobile field and passes the captcha and the SMS code that the server holds for that
 * number, so it only works on a screen that has ed_phone, btn_send_sms, etInput and ed_code. mark
 * tells a chosen option from an unchosen one by the drawable it shows, not by its text.
 */
package com.pritatec.mlmanager.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.StandInTestBase;
import com.pritatec.mlmanager.module.home.brand.BrandWaitOpenActivity;

import org.junit.Test;

/** Register a new brand account, and join a brand as staff, from the login screen's 注册. */
public class SignUpTest extends StandInTestBase {
    /**
     * Every test signs up with this one number, and both the captcha and the SMS code are looked
     * up on the server by it, so changing it changes both lookups.
     */
    private static final String MOBILE = "13900000002";

    private void openFromLogin(String choice) {
        openLogin();
        app.tap("注册");
        app.tap(choice);
    }

    private void smsCode() {
        app.type("ed_phone", MOBILE);
        app.tap("btn_send_sms");
        // The captcha must be answered and submitted before ed_code is filled. Neither code is
        // hard-coded: each is read from the server for MOBILE.
        app.type("etInput", server.captchaFor(MOBILE));
        app.tap("btnSubmit");
        app.type("ed_code", server.smsCodeFor(MOBILE));
    }

    /** The mark an option shows beside its word, as drawn now. */
    private Drawable.ConstantState mark(String option) {
        // The option's text view and its iv_state image share a parent, so the image is found
        // through the parent of the view with the matching text. getCurrent takes the frame being
        // drawn now, and its ConstantState stands for the resource behind it, so assertNotSame can
        // tell two options apart when they draw different marks.
        ImageView mark = ((View) app.find(option).getParent()).findViewById(R.id.iv_state);
        return mark.getDrawable().getCurrent().getConstantState();
    }

    @Test
    public void registerNewBrandAccount() {
        openFromLogin("注册品牌");
        assertEquals(SignUpActivity.class, app.top().getClass());
        app.type("ed_name", "飞跃健身");
        smsCode();
        app.tap("店长");
        assertNotSame(mark("教练"), mark("店长")); // the chosen one shows it is chosen
        app.tap("50人以下");
        app.tap("健身房");
        app.tap("朋友推荐");
        app.tap("btn_sure");
        assertEquals(BrandWaitOpenActivity.class, app.top().getClass());
        // The brand is found by the name typed into ed_name. status 10 and registerIndustry 1 are
        // the values this run's choices must store, and the place created with the brand must
        // carry the same brandId.
        JSONObject brand = record("brand", "brandName", "飞跃健身");
        assertEquals("10", brand.getString("status"));
        assertEquals("1", brand.getString("registerIndustry"));
        assertEquals(brand.getString("brandId"), record("place", "placeName", "飞跃健身").getString("brandId"));
    }

    @Test
    public void signUpWithoutAChoiceIsNotSent() {
        openFromLogin("注册品牌");
        app.type("ed_name", "飞跃健身");
        smsCode();
        app.tap("店长");
        // 店长 is picked but no scale row such as 50人以下 is, so the form stops with a toast, and the
        // null lastRequest shows the register call was never made.
        app.tap("btn_sure");
        assertEquals("请选择规模", AppDriver.lastToast());
        assertNull(server.lastRequest("oauth.loginRegisterBrand"));
    }

    @Test
    public void joinExistingBrandAsStaff() {
        openFromLogin("加入品牌");
        assertEquals(LoginJoinBrandActivity.class, app.top().getClass());
        smsCode();
        app.type("ed_pwd", "246810");
        app.type("ed_name", "880010"); // the brand's ID as its hub shows it (ID:880010) names the brand
        app.tap("btn_sure");
        JSONObject user = record("user", "userMobile", MOBILE);
        assertEquals("246810", user.getString("password"));
        // The staff row is linked to the new user by puserId. placeId 100 is the seed place, and
        // isApprove stays 0 after joining.
        JSONObject staff = record("staff", "puserId", user.getString("id"));
        assertEquals("100", staff.getString("placeId"));
        assertEquals("0", staff.getString("isApprove"));
        // After joining, the flow ends back on the login screen rather than inside the app.
        assertEquals(LoginActivity.class, app.top().getClass());
    }
}
