/*
 * Opens the presale's 预售追踪 from the list and checks each staff target's progress. Progress counts
 * each employeId's orders against its targetNum. With isUserSelf only employeId 1's row shows, and
 * that row can take the reasons for falling short.
 */
package com.pritatec.mlmanager.module.home.presale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.pritatec.mlmanager.module.home.MarketingTestBase;

import org.junit.Test;

/** Follow a presale's staff targets: what each sold against the target; on one's own task, give the reasons. */
public class PresaleStasticsActivityTest extends MarketingTestBase {
    @Test
    public void seeStaffProgress() {
        PresaleListActivityTest.presale(this);
        // Only D1 counts toward the target; the refunded D2, status "3", does not, so the count is
        // 1 of 13.
        addRecord("place.activePresaleOrder", "depositOrderId", "D1", "productId", "1001", "employeId", "1", "orderStatus", "1");
        addRecord("place.activePresaleOrder", "depositOrderId", "D2", "productId", "1001", "employeId", "1", "orderStatus", "3");
        open(PresaleListActivity.class);
        app.tap("预售追踪");
        assertEquals(PresaleStasticsActivity.class, app.top().getClass());
        assertShows("目标金额：10000  目标数量：13");
        assertShows("王店长");
        assertShows("13");
        // 1 / 13 = 0.0769, shown as a percentage with two decimals.
        assertShows("7.69%"); // 1 of 13
    }

    @Test
    public void giveReasonsOnOwnTask() {
        PresaleListActivityTest.otherStaffTarget(PresaleListActivityTest.presale(this));
        // The only order belongs to employeId 2, so the shown row for employeId 1 has none.
        addRecord("place.activePresaleOrder", "depositOrderId", "D1", "productId", "1001", "employeId", "2", "orderStatus", "1");
        open(intent(PresaleListActivity.class).putExtra("isUserSelf", true)); // Mine → 我的预售
        app.tap("预售追踪");
        assertShows("王店长");
        assertFalse(shows("钱教练"));
        assertShows("0.00%"); // the one order was 钱教练's
        app.tap("未提交原因,点击此处提交");
        app.tap("客户预算不足");
        app.tap("到店客户少");
        app.tap("保存");
        assertEquals(PresaleStasticsActivity.class, app.top().getClass());
        // Each picked reason is listed with its count, one per line.
        assertShows("客户预算不足(1)\n到店客户少(1)\n");
    }
}
