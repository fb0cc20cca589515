/*
 * Checks the member door-opening settings: turning opening on and picking a mode saves a
 * place.config entry, and turning it on without a mode is refused before any request.
 */
package com.pritatec.mlmanager.module.home.accesscontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;

import org.junit.Test;

public class MemberDoorOpenSettingActivityTest extends DoorTestBase {
    @Test
    public void setMemberDoorOpenRules() {
        openDoorHub();
        app.tap("会员开门设置");
        app.tap("rbOpen");
        app.tap("llOpenModel");
        app.tap("持有效卡开门");
        app.tap("btnSave");
        // The saved entry is found by its config key; status 1 is the switch turned on and
        // configValue 1 is the picked mode.
        JSONObject config = record("place.config", "configKey", "hardware_access_control_user_open");
        assertEquals("1", config.getString("status"));
        assertEquals("1", config.getString("configValue"));
    }

    @Test
    public void openingWithoutModeIsRefused() {
        openDoorHub();
        app.tap("会员开门设置");
        app.tap("rbOpen");
        app.tap("btnSave");
        assertEquals("请选择开门方式", AppDriver.lastToast());
        assertNull(server.lastRequest("place.editPlaceConfigV2"));
    }
}
