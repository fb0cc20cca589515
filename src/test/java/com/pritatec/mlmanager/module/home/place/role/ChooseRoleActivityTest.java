/*
 * Drives staff creation from place settings through the role picker and checks the saved staff
 * record. The seed staff gets the "staff" power and is logged in before PlaceBaseSetActivity
 * starts. Taps then go 员工管理, 新增, the role layout, ChooseRoleActivity, back to
 * StaffPlaceSetActivity, and 保存. After that the new staff record is read from the server by
 * trueName.
 */
package com.pritatec.mlmanager.module.home.place.role;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;
import com.pritatec.mlmanager.module.home.place.PlaceBaseSetActivity;
import com.pritatec.mlmanager.module.home.place.StaffPlaceSetActivity;

import org.junit.Test;

public class ChooseRoleActivityTest extends StandInTestBase {
    @Test
    public void giveNewStaffPresetRole() {
        // The power is added before logging in and starting the screen, so every step afterwards
        // runs with the staff-management power.
        seedStaffPowers().add("staff");
        loginSeedStaff();
        // place settings' 员工管理, a new staff member, its places
        app.start(new Intent(AppDriver.context(), PlaceBaseSetActivity.class));
        app.tap("员工管理");
        app.tap("新增");
        app.pauseBetweenTaps();
        app.type("ed_user_name", "赵前台");
        app.type("ed_mobile", "13700000003");
        app.tap("layout_role");
        app.tap("box_select");
        app.tap("请选择");
        assertTrue(app.top() instanceof ChooseRoleActivity);
        // the seed's roles, each with how many powers it gives
        assertShows("前台");
        app.tap("前台");
        app.tap("确定");
        assertTrue(app.top() instanceof StaffPlaceSetActivity);
        // The role label carries a trailing space here, so it matches the place-setting row rather
        // than the picker's bare text.
        assertShows("前台 ");
        app.pauseBetweenTaps();
        app.tap("确定");
        assertShows("已设置1个场馆");
        app.pauseBetweenTaps();
        app.tap("保存");
        JSONObject added = record("staff", "trueName", "赵前台");
        // The picked role's id is 1102, the same id used below to look up the role's powers;
        // powerData[0].roleId must hold exactly that one id, compared as its JSON text.
        assertEquals("[\"1102\"]", added.getJSONArray("powerData").getJSONObject(0).getJSONArray("roleId").toJSONString());
        // the place's powers are the role's
        assertEquals(record("placeRole.role", "roleId", "1102").getJSONArray("power"), added.getJSONArray("power"));
    }
}
