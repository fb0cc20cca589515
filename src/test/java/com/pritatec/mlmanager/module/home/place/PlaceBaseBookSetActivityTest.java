/*
 * Opens the booking-settings hub from place settings with the book_set power granted, and checks
 * that its three sections are shown.
 */
package com.pritatec.mlmanager.module.home.place;

import static org.junit.Assert.assertTrue;

import com.pritatec.mlmanager.StandInTestBase;

import org.junit.Test;

public class PlaceBaseBookSetActivityTest extends StandInTestBase {
    @Test
    public void openBookingSettingsHub() {
        // The power is added before login, so the logged-in staff member holds it.
        seedStaffPowers().add("book_set");
        loginSeedStaff();
        PlaceBaseSetActivityTest.openHub(app);
        app.tap("预约设置");
        assertTrue(app.top() instanceof PlaceBaseBookSetActivity);
        assertShows("通用设置");
        assertShows("团课预约设置");
        assertShows("私教预约设置");
        // each entry opens BookSetActivity (booking rules, another area's job)
    }
}
