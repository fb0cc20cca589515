/*
 * Lists one seeded lucky draw with two prizes, then deletes it through its menu and the confirm
 * dialog. The list line shows the start date and a prize count taken from the size of prizeData.
 * The deletion is checked three ways: the remove request carried lotteryId 1501, the record list
 * is empty, and the title is gone from the screen.
 */
package com.pritatec.mlmanager.module.home.luckDraw;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.module.home.MarketingTestBase;

import org.junit.Test;

/** Manage lucky draws: list them with their prizes, delete one. */
public class LuckDrawListActivityTest extends MarketingTestBase {
    @Test
    public void listAndDeleteLuckDraw() {
        JSONObject draw = addRecord("place.activeLottery", "id", "1501", "title", "年终抽奖", "status", "1",
                "startDate", "2026-12-20", "endDate", "2026-12-31");
        JSONArray prizes = new JSONArray();
        // Each prize only needs its name here. Two entries make the list read 共 2 样奖品.
        prizes.add(new JSONObject(java.util.Map.of("prizeName", "月卡")));
        prizes.add(new JSONObject(java.util.Map.of("prizeName", "水杯")));
        draw.put("prizeData", prizes);
        open(LuckDrawListActivity.class);
        assertShows("年终抽奖");
        assertShows("活动开始时间:2026-12-20");
        assertShows("共 2 样奖品");

        app.tap("年终抽奖");
        app.tap("删除");
        app.tap("确定");
        // The id sent in the remove request must be the draw's own id, 1501.
        assertEquals("1501", server.lastRequest("place.activeLotteryRemove").params.get("lotteryId"));
        assertEquals(0, server.records("place.activeLottery").size());
        assertEquals(false, shows("年终抽奖"));
    }
}
