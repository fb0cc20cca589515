/*
 * Checks creating and editing share campaigns through MarketingTestBase. A new photo is picked,
 * the form is saved, and the list screen comes back with the stored record. Saving uploads the
 * photo before sending the add or edit request. Each test therefore waits for that request and
 * then checks that the stored image URL was uploaded.
 */
package com.pritatec.mlmanager.module.home.activityShare;

import static org.junit.Assert.assertEquals;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.module.home.MarketingTestBase;

import org.junit.Test;

/** Create and edit a share campaign: its main photo goes up to the cloud with it. */
public class ShareDetailActivityTest extends MarketingTestBase {
    @Test
    public void editShareCampaign() throws Exception {
        // Added before open so the list shows it; the sell end date is later checked as sent
        // unchanged.
        addRecord("place.activeApplyProduct", "id", "501", "productName", "转发领体验课", "status", "1",
                "imageUrl", "https://static.example/share.png", "sellStartDate", "2026-12-01 08:00",
                "sellEndDate", "2026-12-31 22:00", "applyStatus", "0", "applyNum", "0", "awardStatus", "0");
        open(ShareListActivity.class);
        app.tap("转发领体验课");
        app.tap("编辑");
        assertEquals(ShareDetailActivity.class, app.top().getClass());
        pickNewPhoto("layout_main_image");
        app.type("ed_product_name", "转发领私教课");
        app.tap("保存");
        awaitRequest("place.activeApplyProductEdit"); // the photo goes up to the cloud stand-in first
        // Lets the screen close after the response, so the list is on top for the checks that
        // follow.
        app.settle();
        assertEquals(ShareListActivity.class, app.top().getClass());
        assertEquals("转发领私教课", record("place.activeApplyProduct", "id", "501").getString("productName"));
        assertEquals("2026-12-31 22:00", server.lastRequest("place.activeApplyProductEdit").params.get("sellEndDate"));
        assertShows("转发领私教课");
        String url = record("place.activeApplyProduct", "id", "501").getString("imageUrl");
        assertUploaded(url);
    }

    @Test
    public void newShareCampaignWithItsPhoto() throws Exception {
        open(ShareListActivity.class);
        app.tap("add_new");
        app.type("ed_product_name", "转发领体验课");
        app.tap("保存");
        // Saving is refused until a main photo is picked; the name alone is not enough.
        assertEquals("请选择主图", AppDriver.lastToast());
        pickNewPhoto("layout_main_image");
        app.tap("layout_start_time");
        // Confirming the picker without changing it takes the current time.
        app.tap("sure"); // now
        app.tap("layout_end_time");
        app.tap("sure");
        app.tap("保存");
        awaitRequest("place.activeApplyProductAdd"); // the photo goes up to the cloud stand-in first
        app.settle();
        assertEquals(ShareListActivity.class, app.top().getClass());
        String url = record("place.activeApplyProduct", "productName", "转发领体验课").getString("imageUrl");
        assertUploaded(url);
    }
}
