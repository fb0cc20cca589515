/*
 * Logs in, opens a push for brand id 11 with the app in the background, and expects the main
 * screen to stay on top with the switch-brand notice instead of the notice's content.
 */
package com.pritatec.mlmanager.base;

import static org.junit.Assert.assertEquals;

import com.pritatec.mlmanager.StandInTestBase;
import com.pritatec.mlmanager.module.MainActivity;

import org.junit.Test;

/**
 * MyReceiver: a push notification opened, delivered as the push service does (AppDriver.pushOpened).
 */
public class MyReceiverTest extends StandInTestBase {

    @Test
    public void otherBrandsPushOpenedInBackgroundSaysToSwitchBrand() {
        loginSeedStaff();
        app.pushOpened("course", "课程", false, "11");
        assertEquals(MainActivity.class, app.top().getClass());
        assertShows("非本品牌通知，切换至对应品牌查看");
    }
}
