/*
 * Fills the ad card form, saves it against the fake server, then reopens the screen to check that
 * the saved values come back; a form with no phone must stop before any request.
 */
package com.pritatec.mlmanager.module.home.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.module.home.MarketingTestBase;

import org.junit.Test;

/** Fill the ad card (name, phone, address, intro) and save it; a card without a phone is refused. */
public class AdCardActivityTest extends MarketingTestBase {
    @Test
    public void saveAdCard() {
        open(AdCardActivity.class);
        app.type("ed_name", "演示健身中心店");
        app.type("ed_mobile", "02000000000");
        app.type("ed_address", "人民路1号");
        app.tap("保存");
        // The phone is checked in the sent request and the name in the stored card record, so both
        // what was sent and what was kept are covered.
        assertEquals("02000000000", server.lastRequest("place.editAdCard").params.get("mobile"));
        assertEquals("演示健身中心店", server.records("place.adCard").getJSONObject(0).getString("name"));

        // A fresh start of the screen loads the card again from the server, which is what proves
        // 人民路1号 was saved.
        app.start(intent(AdCardActivity.class));
        assertShows("人民路1号"); // read back
    }

    @Test
    public void phoneIsRequired() {
        open(AdCardActivity.class);
        app.type("ed_name", "演示健身中心店");
        app.tap("保存");
        // The phone check runs on the save tap, so the toast appears and no edit request is sent
        // even though a name is filled.
        assertEquals("请输入联系电话", AppDriver.lastToast());
        assertNull(server.lastRequest("place.editAdCard"));
    }
}
