/*
 * Sets the brand's point rules while logged in as the seed staff, starting the screen directly.
 * The first test fills both ratios and the sign-in reward, then saves. It checks the brand.point
 * record of brand 10 and that reopening the screen loads the saved value. The second test leaves
 * one ratio half empty and expects a refusal with no brand.editPoint request.
 */
package com.pritatec.mlmanager.module.home.systemSetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;

import org.junit.Test;

public class PointSetActivityTest extends StandInTestBase {
    private void openPoints() {
        loginSeedStaff();
        // the function menu's brand_point
        app.start(new Intent(AppDriver.context(), PointSetActivity.class));
    }

    @Test
    public void setBrandPointRules() {
        openPoints();
        app.tap("开启积分");
        app.type("ed_enter_rmb", "10");
        app.type("ed_enter_val", "1");
        app.type("ed_out_rmb", "1");
        app.type("ed_out_val", "100");
        app.type("ed_sign_group", "5");
        app.tap("保存");
        JSONObject point = record("brand.point", "brandId", "10");
        assertEquals("1", point.getString("pointOpen"));
        assertEquals("100", point.getString("pointOutVal"));
        assertEquals("5", point.getString("pointSignGroupNum"));
        // pointShareCoach is never touched in this test, so "0" is what saving stores for an
        // untouched option.
        assertEquals("0", point.getString("pointShareCoach"));
        // opened again, the screen shows the saved rules
        app.start(new Intent(AppDriver.context(), PointSetActivity.class));
        // The field is read after a fresh start of the screen, so the value comes from the saved
        // record and not from what was typed earlier.
        assertEquals("100", ((android.widget.EditText) app.find("ed_out_val")).getText().toString());
    }

    @Test
    public void openPointsWithoutRatioIsRefused() {
        openPoints();
        app.tap("开启积分");
        app.type("ed_enter_val", "1");
        app.tap("保存");
        assertEquals("请填写积分比例", AppDriver.lastToast());
        assertFalse(anyRequest("brand.editPoint"));
    }
}
