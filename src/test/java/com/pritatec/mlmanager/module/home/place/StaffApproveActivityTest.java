/*
 * Verifies a staff member's identity by SMS. openApprove stores coach 201 with isApprove 0, logs
 * in, and starts the screen with that coach's phone and employeId. It returns the stored record so
 * a test can watch it change. The full flow requests an SMS, solves the captcha the server issued
 * for that phone, types the SMS code and saves, after which isApprove is 1. Saving with no code is
 * refused.
 */
package com.pritatec.mlmanager.module.home.place;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;

import org.junit.Test;

public class StaffApproveActivityTest extends StandInTestBase {
    private JSONObject openApprove() {
        JSONObject coach = JSONObject.parseObject("{\"id\":\"201\",\"puserId\":\"2\",\"brandId\":\"10\",\"placeId\":\"100\","
                + "\"trueName\":\"李教练\",\"mobilePhone\":\"13700000002\",\"status\":\"1\",\"isApprove\":\"0\",\"isFounder\":\"0\",\"isManage\":\"0\",\"power\":[]}");
        server.records("staff").add(coach);
        loginSeedStaff();
        // as the staff detail's verify entry starts it
        Intent intent = new Intent(AppDriver.context(), StaffApproveActivity.class);
        // This phone must match the one the test later asks the server about for the captcha and
        // the SMS code.
        intent.putExtra("phone", "13700000002");
        intent.putExtra("employeId", "201");
        app.start(intent);
        return coach;
    }

    @Test
    public void verifyStaffIdentityBySms() {
        JSONObject coach = openApprove();
        app.tap("btn_send_sms");
        // The captcha has to be passed before the SMS code is issued, so the code is only typed
        // after btnSubmit.
        app.type("etInput", server.captchaFor("13700000002"));
        app.tap("btnSubmit");
        app.type("ed_code", server.smsCodeFor("13700000002"));
        app.tap("保存");
        // The check reads coach itself, the object added to the staff records, so it sees the
        // server's update without a lookup.
        assertEquals("1", coach.getString("isApprove"));
    }

    @Test
    public void verifyWithoutCodeIsRefused() {
        openApprove();
        app.tap("保存");
        assertEquals("请输入验证码", AppDriver.lastToast());
        assertNull(server.lastRequest("placeStaff.bothApprove"));
    }
}
