/*
 * Edits a seeded flash sale from its list. Once the module is switched on, the edit screen takes a
 * new main photo and a new price. On saving, the photo upload comes before the edit request, and
 * the screen then returns to the list with the new price both stored and shown.
 */
package com.pritatec.mlmanager.module.home.secondKill;

import static org.junit.Assert.assertEquals;

import com.pritatec.mlmanager.module.home.MarketingTestBase;

import org.junit.Test;

/** Edit a flash sale (needs the flash-sale module): change its price and main photo, and save. */
public class SecondKillDetailActivityTest extends MarketingTestBase {
    @Test
    public void changeSeckillPrice() throws Exception {
        SecondKillListActivityTest.seckill(this);
        openModule("module_seckill");
        open(SecondKillListActivity.class);
        app.tap("双十二秒杀");
        app.tap("编辑");
        assertEquals(SecondKillDetailActivity.class, app.top().getClass());
        pickNewPhoto("layout_main_image");
        app.type("ed_price", "19.9");
        app.tap("保存");
        // Waiting on the edit request, and not only settling, covers the photo upload that runs
        // before it.
        awaitRequest("place.activeSeckillProductEdit"); // the photo goes up to the cloud stand-in first
        app.settle();
        assertEquals(SecondKillListActivity.class, app.top().getClass());
        assertEquals("19.9", record("place.activeSeckillProduct", "id", "901").getString("price"));
        assertShows("秒杀价 ¥19.9");
        String url = record("place.activeSeckillProduct", "id", "901").getString("imageUrl");
        // The stored imageUrl must be an uploaded one, which shows the new photo replaced the
        // seeded URL.
        assertUploaded(url);
    }
}
