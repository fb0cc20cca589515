/*
 * Checks function search from the home screen. Typing a name into the search field filters the
 * function list, and tapping a match opens its screen. A premium match is refused for the unpaid
 * seed brand, which keeps the search screen on top.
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

/** Search a function by name and open it. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchFuncActivityTest {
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
    public void searchFunctionByNameAndOpenIt() {
        app = Shell.login(server);
        app.tap("layout_search");
        assertEquals(HomeSearchFuncActivity.class, app.top().getClass());
        app.type("ed_search", "访客");
        assertTrue(app.shownTexts().toString(), app.shownTexts().contains("访客管理"));
        // The filter must leave exactly one result for this text, so any second function matching
        // it fails the count.
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) app.find("choose_place_recycler")).getAdapter().getItemCount());
        app.tap("访客管理");
        assertEquals(VisitorListActivity.class, app.top().getClass());
    }

    @Test
    public void vipFunctionFoundBySearchIsRefusedForTheUnpaidBrand() {
        app = Shell.login(server);
        app.tap("layout_search");
        app.type("ed_search", "秒杀");
        app.tap("秒杀");
        // No screen opens from the refused entry, so the search screen stays on top.
        assertEquals(HomeSearchFuncActivity.class, app.top().getClass());
    }
}
