package com.pritatec.mlmanager.module.home.groupon;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.module.home.MarketingTestBase;

import org.junit.Test;

/** Edit a group-buy campaign: give groups more days to fill and save; its price tiers stay. */
public class GrouponDetailActivityTest extends MarketingTestBase {
    @Test
    public void changeGroupDays() {
        JSONObject product = addRecord("place.activeTuanProduct", "id", "1401", "productName", "三人团私教课", "status", "1",
                "productCategory", "4", "imageUrl", "https://static.example/tuan.png", "marketPrice", "300",
                "tuanValidDay", "1", "stockNum", "50", "limitIde", "0", "awardStatus", "0",
                "sellStartDate", "2026-12-01 00:00", "sellEndDate", "2026-12-31 00:00");
        JSONObject card = new JSONObject();
        card.put("cardId", "900");
        card.put("cardName", "私教课");
        product.put("card", card);
        JSONArray tiers = new JSONArray();
        JSONObject tier = new JSONObject();
        tier.put("peopleNum", "3");
        tier.put("tuanPrice", "199");
        tiers.add(tier);
        product.put("tuanDataList", tiers);
        open(GrouponListActivity.class);
        app.tap("三人团私教课");
        app.tap("编辑");
        assertEquals(GrouponDetailActivity.class, app.top().getClass());
        app.type("ed_groupon_day", "3");
        app.tap("保存");
        assertEquals(GrouponListActivity.class, app.top().getClass());
        JSONObject saved = record("place.activeTuanProduct", "id", "1401");
        assertEquals("3", saved.getString("tuanValidDay"));
        assertEquals("199", saved.getJSONArray("tuanDataList").getJSONObject(0).getString("tuanPrice"));
        assertShows("3人/¥199; ");
    }
}
