/*
 * Checks the Member tab after login. The overview shows its monthly-new label, and the visitor
 * shortcut opens NewVisitorActivity. For the unpaid seed brand, the query settings entry is
 * refused.
 */
package com.pritatec.mlmanager.module.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.module.Shell;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** Member tab: member overview counts and shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class ViperManageFragmentTest {
    private StandInServer server;
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().useAsProxy();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void memberOverview() {
        app = Shell.login(server);
        app.tap("会员");
        assertTrue(app.shownTexts().toString(), app.shownTexts().contains("本月新增"));
        // The class is compared exactly, so only NewVisitorActivity itself passes.
        app.tap("访客");
        assertEquals(com.pritatec.mlmanager.module.home.vip.NewVisitorActivity.class, app.top().getClass());
    }

    @Test
    public void querySettingsAreRefusedForTheUnpaidBrand() {
        app = Shell.login(server);
        app.tap("会员");
        app.tap("layoutSetting");
        // Refusal means no screen is pushed, so MainActivity, which hosts the tab, stays on top.
        assertEquals(com.pritatec.mlmanager.module.MainActivity.class, app.top().getClass());
    }
}
