package com.pritatec.mlmanager.module.superShop.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

/** See a product's orders, with its sales. */
public class ProductOrderActivityTest extends ShopTestBase {

    @Test
    public void seeProductOrders() {
        JSONObject card = product("801", "2", "十次卡商品", "99");
        JSONObject other = product("803", "2", "储值卡商品", "59");
        order("901", "2", card);
        order("902", "1", card);
        order("903", "1", other);
        openShop();
        app.tap("订单");
        assertEquals(ProductOrderActivity.class, app.top().getClass());
        assertShows("订单号SO901");
        assertShows("订单号SO902");
        assertFalse(shows("订单号SO903"));
        assertShows("198"); // the money of its two orders
    }
}
