/*
 * Opens a group order of the seeded campaign from the list's orders screen and completes it by
 * hand. It checks the operate request, the stored status, that the detail screen drops its
 * actions, and that the orders list shows the group as done after going back.
 */
package com.pritatec.mlmanager.module.home.groupon;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.module.home.MarketingTestBase;

import org.junit.Test;

/** See a group-buy campaign's group order and complete it by hand; a finished group can't be cancelled, the orders list shows it done. */
public class GrouponOrderDetailActivityTest extends MarketingTestBase {

    /**
     * Seeds open group T1, one person short with one paying member, then goes from the list to the
     * orders screen and to the group's row to reach its detail screen.
     */
    private void openGroupOrder() {
        GrouponListActivityTest.groupBuy(this);
        JSONObject tuan = addRecord("place.activeTuanOrder", "tuanId", "T1", "productId", "1401", "productName", "三人团私教课",
                "status", "3", "statusStr", "拼团中", "diffNum", "1", "peopleNum", "3", "tuanSn", "TS0001", "createDate", "2026-12-02 10:00");
        JSONArray members = new JSONArray();
        // The member's paid 99 is what the detail screen shows as ¥99.
        members.add(new JSONObject(java.util.Map.of("trueName", "李四", "userMobile", "13900000002", "paidMoney", "99")));
        tuan.put("orderList", members);
        open(GrouponListActivity.class);
        app.tap("查看订单");
        app.tap("No.TS0001");
    }

    @Test
    public void completeGroupByHand() {
        openGroupOrder();
        assertEquals(GrouponOrderDetailActivity.class, app.top().getClass());
        assertShows("三人团私教课");
        assertShows("¥99");
        assertShows("拼团中");

        app.tap("手动成团");
        app.tap("确定");
        // Completing by hand sends operate 1, and the server moves the group from status 3 to 4.
        assertEquals("1", server.lastRequest("place.activeTuanOperate").params.get("operate"));
        assertEquals("4", record("place.activeTuanOrder", "tuanId", "T1").getString("status"));
        assertShows("拼团成功");
        assertEquals(false, shows("取消订单")); // no actions once the group is done

        app.back();
        assertEquals(GrouponOrderActivity.class, app.top().getClass());
        assertShows("拼团成功");
        // Going back must show the new status, so neither the open status nor its countdown
        // remains in the orders list.
        assertEquals(false, shows("拼团中") || shows("倒计时"));
    }
}
