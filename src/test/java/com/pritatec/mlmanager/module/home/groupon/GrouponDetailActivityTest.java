/*
 * Edits the seeded group-buy campaign's group duration and photo on its detail screen, then saves.
 * The stored campaign is checked for the new duration, the untouched first price tier and the
 * uploaded image URL. The list row is checked for its tier text.
 */
package com.pritatec.mlmanager.module.home.groupon;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.module.home.MarketingTestBase;

import org.junit.Test;

/** Edit a group-buy campaign: give groups more days to fill and save; its price tiers stay. */
public class GrouponDetailActivityTest extends MarketingTestBase {
    @Test
    public void changeGroupDays() throws Exception {
        GrouponListActivityTest.groupBuy(this);
        open(GrouponListActivity.class);
        app.tap("三人团私教课");
        app.tap("编辑");
        assertEquals(GrouponDetailActivity.class, app.top().getClass());
        pickNewPhoto("layout_main_image");
        // The group duration goes from the seeded 1 day to 3, stored as tuanValidDay.
        app.type("ed_groupon_day", "3");
        app.tap("保存");
        awaitRequest("place.activeTuanProductEdit"); // the photo goes up to the cloud stand-in first
        app.settle();
        assertEquals(GrouponListActivity.class, app.top().getClass());
        JSONObject saved = record("place.activeTuanProduct", "id", "1401");
        assertEquals("3", saved.getString("tuanValidDay"));
        // The first tier still holds 199, so the existing tier list went back unchanged with the
        // edit.
        assertEquals("199", saved.getJSONArray("tuanDataList").getJSONObject(0).getString("tuanPrice"));
        assertShows("3人/¥199; ");
        String url = record("place.activeTuanProduct", "id", "1401").getString("imageUrl");
        assertUploaded(url);
    }
}
