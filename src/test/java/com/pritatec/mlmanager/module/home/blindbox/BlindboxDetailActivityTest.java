/*
 * Seeds the shared blind box 701 and two paid orders, then opens the orders screen from the list
 * row and checks each order line and the totals built from them.
 */
package com.pritatec.mlmanager.module.home.blindbox;

import static org.junit.Assert.assertEquals;

import com.pritatec.mlmanager.module.home.MarketingTestBase;

import org.junit.Test;

/** See a blind box's orders and figures (views, orders, money, points). */
public class BlindboxDetailActivityTest extends MarketingTestBase {
    @Test
    public void seeOrdersAndFigures() {
        BlindboxListActivityTest.blindbox(this);
        addRecord("place.activeBlindboxOrder", "productId", "701", "orderSn", "BB001", "trueName", "李四", "status", "1",
                "statusStr", "已支付", "paidMoney", "9.9", "paidPoints", "100", "buyNum", "2", "createDate", "2026-12-02");
        addRecord("place.activeBlindboxOrder", "productId", "701", "orderSn", "BB002", "trueName", "赵六", "status", "1",
                "statusStr", "已支付", "paidMoney", "19.9", "paidPoints", "0", "buyNum", "1", "createDate", "2026-12-03");
        open(BlindboxListActivity.class);
        app.tap("查看订单");
        assertEquals(BlindboxDetailActivity.class, app.top().getClass());
        assertShows("NO.BB001");
        // An order paid in money and points shows both as ¥9.9+100积分, while BB002, with 0 points,
        // shows just ¥19.9.
        assertShows("¥9.9+100积分");
        assertShows("¥19.9");
        assertShows("80"); // views
        // 9.9 + 19.9 = 29.8; the 80 views come from the viewNum set by
        // BlindboxListActivityTest.blindbox.
        assertShows("29.8"); // money taken
        // buyNum 2 + 1 = 3.
        assertShows("3"); // boxes bought
    }
}
