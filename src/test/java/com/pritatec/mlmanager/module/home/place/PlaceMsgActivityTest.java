/*
 * Edits the place's name and address from the hub's place-info screen and checks the stored place
 * record. An empty name is refused with 请输入场馆名称 and no editPlace request. openEditPlace grants
 * place_msg before login, goes through the hub, and taps the top-right button to reach the edit
 * form.
 */
package com.pritatec.mlmanager.module.home.place;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;

import org.junit.Test;

public class PlaceMsgActivityTest extends StandInTestBase {
    private void openEditPlace() {
        seedStaffPowers().add("place_msg");
        loginSeedStaff();
        PlaceBaseSetActivityTest.openHub(app);
        app.tap("场馆信息");
        app.tap("top_right_btn_2");
    }

    @Test
    public void editPlace() {
        openEditPlace();
        app.type("ed_place_name", "演示健身旗舰店");
        app.type("ed_address", "人民路8号");
        app.tap("保存");
        // Both checks read the place at index 0, the seed place.
        assertEquals("演示健身旗舰店", server.records("place").getJSONObject(0).getString("placeName"));
        assertEquals("人民路8号", server.records("place").getJSONObject(0).getString("address"));
    }

    @Test
    public void placeWithoutNameIsRefused() {
        openEditPlace();
        app.type("ed_place_name", "");
        app.tap("保存");
        assertEquals("请输入场馆名称", AppDriver.lastToast());
        assertNull(server.lastRequest("place.editPlace"));
    }
}
