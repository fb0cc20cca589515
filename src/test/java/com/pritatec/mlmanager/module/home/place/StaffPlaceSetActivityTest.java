/*
 * Gives a new staff member a custom power set for one place and checks that it is stored and sent
 * back on a later save. The test fills the add form, opens StaffPlaceSetActivity from layout_role,
 * ticks the place, chooses 自定义 and picks one power, 会员管理, which the stored record holds as viper.
 * It then reopens the member from the list and saves again, checking that the edit request's
 * powerData still names viper and that the stored power list is unchanged.
 */
package com.pritatec.mlmanager.module.home.place;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.StandInTestBase;

import org.junit.Test;

public class StaffPlaceSetActivityTest extends StandInTestBase {
    @Test
    public void setStaffPermissionsPerPlace() {
        seedStaffPowers().add("staff");
        loginSeedStaff();
        PlaceBaseSetActivityTest.openHub(app);
        app.tap("员工管理");
        app.tap("新增");
        app.pauseBetweenTaps();
        app.type("ed_user_name", "李教练");
        app.type("ed_mobile", "13700000002");
        app.tap("layout_role");
        assertTrue(app.top() instanceof StaffPlaceSetActivity);
        // box_select ticks the place that the powers apply to, which later gives the summary
        // 已设置1个场馆.
        app.tap("box_select");
        // a custom set of powers from the power menu instead of a role
        app.tap("请选择");
        app.tap("自定义");
        app.tap("共0项权限");
        app.tap("会员管理");
        // tv_sure closes the power menu, and the count goes from 共0项权限 to 共1项权限.
        app.tap("tv_sure");
        assertShows("共1项权限");
        app.tap("确定");
        assertShows("已设置1个场馆");
        app.pauseBetweenTaps();
        app.tap("保存");
        JSONObject added = record("staff", "trueName", "李教练");
        // The stored power list must hold exactly the one picked key.
        assertEquals("[\"viper\"]", added.getJSONArray("power").toJSONString());

        // opened again, the staff member has those powers, and saving sends them back
        app.tap("btnCancel");
        app.tap("李教练");
        assertTrue(app.top() instanceof StaffMsgActivity);
        app.pauseBetweenTaps();
        app.tap("保存");
        assertTrue(server.lastRequest("placeStaff.editPlaceStaff").params.get("powerData").contains("\"viper\""));
        // added is the stored record itself, so this confirms the second save left the power list
        // as it was.
        assertEquals("[\"viper\"]", added.getJSONArray("power").toJSONString());
    }
}
