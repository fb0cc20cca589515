package com.pritatec.mlmanager.module.home.groupon;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.module.home.MarketingTestBase;

import org.junit.Test;

/** Manage group-buy campaigns: list with their price tiers, see one's group orders and open one. */
public class GrouponListActivityTest extends MarketingTestBase {
    @Test
    public void seeGroupOrders() {
        JSONObject product = addRecord("place.activeTuanProduct", "id", "1401", "productName", "三人团私教课", "status", "1",
                "productCategory", "4", "marketPrice", "300", "viewNum", "12");
        JSONObject card = new JSONObject();
        card.put("cardName", "私教课");
        card.put("validValueStr", "10次");
        product.put("card", card);
        JSONArray tiers = new JSONArray();
        JSONObject tier = new JSONObject();
        tier.put("peopleNum", "3");
        tier.put("tuanPrice", "199");
        tiers.add(tier);
        product.put("tuanDataList", tiers);
        addRecord("place.activeTuanOrder", "tuanId", "T9", "productId", "1401", "tuanSn", "TS009", "productName", "三人团私教课",
                "status", "3", "statusStr", "拼团中", "paidMoney", "199", "buyNum", "1", "peopleNum", "3", "diffNum", "2");
        open(GrouponListActivity.class);
        assertShows("三人团私教课");
        assertShows("3人/¥199; ");

        app.tap("查看订单");
        assertEquals(GrouponOrderActivity.class, app.top().getClass());
        assertShows("No.TS009");
        assertShows("拼团中");
        assertShows("199"); // money taken
        app.tap("No.TS009");
        assertEquals(GrouponOrderDetailActivity.class, app.top().getClass());
        assertShows("2人");
    }
}
