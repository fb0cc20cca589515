/*
 * Seeds the campaign and two paid orders of one unit at 9.9 each, then opens the order list from
 * the campaign list's 查看订单. One test reads the orders and the figures at the top; the other
 * narrows the list by a buyer keyword. The orders helper always seeds the campaign first, so the
 * orders' productId 901 points at an existing record.
 */
package com.pritatec.mlmanager.module.home.secondKill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.pritatec.mlmanager.module.home.MarketingTestBase;

import org.junit.Test;

/** See a flash sale's orders and figures. */
public class SecondKillOrderListActivityTest extends MarketingTestBase {

    public static void orders(MarketingTestBase t) {
        SecondKillListActivityTest.seckill(t);
        t.addRecord("place.activeSeckillOrder", "productId", "901", "orderSn", "SK001", "trueName", "李四", "status", "1",
                "statusStr", "已支付", "paidMoney", "9.9", "buyNum", "1", "awardMoney", "2", "createDate", "2026-12-12 10:01");
        t.addRecord("place.activeSeckillOrder", "productId", "901", "orderSn", "SK002", "trueName", "赵六", "status", "1",
                "statusStr", "已支付", "paidMoney", "9.9", "buyNum", "1", "awardMoney", "0", "createDate", "2026-12-12 10:02");
    }

    @Test
    public void seeOrdersAndFigures() {
        orders(this);
        open(SecondKillListActivity.class);
        app.tap("查看订单");
        assertEquals(SecondKillOrderListActivity.class, app.top().getClass());
        assertShows("NO.SK001");
        assertShows("李四");
        // Two paid orders at 9.9 each add up to 19.8.
        assertShows("19.8"); // money taken
        // The order count is the two seeded orders.
        assertShows("2"); // orders
    }

    @Test
    public void searchOrdersByKeyword() {
        orders(this);
        open(SecondKillListActivity.class);
        app.tap("查看订单");
        app.tap("筛选");
        app.type("ed_keyword", "赵六");
        app.pauseBetweenTaps();
        app.tap("确定");
        assertShows("NO.SK002");
        // Only the order whose buyer matches the keyword stays on the list.
        assertFalse(shows("NO.SK001"));
    }
}
