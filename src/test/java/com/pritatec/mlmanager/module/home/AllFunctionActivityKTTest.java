/*
 * Checks the all-functions menu. Opening it asks the server for the brand's pay check status, and
 * a listed group entry leads to its screen. A marketing entry is refused for the unpaid seed
 * brand. Every test logs in during setup against a fresh server.
 */
package com.pritatec.mlmanager.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.module.Shell;
import com.pritatec.mlmanager.module.home.vip.VisitorListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** Browse all functions menu and open one. */
@RunWith(RobolectricTestRunner.class)
public class AllFunctionActivityKTTest {
    private StandInServer server;
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().useAsProxy();
        // Logging in here starts every test on the main screen with the seed staff.
        app = Shell.login(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void browseAllFunctionsAndOpenOne() {
        app.tap("全部功能");
        assertEquals(AllFunctionActivityKT.class, app.top().getClass());
        assertNotNull(server.lastRequest("brand.payCheckStatus"));
        // the menu groups of the assets, without the pay-bound entry for a brand that takes no payments itself
        assertTrue(app.shownTexts().toString(), app.shownTexts().contains("访客管理"));
        app.tap("访客管理");
        assertEquals(VisitorListActivity.class, app.top().getClass());
    }

    @Test
    public void paidEntryIsRefusedForTheUnpaidBrand() {
        app.tap("全部功能");
        // The entry is off screen at first, so the list is scrolled to its group before the tap
        // can find it.
        Shell.scrollTo(app, "rv_menu", 2); // the 营销 group
        app.tap("秒杀");
        // Refused: the menu stays on top instead of opening the entry's screen.
        assertEquals(AllFunctionActivityKT.class, app.top().getClass());
    }
}
