/*
 * Shared setup for the Douyin tests. bind and mapSku write the Douyin binding and the
 * product-to-card mappings of the seed place (id 100) into the server's records. open logs in the
 * seed staff and starts a screen directly. Tests call the seeding methods before open, so the data
 * is already there when the screen loads.
 */
package com.pritatec.mlmanager.module.home.douyin;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;

/** Douyin tests: the seed place's Douyin binding state, and its screens opened as their callers open them. */
public abstract class DouyinTestBase extends StandInTestBase {

    /** The place's Douyin state on the server: 1 authorized without a store, 2 store bound. */
    protected void bind(String status, String poiId, String poiName) {
        JSONObject bind = new JSONObject();
        bind.put("placeId", "100");
        bind.put("status", status);
        bind.put("poiId", poiId);
        bind.put("poiName", poiName);
        // This adds rather than replaces, so calling bind twice in one test leaves two bind
        // records for place 100.
        server.records("place.douyin.bind").add(bind);
    }

    /** A Douyin product mapped to a card of the place. */
    protected void mapSku(String skuId, String skuName, String cardId, String cardName) {
        JSONObject m = new JSONObject();
        m.put("placeId", "100");
        m.put("skuId", skuId);
        m.put("skuName", skuName);
        m.put("cardId", cardId);
        m.put("cardName", cardName);
        m.put("createDate", "2026-12-01");
        // Every mapping is stored for place 100, with the same fixed creation date.
        server.records("place.douyin.skuStore").add(m);
    }

    /**
     * Logs in first so that the started screen runs as the seed staff; each call logs in again.
     */
    protected void open(Class<?> screen) {
        loginSeedStaff();
        app.start(new Intent(AppDriver.context(), screen));
    }
}
