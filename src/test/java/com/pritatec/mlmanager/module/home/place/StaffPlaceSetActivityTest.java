package com.pritatec.mlmanager.module.home.place;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.StandInTestBase;

import org.junit.Test;

public class StaffPlaceSetActivityTest extends StandInTestBase {
    @Test
    public void setStaffPermissionsPerPlace() {
        server.records("place.powerMenu").add(JSONObject.parseObject("{\"key\":\"viper_group\",\"name\":\"会员\",\"nodes\":["
                + "{\"key\":\"viper\",\"name\":\"会员管理\"},{\"key\":\"send_vip_card\",\"name\":\"办卡\"}]}"));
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
        app.tap("box_select");
        // a custom set of powers instead of a role
        app.tap("请选择");
        app.tap("自定义");
        app.tap("共0项权限");
        app.tap("会员管理");
        app.tap("tv_sure");
        assertShows("共1项权限");
        app.tap("确定");
        assertShows("已设置1个场馆");
        app.pauseBetweenTaps();
        app.tap("保存");
        JSONObject added = record("staff", "trueName", "李教练");
        assertEquals("[\"viper\"]", added.getJSONArray("power").toJSONString());
    }
}
