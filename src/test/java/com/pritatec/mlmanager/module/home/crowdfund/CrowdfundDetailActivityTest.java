/*
 * Tests a crowdfund's detail. It seeds the shared campaign and one paid order, then opens the
 * detail from the list's view button. It checks the order number, paid amount, status and figures,
 * then completes the campaign by hand.
 */
package com.pritatec.mlmanager.module.home.crowdfund;

import static org.junit.Assert.assertEquals;

import com.pritatec.mlmanager.module.home.MarketingTestBase;

import org.junit.Test;

/** See a crowdfund's orders and figures, then complete it by hand. */
public class CrowdfundDetailActivityTest extends MarketingTestBase {
    @Test
    public void seeOrdersAndCompleteByHand() {
        CrowdfundListActivityTest.crowdfund(this);
        addRecord("place.activeCrowdfundOrder", "productId", "801", "orderSn", "CF001", "trueName", "李四", "status", "1",
                "statusStr", "已支付", "paidMoney", "198", "buyNum", "2", "createDate", "2026-12-02");
        open(CrowdfundListActivity.class);
        app.tap("查看");
        assertEquals(CrowdfundDetailActivity.class, app.top().getClass());
        assertShows("NO.CF001");
        assertShows("¥198 ");
        assertShows("进行中");
        assertShows("35"); // views
        assertShows("1份"); // orders

        app.tap("完成众筹");
        app.tap("确认");
        // Completing sets crowdfundStatus to 2 on product 801; the screen then shows the campaign
        // as completed and no longer offers the cancel action.
        assertEquals("2", record("place.activeCrowdfundProduct", "id", "801").getString("crowdfundStatus"));
        assertShows("已完成");
        assertEquals(false, shows("取消众筹"));
    }
}
