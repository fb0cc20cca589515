package com.pritatec.mlmanager.module.home.activityShare;

import static org.junit.Assert.assertEquals;

import com.pritatec.mlmanager.module.home.MarketingTestBase;

import org.junit.Test;

/** Edit a share campaign: rename it and save. */
public class ShareDetailActivityTest extends MarketingTestBase {
    @Test
    public void editShareCampaign() {
        addRecord("place.activeApplyProduct", "id", "501", "productName", "转发领体验课", "status", "1",
                "imageUrl", "https://static.example/share.png", "sellStartDate", "2026-12-01 08:00",
                "sellEndDate", "2026-12-31 22:00", "applyStatus", "0", "applyNum", "0", "awardStatus", "0");
        open(ShareListActivity.class);
        app.tap("转发领体验课");
        app.tap("编辑");
        assertEquals(ShareDetailActivity.class, app.top().getClass());
        app.type("ed_product_name", "转发领私教课");
        app.tap("保存");
        assertEquals(ShareListActivity.class, app.top().getClass());
        assertEquals("转发领私教课", record("place.activeApplyProduct", "id", "501").getString("productName"));
        assertEquals("2026-12-31 22:00", server.lastRequest("place.activeApplyProductEdit").params.get("sellEndDate"));
        assertShows("转发领私教课");
    }
}
