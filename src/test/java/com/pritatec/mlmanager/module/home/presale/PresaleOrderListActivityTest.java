/*
 * Adds orders to the seeded presale, opens them from the list's 查看订单, and checks the per-state tab
 * counts and the rows. orderStatus "1" is 已付定金, "2" 已付尾款 and "3" 已退款, and each tab counts one
 * status. The first test finishes a deposit order by hand and sees it move to the 已付尾款 tab. The
 * second opens with isUserSelf, so only employeId 1's orders are counted and shown.
 */
package com.pritatec.mlmanager.module.home.presale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.pritatec.mlmanager.module.home.MarketingTestBase;

import org.junit.Test;

/** See a presale's orders by state and finish a deposit-paid one by hand; a staff member's own task shows the orders they sold. */
public class PresaleOrderListActivityTest extends MarketingTestBase {
    @Test
    public void finishDepositOrderByHand() {
        PresaleListActivityTest.presale(this);
        addRecord("place.activePresaleOrder", "depositOrderId", "D1", "productId", "1001", "orderSn", "PS001",
                "trueName", "李四", "orderStatus", "1", "orderStatusText", "已付定金", "presaleDeposit", "100",
                "presaleLastPrice", "700", "paidMoney", "100", "createDate", "2026-12-02");
        addRecord("place.activePresaleOrder", "depositOrderId", "D2", "productId", "1001", "orderSn", "PS002",
                "trueName", "赵六", "orderStatus", "3", "orderStatusText", "已退款", "presaleDeposit", "100",
                "paidMoney", "0", "createDate", "2026-12-03");
        open(PresaleListActivity.class);
        app.tap("查看订单");
        assertEquals(PresaleOrderListActivity.class, app.top().getClass());
        // The count sits on a second line of the tab label; 全部 counts both orders, the refunded
        // one included.
        assertShows("全部\n(2)");
        assertShows("已付定金\n(1)");
        assertShows("已退款\n(1)");
        assertShows("No.PS001");
        // 120 is the seeded presale's viewNum.
        assertShows("120"); // views

        app.tap("手动完结");
        app.tap("确定");
        assertEquals("D1", server.lastRequest("place.activePresaleOrderLast").params.get("depositOrderId"));
        // Finishing moves D1 from status "1" to "2" in the server's store.
        assertEquals("2", record("place.activePresaleOrder", "depositOrderId", "D1").getString("orderStatus"));
        assertShows("已付尾款\n(1)");
        // Tapping tab 1 reloads its rows, so the finished order's updated price text can be read.
        app.tap("tv_status_1"); // the list reloads on its tab (the screen's refresh after finishing is empty)
        // The deposit plus presaleLastPrice, 100 and 700, marked as finished by hand.
        assertShows("¥100+ ¥700(手动完结)");
    }

    @Test
    public void ownTaskListsOwnOrders() {
        // A second staff target gives the own-task filter someone else's orders to drop.
        PresaleListActivityTest.otherStaffTarget(PresaleListActivityTest.presale(this));
        addRecord("place.activePresaleOrder", "depositOrderId", "D1", "productId", "1001", "orderSn", "PS001", "employeId", "1",
                "trueName", "李四", "orderStatus", "1", "orderStatusText", "已付定金", "paidMoney", "100", "createDate", "2026-12-02");
        addRecord("place.activePresaleOrder", "depositOrderId", "D2", "productId", "1001", "orderSn", "PS002", "employeId", "2",
                "trueName", "赵六", "orderStatus", "2", "orderStatusText", "已付尾款", "paidMoney", "800", "createDate", "2026-12-03");
        addRecord("place.activePresaleOrder", "depositOrderId", "D3", "productId", "1001", "orderSn", "PS003", "employeId", "1",
                "trueName", "孙七", "orderStatus", "3", "orderStatusText", "已退款", "paidMoney", "0", "createDate", "2026-12-04");
        open(intent(PresaleListActivity.class).putExtra("isUserSelf", true)); // Mine → 我的预售
        app.tap("查看订单");
        // D1 and D3 belong to employeId 1, so 全部 counts 2; 已付尾款 counts 0 because its only order,
        // D2, belongs to employeId 2.
        assertShows("全部\n(2)");
        assertShows("已付定金\n(1)");
        assertShows("已付尾款\n(0)");
        assertShows("已退款\n(1)");
        assertShows("No.PS001");
        assertShows("No.PS003");
        assertFalse(shows("No.PS002"));
        // D1 paid 100 and D3 paid 0, so this staff member's total is 100; adding D2's 800 would
        // give the place's 900.
        assertShows("100"); // what this staff member's orders paid, not the place's 900
        assertFalse(shows("900"));
        app.tap("tv_status_3");
        assertFalse(shows("No.PS002"));
    }
}
