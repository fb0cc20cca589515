/*
 * Covers binding the place's authorized Douyin account to a store. With status 1 (authorized, no
 * store) the records list prompts for binding. Once a store is picked and confirmed on the bind
 * screen, place 100's bind record carries the store id and status 2. Confirming with no store
 * picked is stopped before any request.
 */
package com.pritatec.mlmanager.module.home.douyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pritatec.mlmanager.AppDriver;

import org.junit.Test;

/** Binding the place to a Douyin store, from the records list's prompt for an authorized place. */
public class DouyinPoiBindTest extends DouyinTestBase {
    @Test
    public void bindPlaceToDouyinStore() {
        // Status 1 with empty store fields is the state in which the list shows the bind prompt
        // instead of records.
        bind("1", "", "");
        open(DouyinRecordListActivity.class);
        assertShows("请绑定抖音门店");
        app.tap("绑定");
        assertEquals(DouyinPoiBindActiviaty.class, app.top().getClass());
        assertShows("演示健身中心店");

        app.tap("layoutDouyinPoi");
        app.tap("演示健身(天河店)");
        app.tap("确认");
        app.tap("确定");
        // Picking that store sets poiId 7002 and moves the status from 1 to 2, the bound state.
        assertEquals("7002", record("place.douyin.bind", "placeId", "100").getString("poiId"));
        assertEquals("2", record("place.douyin.bind", "placeId", "100").getString("status"));
        assertEquals(DouyinRecordListActivity.class, app.top().getClass());
    }

    @Test
    public void confirmWithoutStoreIsRefused() {
        bind("1", "", "");
        open(DouyinPoiBindActiviaty.class);
        app.tap("确认");
        assertEquals("请选择门店", AppDriver.lastToast());
        assertNull(server.lastRequest("place.douyin.setBindShop"));
    }
}
