/*
 * Seeds one bargain campaign with two orders through bargain(), then drives the campaign list
 * screen and checks what it shows, what its order screen counts, and which request a delete sends.
 * Both tests call bargain() first, because the list and order screens read only those seeded
 * records.
 */
package com.pritatec.mlmanager.module.home.cutPrice;

import static org.junit.Assert.assertEquals;

import com.pritatec.mlmanager.module.home.MarketingTestBase;

import org.junit.Test;

/** Manage bargain campaigns: list them, see one's bargains, delete one. */
public class CutPriceListActivityTest extends MarketingTestBase {

    private void bargain() {
        addRecord("place.activeBargainProduct", "id", "1301", "productName", "砍价私教课", "status", "1",
                "productCategory", "3", "price", "1", "marketPrice", "300", "sellStartDate", "2026-12-01 00:00",
                "sellEndDate", "2026-12-31 00:00", "viewNum", "44");
        addRecord("place.activeBargainOrder", "productId", "1301", "bargainSn", "BG001", "trueName", "李四", "status", "3",
                "bargainPrice", "280", "paidMoney", "20", "createDate", "2026-12-03");
        addRecord("place.activeBargainOrder", "productId", "1301", "bargainSn", "BG002", "trueName", "赵六", "status", "1",
                "bargainPrice", "120", "createDate", "2026-12-04");
    }

    @Test
    public void seeBargainsAndDelete() {
        // Order BG001 has status 3 and BG002 has status 1, so the order screen below expects one
        // row in each tab.
        bargain();
        open(CutPriceListActivity.class);
        assertShows("砍价私教课");
        // This label comes from the campaign's price field "1".
        assertShows("底价:¥1");

        app.tap("查看订单");
        assertEquals(CutPriceOrderActivity.class, app.top().getClass());
        assertShows("已购卡(1)");
        assertShows("未购卡(1)");
        // The campaign's viewNum is 44.
        assertShows("44"); // views
        app.back();

        app.tap("删除");
        app.tap("确定");
        assertEquals("1301", server.lastRequest("place.activeBargainProductRemove").params.get("productId"));
        assertEquals(false, shows("砍价私教课"));
    }

    @Test
    public void retryAfterAFailedPageLoadsThatPage() {
        bargain();
        // The loop runs i from 3 to 46, which adds 44 orders of status 3. Together with BG001 that
        // makes 45 bought orders, while BG002 stays in the other tab.
        for (int i = 3; i <= 46; i++) {
            addRecord("place.activeBargainOrder", "productId", "1301", "bargainSn", "BG" + (100 + i), "trueName", "会员" + i,
                    "status", "3", "bargainPrice", "280", "createDate", "2026-12-05");
        }
        failPage("place.activeBargainOrderList", "3", "231");
        open(CutPriceListActivity.class);
        app.tap("查看订单");
        assertEquals(45, rowsAfterRetryingPage3()); // 已购卡 orders
        assertEquals("3", server.lastRequest("place.activeBargainOrderList").params.get("pageIndex"));
    }
}
