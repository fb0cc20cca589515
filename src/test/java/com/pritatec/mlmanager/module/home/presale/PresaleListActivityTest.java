/*
 * presale() builds one presale campaign record with its card and a staff target list, and other
 * test classes reuse it. The tests drive the campaign list: the deposit and deduction it shows,
 * deletion with and without the presale_edit power, and reloading a failed page. The delete tests
 * check the server's record count: zero after a permitted delete and one after a refused one.
 */
package com.pritatec.mlmanager.module.home.presale;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.module.home.MarketingTestBase;

import org.junit.Test;

/** Manage presale campaigns: list, delete (needs the presale edit permission). */
public class PresaleListActivityTest extends MarketingTestBase {

    /**
     * Adds the record with id 1001 to the server through the given test and returns it, so callers
     * can change fields before opening a screen. The record holds one staff target of 13 for
     * employeId 1.
     */
    public static JSONObject presale(MarketingTestBase t) {
        JSONObject r = t.addRecord("place.activePresaleProduct", "id", "1001", "productName", "预售年卡", "status", "1",
                "productCategory", "6", "imageUrl", "https://static.example/presale.png", "price", "1000",
                "presaleTargetPrice", "10000", "presaleDeposit", "100", "presaleDecPrice", "300", "presaleTargetNum", "13",
                "presaleAssignType", "1", "presaleSignReward", "0", "sellStartDate", "2026-12-01 00:00",
                "presaleMiddleDate", "2026-12-15 00:00", "sellEndDate", "2026-12-31 00:00", "limitIde", "0", "viewNum", "120");
        JSONObject card = new JSONObject();
        card.put("cardId", "900");
        card.put("cardName", "健身年卡");
        r.put("card", card);
        JSONArray people = new JSONArray();
        JSONObject staff = new JSONObject();
        staff.put("employeId", "1");
        staff.put("trueName", "王店长");
        staff.put("targetNum", "13");
        people.add(staff);
        r.put("peopleList", people);
        return r;
    }

    /** A second staff member (钱教练, employeId 2) with a target of the presale. */
    public static JSONObject otherStaffTarget(JSONObject presale) {
        JSONObject staff = new JSONObject();
        staff.put("employeId", "2");
        staff.put("trueName", "钱教练");
        staff.put("targetNum", "5");
        presale.getJSONArray("peopleList").add(staff);
        return presale;
    }

    @Test
    public void listAndDeletePresale() {
        presale(this);
        seedStaffPowers().add("presale_edit");
        open(PresaleListActivity.class);
        assertShows("预售年卡");
        assertShows("健身年卡");
        // 定金 comes from presaleDeposit 100, and 抵扣 comes from presaleDecPrice 300.
        assertShows("定金 ¥100");
        assertShows("抵扣 ¥300");

        app.tap("预售年卡");
        app.tap("删除");
        app.tap("确定");
        assertEquals("1001", server.lastRequest("place.activePresaleProductRemove").params.get("productId"));
        assertEquals(0, server.records("place.activePresaleProduct").size());
    }

    @Test
    public void deleteNeedsTheEditPermission() {
        presale(this);
        seedStaffPowers().remove("presale_edit");
        open(PresaleListActivity.class);
        app.tap("预售年卡");
        app.tap("删除");
        assertEquals("无预售编辑权限", AppDriver.lastToast());
        // The refused delete leaves the seeded record on the server.
        assertEquals(1, server.records("place.activePresaleProduct").size());
    }

    @Test
    public void retryAfterAFailedPageLoadsThatPage() {
        for (int i = 1; i <= 45; i++) {
            // Each call adds another record with id 1001, and the loop renames them 1001 through
            // 1045 so the 45 rows have distinct ids.
            presale(this).put("id", "" + (1000 + i));
        }
        failPage("place.activePresaleProductList", "3", "231");
        open(PresaleListActivity.class);
        assertEquals(45, rowsAfterRetryingPage3());
        assertEquals("3", server.lastRequest("place.activePresaleProductList").params.get("pageIndex"));
    }
}
