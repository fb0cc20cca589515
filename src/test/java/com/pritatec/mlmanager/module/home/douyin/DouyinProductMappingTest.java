/*
 * Exercises the screen that lists Douyin product-to-card mappings and the screen that adds one.
 * Mappings live in the server's place.douyin.skuStore records and are seeded through mapSku. Each
 * test checks the list both on screen and in storage after a removal or an addition.
 */
package com.pritatec.mlmanager.module.home.douyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;

import org.junit.Test;

/** Mapping Douyin products to the place's cards (活动设置): list, remove, add. */
public class DouyinProductMappingTest extends DouyinTestBase {

    @Test
    public void listAndRemoveProductMappings() {
        mapSku("8001", "49.9元体验周卡", "400", "年卡");
        open(DouyinAtySettingActivity.class);
        assertShows("49.9元体验周卡");
        assertShows("年卡");

        app.tap("49.9元体验周卡"); // the row opens its 删除
        app.tap("btn_del");
        app.tap("确定");
        // Removal must delete the stored mapping, not just hide the row, so the lookup by skuId
        // returns null.
        assertNull(record("place.douyin.skuStore", "skuId", "8001"));
        assertEquals(false, app.shownTexts().contains("49.9元体验周卡"));
    }

    @Test
    public void addProductMapping() {
        open(DouyinAtySettingActivity.class);
        app.tap("top_right_btn");
        assertEquals(DouyinAtyAddSettingActivity.class, app.top().getClass());

        // A card is picked first, then a Douyin product. The new mapping ties product 8002 to card
        // 400, the card taken through the "选择" row.
        app.tap("layoutSelectCard");
        app.tap("选择");
        app.tap("layoutSelectAty");
        app.tap("199元月卡团购");
        app.tap("确认");

        JSONObject m = record("place.douyin.skuStore", "skuId", "8002");
        assertEquals("400", m.getString("cardId"));
        assertEquals(DouyinAtySettingActivity.class, app.top().getClass());
        assertShows("199元月卡团购");
    }

    @Test
    public void addWithoutCardIsRefused() {
        open(DouyinAtyAddSettingActivity.class);
        app.tap("确认");
        assertEquals("请选择会员卡种类", AppDriver.lastToast());
        // The missing card is caught on the screen, so no set request reaches the server.
        assertNull(server.lastRequest("place.douyin.setSkuStore"));
    }
}
