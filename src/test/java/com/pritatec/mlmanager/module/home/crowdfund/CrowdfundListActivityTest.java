/*
 * Tests the crowdfund list: a campaign shows with its card, price and status, its page is shared,
 * and it is deleted. The static crowdfund helper seeds campaign 801 with a nested card so the
 * detail tests can reuse it.
 */
package com.pritatec.mlmanager.module.home.crowdfund;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.module.home.MarketingTestBase;

import org.junit.Test;

/** Manage crowdfunding campaigns: list them, share one, delete one. */
public class CrowdfundListActivityTest extends MarketingTestBase {

    /**
     * Takes the test instance because addRecord is an instance method; the returned record is the
     * stored one, so the card added after it reaches the server too.
     */
    public static JSONObject crowdfund(MarketingTestBase t) {
        JSONObject r = t.addRecord("place.activeCrowdfundProduct", "id", "801", "productName", "众筹年卡", "status", "1",
                "crowdfundStatus", "1", "price", "99", "marketPrice", "1999", "stockNum", "20", "limitBuyNum", "2",
                "sellStartDate", "2026-12-01 00:00", "sellEndDate", "2026-12-31 00:00", "viewNum", "35", "imageUrl", "https://static.example/app/activity/crowdfund.png",
                "previewUrl", "https://h5.example/crowdfund/801", "shareUrl", "https://h5.example/crowdfund/801?share=1");
        JSONObject card = new JSONObject();
        card.put("cardId", "900");
        card.put("cardName", "健身年卡");
        card.put("validValueStr", "365天");
        // The card is a nested object, which addRecord's flat string pairs cannot build.
        r.put("card", card);
        return r;
    }

    @Test
    public void listAndDeleteCrowdfund() {
        crowdfund(this);
        open(CrowdfundListActivity.class);
        assertShows("众筹年卡");
        assertShows("健身年卡");
        assertShows("￥99");
        assertShows("进行中");

        // share (no mini program): the campaign's preview page, its share button, WeChat not installed
        shareCampaignPage("btn_pyq");

        app.tap("众筹年卡"); // opens the row's swipe menu
        app.tap("删除");
        app.tap("确定");
        // The delete request must name product 801, and the collection must be left empty.
        assertEquals("801", server.lastRequest("place.activeCrowdfundProductRemove").params.get("productId"));
        assertEquals(0, server.records("place.activeCrowdfundProduct").size());
    }
}
