/*
 * Checks the premium features screen. When the test makes the seed brand PRO, the screen lists its
 * sections, switches between them, and opens SecondKillListActivity. Without that change the brand
 * is unpaid, and the same entry is refused.
 */
package com.pritatec.mlmanager.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.module.Shell;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.module.home.secondKill.SecondKillListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** Browse premium (VIP) features and open one. */
@RunWith(RobolectricTestRunner.class)
public class VipFuncActivityTest {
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
    public void browsePremiumFeaturesAndOpenOne() {
        // the test's own call makes the brand PRO
        JSONObject brand = (JSONObject) server.records("brand").get(0);
        // brandLevel 2 together with an overDate one year ahead makes the brand PRO; the date is
        // computed from now, so it never runs out.
        brand.put("brandLevel", "2");
        brand.put("overDate", java.time.LocalDate.now().plusYears(1).toString());
        app = Shell.login(server);
        app.tap("高级功能");
        assertEquals(VipFuncActivity.class, app.top().getClass());
        // the sections, the first one open
        assertTrue(app.shownTexts().toString(), app.shownTexts().containsAll(java.util.List.of("营销", "预约", "海报", "秒杀")));
        // Tapping a section header opens it and shows its entries; the entry checked next belongs
        // to that section.
        app.tap("预约");
        assertTrue(app.shownTexts().toString(), app.shownTexts().contains("私教预约"));
        // Goes back to the first section before tapping the entry that lives there.
        app.tap("营销");
        app.tap("秒杀");
        assertEquals(SecondKillListActivity.class, app.top().getClass());
    }

    @Test
    public void premiumFeatureIsRefusedForTheUnpaidBrand() {
        app = Shell.login(server);
        app.tap("高级功能");
        app.tap("秒杀");
        assertEquals(VipFuncActivity.class, app.top().getClass());
    }
}
