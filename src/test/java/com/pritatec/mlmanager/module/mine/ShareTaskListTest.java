/*
 * Checks that the share centre lists the seed brand's share task by its title. The test starts its
 * own server and stops it in finally, so a failed assertion still stops it. The shown texts serve
 * as the assertion message, so a failure prints what was on screen.
 */
package com.pritatec.mlmanager.module.mine;

import static org.junit.Assert.assertTrue;

import com.pritatec.mlmanager.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** Share centre (Mine tab → 分享中心): the brand's share tasks. */
@RunWith(RobolectricTestRunner.class)
public class ShareTaskListTest {
    @Test
    public void shareCentreListsTasks() throws Exception {
        StandInServer server = StandInServer.start().useAsProxy();
        try {
            AppDriver app = MineApp.mine(server);
            MineApp.tapMine(app, "layoutShare");
            assertTrue(app.shownTexts().toString(), app.shownTexts().contains("双十二团课体验"));
        } finally {
            server.stop();
        }
    }
}
