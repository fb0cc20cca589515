/*
 * Seeds orders in either the Channels order collection or the Douyin one and checks the order list
 * screen they share: its summary line, its rows, and the detail screen. One activity serves both.
 * The menu opens it for Channels, and a "model" extra of douyin switches it to the Douyin
 * collection and title. Orders must be seeded before the screen opens, since the summary is read
 * on start.
 */
package com.pritatec.mlmanager.module.home.shipinhao;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;
import com.pritatec.mlmanager.module.Shell;

import org.junit.Test;

/** WeChat Channels orders (function menu 视频号订单) and Douyin orders (the Douyin records' 订单列表). */
public class WechatVideoOrderTest extends StandInTestBase {

    /**
     * Builds one order in the given collection, keyed by its order number. Only the paid flag and
     * the money vary; the place, status, delivery text and date are the same for every order.
     */
    private void order(String collection, String orderSn, String isPay, String paidMoney) {
        JSONObject o = new JSONObject();
        o.put("id", orderSn);
        o.put("placeId", "100");
        o.put("orderSn", orderSn);
        o.put("status", "1");
        o.put("isPay", isPay);
        o.put("paidMoney", paidMoney);
        o.put("deliverStr", "已核销");
        o.put("createDate", "2026-12-01 10:00:00");
        server.records(collection).add(o);
    }

    @Test
    public void seeWechatChannelsOrdersAndSummary() {
        order("place.order", "WX001", "1", "99.00");
        order("place.order", "WX002", "0", "0");
        order("place.order", "WX003", "1", "20.50");
        loginSeedStaff();
        app.tap("全部功能");
        Shell.scrollTo(app, "rv_menu", 2);
        app.tap("视频号订单");
        assertEquals(WechatVideoOrderActivity.class, app.top().getClass());
        // The count includes all three orders, the unpaid one too, and the sum is 99.00 + 0 +
        // 20.50 = 119.50.
        assertShows("订单总数:3    订单总金额:¥119.50元");
        assertShows("WX001");
        // WX002, with isPay 0, is the row that reads 未支付.
        assertShows("未支付");

        app.tap("WX001");
        assertEquals(WechatVideoOrderDetailActivity.class, app.top().getClass());
        assertShows("订单详情");
        assertShows("¥99.00");
    }

    @Test
    public void seeDouyinOrders() {
        order("place.douyin.order", "DY001", "1", "49.90");
        loginSeedStaff();
        // The douyin model extra is the only difference from the Channels screen, and it makes the
        // list read place.douyin.order.
        app.start(new Intent(AppDriver.context(), WechatVideoOrderActivity.class).putExtra("model", "douyin"));
        assertShows("订单列表");
        assertShows("订单总数:1    订单总金额:¥49.90元");
        assertShows("DY001");
    }
}
