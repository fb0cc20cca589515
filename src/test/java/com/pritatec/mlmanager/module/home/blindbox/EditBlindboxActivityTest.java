/*
 * Edits blind box 701 through the list's swipe menu once the blind-box module is opened. box()
 * seeds the stored record and fills its price and image fields, and the test may add prizes to it.
 * openEdit must come after, since the edit screen loads that record. Saving returns to the list
 * and writes the price, prizes and image back.
 */
package com.pritatec.mlmanager.module.home.blindbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.module.home.MarketingTestBase;

import org.junit.Test;

/** Edit a blind box (needs the blind-box module): change its price and save; one without prizes is refused. */
public class EditBlindboxActivityTest extends MarketingTestBase {

    private JSONObject box() {
        BlindboxListActivityTest.blindbox(this);
        // The puts go on the object returned by record, which the test relies on being the record
        // the server serves.
        JSONObject box = record("place.activeBlindboxProduct", "id", "701");
        box.put("imageUrl", "https://static.example/blindbox.png");
        box.put("marketPrice", "99");
        box.put("price", "9.9");
        box.put("blindboxDrawNum", "1");
        return box;
    }

    private void openEdit() {
        openModule("module_blindbox");
        open(BlindboxListActivity.class);
        app.tap("新年盲盒");
        app.tap("编辑");
        assertEquals(EditBlindboxActivity.class, app.top().getClass());
    }

    @Test
    public void changeBlindboxPrice() throws Exception {
        JSONArray prizes = new JSONArray();
        // An ordered JSONObject keeps prizeName before stockNum.
        JSONObject prize = new JSONObject(true);
        prize.put("prizeName", "蛋白棒");
        prize.put("stockNum", "20");
        prizes.add(prize);
        // One prize is attached before the screen opens, which is what lets the save pass the
        // prize check.
        box().put("blindboxsList", prizes);
        openEdit();
        app.type("et_price", "19.9");
        pickNewPhoto("layout_image_url");
        app.tap("保存");
        // A successful save closes the editor, and the list row then counts the one prize.
        assertEquals(BlindboxListActivity.class, app.top().getClass());
        assertEquals("19.9", record("place.activeBlindboxProduct", "id", "701").getString("price"));
        assertEquals(1, record("place.activeBlindboxProduct", "id", "701").getJSONArray("blindboxsList").size());
        assertShows("共1样奖品");
        String url = record("place.activeBlindboxProduct", "id", "701").getString("imageUrl");
        // The new image url stored on the record must be one the fake server received as an
        // upload.
        assertUploaded(url);
    }

    @Test
    public void boxWithoutPrizesIsRefused() {
        box();
        openEdit();
        app.tap("保存");
        // With no blindboxsList the save is refused with this toast, and no edit request is sent.
        assertEquals("请设置奖品", AppDriver.lastToast());
        assertNull(server.lastRequest("place.activeBlindboxProductEdit"));
    }
}
