/*
 * Covers the blind-box list: its rows, sharing a campaign, deleting one, and refusing to edit
 * without the blind-box module. The static blindbox seed is also used by the detail, collect and
 * edit tests. Its id 701, viewNum 80 and dates are what those tests read back.
 */
package com.pritatec.mlmanager.module.home.blindbox;

import static org.junit.Assert.assertEquals;

import com.pritatec.mlmanager.module.home.MarketingTestBase;

import org.junit.Test;

/** Manage blind-box campaigns: list them, share one, delete one; editing needs the blind-box module. */
public class BlindboxListActivityTest extends MarketingTestBase {

    /**
     * Seeds campaign 701 with no prize list, and with preview and share links for the share step.
     */
    public static void blindbox(MarketingTestBase t) {
        t.addRecord("place.activeBlindboxProduct", "id", "701", "productName", "新年盲盒", "status", "1",
                "sellStartDate", "2026-12-01", "sellEndDate", "2026-12-31", "viewNum", "80",
                "previewUrl", "https://h5.example/blindbox/701", "shareUrl", "https://h5.example/blindbox/701?share=1");
    }

    @Test
    public void listAndDeleteBlindbox() {
        blindbox(this);
        open(BlindboxListActivity.class);
        assertShows("新年盲盒");
        assertShows("开始：2026-12-01");
        // No blindboxsList is seeded, so the row counts zero prizes.
        assertShows("共0样奖品");

        // share (no mini program): the campaign's preview page, its share button, WeChat not installed
        shareCampaignPage("btn_friend");

        app.tap("新年盲盒"); // opens the row's swipe menu
        app.tap("删除");
        app.tap("确定");
        assertEquals("701", server.lastRequest("place.activeBlindboxProductRemove").params.get("productId"));
        assertEquals(0, server.records("place.activeBlindboxProduct").size());
        assertEquals(false, shows("新年盲盒"));
    }

    @Test
    public void editNeedsTheBlindboxModule() {
        blindbox(this);
        open(BlindboxListActivity.class);
        app.tap("新年盲盒");
        app.tap("编辑");
        // Without openModule the 编辑 tap keeps the list on top, and no detail is requested.
        assertEquals(BlindboxListActivity.class, app.top().getClass());
        assertEquals(null, server.lastRequest("place.activeBlindboxProductDetail"));
    }
}
