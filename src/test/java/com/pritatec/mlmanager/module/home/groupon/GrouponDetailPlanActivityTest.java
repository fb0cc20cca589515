/*
 * Tests the price tier screen opened from a group-buy's detail screen. An empty added tier is
 * refused. Once its people count and price are set, confirming returns to the detail screen with
 * two tiers, and saving stores both and shows them in the list row.
 */
package com.pritatec.mlmanager.module.home.groupon;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.module.home.MarketingTestBase;

import org.junit.Test;

/** Set a group-buy's price tiers: a tier needs its people and price, then a second tier is saved. */
public class GrouponDetailPlanActivityTest extends MarketingTestBase {
    @Test
    public void addPriceTier() throws InterruptedException {
        GrouponListActivityTest.groupBuy(this);
        open(GrouponListActivity.class);
        app.tap("三人团私教课");
        app.tap("编辑");
        assertEquals(GrouponDetailActivity.class, app.top().getClass());
        app.tap("layout_plan");
        assertEquals(GrouponDetailPlanActivity.class, app.top().getClass());
        app.tap("+ 添加方案");
        // The new tier row is still empty, so confirming is refused with the toast and the screen
        // stays open.
        app.tap("确认");
        assertEquals("请填写成团人数和团购价", AppDriver.lastToast());

        // Fills the second row's fields directly through their views: child 0 is the seeded
        // 3-person tier and child 1 is the new one.
        RecyclerView list = (RecyclerView) app.find("recyclerView");
        ((EditText) list.getChildAt(1).findViewById(R.id.ed_count)).setText("5");
        ((EditText) list.getChildAt(1).findViewById(R.id.ed_price)).setText("159");
        Thread.sleep(1000); // the title bar drops a second tap within a second as a double tap
        app.tap("确认");
        assertEquals(GrouponDetailActivity.class, app.top().getClass());
        assertShows("共2种方案");
        // Another one-second gap, so the save tap is not dropped as a double tap of the confirm.
        Thread.sleep(1000);
        app.tap("保存");
        assertEquals(GrouponListActivity.class, app.top().getClass());
        JSONArray saved = record("place.activeTuanProduct", "id", "1401").getJSONArray("tuanDataList");
        assertEquals(2, saved.size());
        assertEquals("159", saved.getJSONObject(1).getString("tuanPrice"));
        // Each tier renders as people/¥price followed by "; ", in stored order.
        assertShows("3人/¥199; 5人/¥159; ");
    }
}
