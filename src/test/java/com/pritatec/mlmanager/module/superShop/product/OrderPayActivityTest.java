package com.pritatec.mlmanager.module.superShop.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

/** Redeem (settle) an order offline, from the order list. */
public class OrderPayActivityTest extends ShopTestBase {

    @Test
    public void redeemOrderOffline() {
        JSONObject card = product("801", "2", "十次卡商品", "99");
        order("902", "1", card);
        openFromMenu("订单", "order");
        app.tap("兑换");
        assertEquals(OrderPayActivity.class, app.top().getClass());
        assertShows("SO902");
        assertShows("张三");

        app.tap("支付方式");
        app.tap("btn_commit"); // the first payment, 现金
        assertShows("现金");
        app.tap("保存");
        assertEquals(OrderListActivity.class, app.top().getClass());
        JSONObject order = record(ORDERS, "id", "902");
        assertEquals("2", order.getString("status"));
        assertEquals("已完成", order.getString("statusStr"));
        assertFalse(shows("兑换")); // the list is read again: nothing left to redeem
    }
}
