package com.pritatec.mlmanager.module.home.presale;

import static org.junit.Assert.assertEquals;

import com.pritatec.mlmanager.module.home.MarketingTestBase;

import org.junit.Test;

/** Follow a presale's staff targets: what each sold against the target. */
public class PresaleStasticsActivityTest extends MarketingTestBase {
    @Test
    public void seeStaffProgress() {
        PresaleListActivityTest.presale(this);
        addRecord("place.activePresaleOrder", "depositOrderId", "D1", "productId", "1001", "employeId", "1", "orderStatus", "1");
        addRecord("place.activePresaleOrder", "depositOrderId", "D2", "productId", "1001", "employeId", "1", "orderStatus", "3");
        open(PresaleListActivity.class);
        app.tap("预售追踪");
        assertEquals(PresaleStasticsActivity.class, app.top().getClass());
        assertShows("目标金额：10000  目标数量：13");
        assertShows("王店长");
        assertShows("13");
        assertShows("7.69%"); // 1 of 13
    }
}
