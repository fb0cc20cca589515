/*
 * Checks the liability statistics list after a charge of 100 on member 300, then filters it by a
 * member's name through the filter screen. The name keyword must reach
 * place.statisticsGetUserList.
 */
package com.pritatec.mlmanager.module.home.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.pritatec.mlmanager.module.home.report.ReportsTestBase;

import org.junit.Test;

/** See liability statistics: each member's paid card money, consumed value and remainder, with totals, found by a member's name. */
public class BalanceSheetActivityTest extends ReportsTestBase {
    @Test
    public void seeLiabilityStatistics() {
        setPaid();
        addCharge("950", "300", "100", "1", "800", TODAY);
        open(BalanceSheetActivity.class);
        assertShows("张三");
        assertShows("1899");
        assertShows("2598");
        // The remainder total is the paid total 2598 less the 100 charged: 2598 − 100 = 2498.
        assertShows("2498");

        app.tap("筛选");
        app.type("etName", "李四");
        app.pauseBetweenTaps();
        app.tap("确定");
        // Only the matching member's row, with 599, stays, and member 300's row is gone.
        assertEquals("李四", server.lastRequest("place.statisticsGetUserList").params.get("keyword"));
        assertShows("599");
        assertFalse(shows("张三"));
    }
}
