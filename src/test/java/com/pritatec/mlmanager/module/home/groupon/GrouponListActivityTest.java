/*
 * groupBuy seeds a group-buy campaign and is also called by other group-buy tests, each passing
 * itself as the base. The test here checks the list row and the orders screen reached from it. The
 * orders screen must show only orders whose productId is 1401, with their status text, their paid
 * money and a cancelled group's failure reason. It must also open a group's detail screen.
 */
package com.pritatec.mlmanager.module.home.groupon;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.module.home.MarketingTestBase;

import org.junit.Test;

/** Manage group-buy campaigns: list with their price tiers, see one's group orders and open one. */
public class GrouponListActivityTest extends MarketingTestBase {

    /** A group-buy campaign on sale (三人团私教课, id 1401) of a card, with one price tier: 3 people, ¥199. */
    static void groupBuy(MarketingTestBase t) {
        // The card and the tier list are put on the returned record after it is added, so the
        // campaign served to the screens carries them.
        JSONObject product = t.addRecord("place.activeTuanProduct", "id", "1401", "productName", "三人团私教课", "status", "1",
                "productCategory", "4", "imageUrl", "https://static.example/tuan.png", "marketPrice", "300", "viewNum", "12",
                "tuanValidDay", "1", "stockNum", "50", "limitIde", "0", "awardStatus", "0",
                "sellStartDate", "2026-12-01 00:00", "sellEndDate", "2026-12-31 00:00");
        JSONObject card = new JSONObject();
        card.put("cardId", "900");
        card.put("cardName", "私教课");
        card.put("validValueStr", "10次");
        product.put("card", card);
        // One tier of 3 people at 199, which the list formats as "3人/¥199; ".
        JSONArray tiers = new JSONArray();
        JSONObject tier = new JSONObject();
        tier.put("peopleNum", "3");
        tier.put("tuanPrice", "199");
        tiers.add(tier);
        product.put("tuanDataList", tiers);
    }

    @Test
    public void seeGroupOrders() {
        groupBuy(this);
        // An open group with status 3 and 199 paid, still 2 people short.
        addRecord("place.activeTuanOrder", "tuanId", "T9", "productId", "1401", "tuanSn", "TS009", "productName", "三人团私教课",
                "status", "3", "statusStr", "拼团中", "paidMoney", "199", "buyNum", "1", "peopleNum", "3", "diffNum", "2");
        // a group cancelled before it filled, its money handed back (as 取消拼团 leaves it)
        addRecord("place.activeTuanOrder", "tuanId", "T6", "productId", "1401", "tuanSn", "TS006", "productName", "三人团私教课",
                "status", "5", "statusStr", "已取消", "peopleNum", "3", "diffNum", "2");
        // orders of another campaign, and one that names none, are not this campaign's
        addRecord("place.activeTuanOrder", "tuanId", "T8", "productId", "1402", "tuanSn", "TS008", "status", "3");
        addRecord("place.activeTuanOrder", "tuanId", "T7", "tuanSn", "TS007", "status", "3");
        open(GrouponListActivity.class);
        assertShows("三人团私教课");
        assertShows("3人/¥199; ");

        app.tap("查看订单");
        assertEquals(GrouponOrderActivity.class, app.top().getClass());
        assertShows("No.TS009");
        // TS008 belongs to campaign 1402 and TS007 has no productId, so neither may show under
        // campaign 1401.
        assertEquals(false, shows("No.TS008") || shows("No.TS007"));
        assertShows("拼团中");
        assertShows("199"); // money taken
        assertShows("已取消");
        assertShows("人数不足"); // after 失败原因
        app.tap("No.TS009");
        assertEquals(GrouponOrderDetailActivity.class, app.top().getClass());
        // The open group's diffNum of 2 shows on its detail screen as 2人.
        assertShows("2人");
    }
}
