/*
 * Checks that the bargain edit screen refuses a bargain range whose start is not below its end,
 * then accepts a valid range and saves it with a new photo. The seeded campaign has the range 5 to
 * 20 and a nested card. After the save the stored record is read back to confirm that the change
 * reached the server.
 */
package com.pritatec.mlmanager.module.home.cutPrice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.module.home.MarketingTestBase;

import org.junit.Test;

/** Edit a bargain campaign: its bargain range must run from low to high. */
public class CutPriceDetailActivityTest extends MarketingTestBase {
    @Test
    public void changeBargainRange() throws Exception {
        JSONObject r = addRecord("place.activeBargainProduct", "id", "1301", "productName", "砍价私教课", "status", "1",
                "productCategory", "3", "imageUrl", "https://static.example/bargain.png", "price", "1", "marketPrice", "300",
                "bargainRangeStart", "5", "bargainRangeEnd", "20", "stockNum", "10", "limitIde", "0", "awardStatus", "0",
                "sellStartDate", "2026-12-01 00:00", "sellEndDate", "2026-12-31 00:00");
        JSONObject card = new JSONObject();
        card.put("cardId", "900");
        card.put("cardName", "私教课");
        // The card is nested under "card" rather than given as flat fields on the campaign record.
        r.put("card", card);
        open(CutPriceListActivity.class);
        app.tap("砍价私教课");
        assertEquals(CutPriceDetailActivity.class, app.top().getClass());
        pickNewPhoto("layout_main_image");
        // 30 against the seeded end of 20 breaks start < end, so the save must stop with the toast
        // and send no edit.
        app.type("ed_left", "30");
        app.tap("保存");
        assertEquals("砍价区间需起始值<结束值", AppDriver.lastToast());
        assertNull(server.lastRequest("place.activeBargainProductEdit"));

        // 10 against 20 keeps the rule. The photo picked earlier is still pending and goes out
        // with this save.
        app.type("ed_left", "10");
        Thread.sleep(1000); // the title bar drops a second tap within a second as a double tap
        app.tap("保存");
        awaitRequest("place.activeBargainProductEdit"); // the photo goes up to the cloud stand-in first
        // The awaited request only proves that the edit was sent; settling lets the response and
        // the return to the list finish before the top screen is checked.
        app.settle();
        assertEquals(CutPriceListActivity.class, app.top().getClass());
        assertEquals("10", record("place.activeBargainProduct", "id", "1301").getString("bargainRangeStart"));
        String url = record("place.activeBargainProduct", "id", "1301").getString("imageUrl");
        assertUploaded(url);
    }
}
