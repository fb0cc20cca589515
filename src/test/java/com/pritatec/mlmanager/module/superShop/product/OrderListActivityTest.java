/*
 * Tests the order tabs: all at index 0, to redeem at 1 and finished at 2, judged by where each
 * order shows. Order 901 is created with status 2 and 902 with status 1. Cancelling 902 sets its
 * status to 0, and redeeming it moves it from tab 1 to tab 2. The checks rely on each tab
 * reloading when it is shown again.
 */
package com.pritatec.mlmanager.module.superShop.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

/** Manage shop orders: the list by status tabs, cancel an order to redeem, a redeemed order moves tabs. */
public class OrderListActivityTest extends ShopTestBase {

    @Test
    public void listByStatusAndCancelOrder() {
        JSONObject card = product("801", "2", "十次卡商品", "99");
        order("901", "2", card);
        order("902", "1", card);
        openFromMenu("订单", "order");
        assertEquals(OrderListActivity.class, app.top().getClass());
        assertShows("订单号SO901");
        assertShows("订单号SO902");

        showTab("viewpagertab", 1);
        assertShows("订单号SO902");
        assertFalse(shows("订单号SO901"));

        app.tap("取消订单");
        app.tap("确定");
        // The cancelled order's record now holds status 0.
        assertEquals("0", record(ORDERS, "id", "902").getString("status"));
        assertFalse(shows("订单号SO902")); // the tab to redeem is read again

        showTab("viewpagertab", 0); // the all tab is read again too: the order no longer waits to be redeemed
        assertShows("订单号SO902");
        assertEquals(2, java.util.Collections.frequency(app.shownTexts(), "已取消")); // its tab and the order
        assertEquals(1, java.util.Collections.frequency(app.shownTexts(), "待兑换")); // its tab only

        showTab("viewpagertab", 2);
        assertShows("订单号SO901");

        app.tap("搜索"); // the search button carries its word
        assertEquals(OrderSearchActivity.class, app.top().getClass());
    }

    @Test
    public void redeemedOrderMovesToTheFinishedTab() {
        order("902", "1", product("801", "2", "十次卡商品", "99"));
        openFromMenu("订单", "order");
        // The order is redeemed from the all tab, and 保存 must return to OrderListActivity.
        app.tap("兑换"); // from the all tab
        app.tap("保存");
        assertEquals(OrderListActivity.class, app.top().getClass());
        showTab("viewpagertab", 1);
        assertFalse(shows("订单号SO902")); // the tab to redeem is read again
        showTab("viewpagertab", 2);
        assertShows("订单号SO902"); // and the finished tab
    }
}
