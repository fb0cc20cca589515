package com.pritatec.mlmanager.module.superShop.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.util.List;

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

    /**
     * Page 3 of the orders fails on the network, then answers 400: each time the load-more row offers a retry,
     * and the retry asks for page 3 again (page 2 again would show twice).
     */
    @Test
    public void failedLoadMoreRetriesTheSamePage() {
        JSONObject card = product("801", "2", "十次卡商品", "99");
        for (int i = 1; i <= 45; i++) {
            order(String.valueOf(900 + i), "2", card);
        }
        failPage("placeShop.getOrderList", "3", "231", "400");
        openShop();
        app.tap("订单");
        assertEquals(List.of("1", "2", "3", "3", "3"), retryFailedPageTwice("placeShop.getOrderList"));
    }
}
