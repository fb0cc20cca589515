/*
 * Edits an existing lucky draw through the list, detail and prize screens, then checks what the
 * server keeps. The draw is seeded with one prize in prizeData. The test renames the draw, gives
 * its prize a picked photo and saves. It then reads the stored record back to check the new title,
 * that prizeData still holds exactly one entry, and that the prize's imageUrl points at an
 * uploaded file.
 */
package com.pritatec.mlmanager.module.home.luckDraw;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.module.home.MarketingTestBase;

import org.junit.Test;

/** Edit a lucky draw: rename it, give its prize a new photo and save; its prizes stay. */
public class LuckDrawDetailActivityTest extends MarketingTestBase {
    @Test
    public void renameLuckDraw() throws Exception {
        // addRecord hands back the stored object, so putting prizeData on it afterwards changes
        // the record that the screens load.
        JSONObject draw = addRecord("place.activeLottery", "id", "1501", "lotteryId", "1501", "title", "年终抽奖",
                "status", "1", "startDate", "2026-12-20 00:00", "endDate", "2026-12-31 00:00", "limitIde", "0",
                "limitDayNum", "1", "limitTotalNum", "3", "point", "0");
        JSONArray prizes = new JSONArray();
        // The true argument makes this fastjson object keep its keys in insertion order.
        JSONObject prize = new JSONObject(true);
        prize.put("prizeName", "水杯");
        prize.put("prizeType", "0");
        prize.put("stockNum", "10");
        prize.put("probNum", "10");
        prizes.add(prize);
        draw.put("prizeData", prizes);
        open(LuckDrawListActivity.class);
        app.tap("年终抽奖");
        app.tap("编辑");
        assertEquals(LuckDrawDetailActivity.class, app.top().getClass());
        app.type("ed_product_name", "新年抽奖");
        app.tap("layout_prize");
        app.tap("水杯");
        assertEquals(LuckPrizeItemActivity.class, app.top().getClass());
        pickNewPhoto("layout_main_image");
        app.tap("确认");
        // Settles for at most 60 rounds while the prize screen stays on top, because it only
        // closes once its photo upload is done. If the upload takes longer, the test goes on
        // anyway and the later asserts fail.
        for (int i = 0; i < 60 && app.top() instanceof LuckPrizeItemActivity; i++) {
            app.settle(); // the photo goes up to the cloud stand-in first
        }
        app.pauseBetweenTaps();
        app.tap("确认");
        app.pauseBetweenTaps();
        app.tap("保存");
        assertEquals(LuckDrawListActivity.class, app.top().getClass());
        JSONObject saved = record("place.activeLottery", "lotteryId", "1501");
        assertEquals("新年抽奖", saved.getString("title"));
        // The rename must neither drop nor duplicate the prize: exactly one entry stays.
        assertEquals(1, saved.getJSONArray("prizeData").size());
        assertShows("新年抽奖");
        assertShows("共 1 样奖品");
        // The first prize's imageUrl is the address the photo was uploaded to, and assertUploaded
        // checks it.
        String url = saved.getJSONArray("prizeData").getJSONObject(0).getString("imageUrl");
        assertUploaded(url);
    }
}
