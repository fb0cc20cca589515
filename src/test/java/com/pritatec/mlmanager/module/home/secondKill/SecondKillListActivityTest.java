/*
 * Seeds one flash-sale campaign and checks the list screen: its name, linked card, sale price and
 * market price show, its page can be shared, and deleting it through the confirm dialog removes
 * the record. The static seckill helper is shared with the detail and order tests, so all of them
 * work on the record with id 901.
 */
package com.pritatec.mlmanager.module.home.secondKill;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.module.home.MarketingTestBase;

import org.junit.Test;

/** Manage flash-sale campaigns: list them, share one, delete one. */
public class SecondKillListActivityTest extends MarketingTestBase {

    /**
     * The campaign is added through the marketing base with every field the list and detail
     * screens read. The card it sells is put under "card" on the returned record after the record
     * has been added.
     */
    public static JSONObject seckill(MarketingTestBase t) {
        JSONObject r = t.addRecord("place.activeSeckillProduct", "id", "901", "productName", "双十二秒杀", "status", "1",
                "productCategory", "2", "imageUrl", "https://static.example/seckill.png", "price", "9.9",
                "marketPrice", "199", "stockNum", "30", "sellNum", "0", "limitBuyNum", "1", "limitIde", "0",
                "awardStatus", "0", "sellStartDate", "2026-12-12 10:00", "sellEndDate", "2026-12-12 22:00", "viewNum", "66",
                "previewUrl", "https://h5.example/seckill/901", "shareUrl", "https://h5.example/seckill/901?share=1");
        JSONObject card = new JSONObject();
        card.put("cardId", "900");
        card.put("cardName", "私教体验卡");
        card.put("validValueStr", "30天");
        r.put("card", card);
        return r;
    }

    @Test
    public void listAndDeleteSeckill() {
        seckill(this);
        open(SecondKillListActivity.class);
        assertShows("双十二秒杀");
        assertShows("私教体验卡");
        assertShows("秒杀价 ¥9.9");
        assertShows("¥199");

        // share (no mini program): the campaign's preview page, its share button, WeChat not installed
        shareCampaignPage("btn_friend");

        app.tap("双十二秒杀");
        app.tap("删除");
        app.tap("确定");
        // The remove request must carry product id 901, and the collection must end empty.
        assertEquals("901", server.lastRequest("place.activeSeckillProductRemove").params.get("productId"));
        assertEquals(0, server.records("place.activeSeckillProduct").size());
    }
}
