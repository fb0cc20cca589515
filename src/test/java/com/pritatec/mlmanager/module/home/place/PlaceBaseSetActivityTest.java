/*
 * Tests the place-settings hub's staff-management entry, with and without the staff power. openHub
 * starts the hub directly by intent and is shared by the other place tests. With the power, the
 * entry opens StaffListActivity. Without it, a 权限不足 toast appears and the hub stays on top.
 */
package com.pritatec.mlmanager.module.home.place;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;

import org.junit.Test;

public class PlaceBaseSetActivityTest extends StandInTestBase {
    /** Opens the hub as the home grid's place_base_set key does. */
    static void openHub(AppDriver app) {
        app.start(new Intent(AppDriver.context(), PlaceBaseSetActivity.class));
    }

    @Test
    public void openStaffManagementFromPlaceSettings() {
        seedStaffPowers().add("staff");
        loginSeedStaff();
        openHub(app);
        app.tap("员工管理");
        assertTrue(app.top() instanceof StaffListActivity);
        // the founder once, among the managers
        assertEquals(1, java.util.Collections.frequency(app.shownTexts(), "王店长"));
        assertShows("超级管理员");
    }

    @Test
    public void placeSettingWithoutPowerIsRefused() {
        // Removing the power ensures it is absent even if the seed grants it.
        seedStaffPowers().remove("staff");
        loginSeedStaff();
        openHub(app);
        app.tap("员工管理");
        assertEquals("权限不足", AppDriver.lastToast());
        assertTrue(app.top() instanceof PlaceBaseSetActivity);
    }
}
