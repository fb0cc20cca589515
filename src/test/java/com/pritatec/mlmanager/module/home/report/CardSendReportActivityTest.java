/*
 * Opens the card sales analysis from the reports centre and checks its total and card-kind rows
 * for this month's sales.
 */
package com.pritatec.mlmanager.module.home.report;

import static org.junit.Assert.assertTrue;

import com.pritatec.mlmanager.module.report.StasticsCenterActivity;

import org.junit.Test;

/** See card sales analysis: reports centre → 售卡分析 (this month, refunds left out). */
public class CardSendReportActivityTest extends ReportsTestBase {
    @Test
    public void seeCardSalesAnalysis() {
        setVipShop();
        addSale("900", "1", "300", "400", "1999", "1");
        addSale("901", "1", "301", "401", "599", "1");
        // Sale 902 is a refund (changeType 9, negative amount), so it is left out and the total
        // reads 1999 + 599 = ¥2598 over 2 cards.
        addSale("902", "9", "301", "401", "-599", "1");
        open(StasticsCenterActivity.class);
        app.tap("tv_card_detail");
        assertTrue(app.top() instanceof CardSendReportActivity);
        assertShows("共计");
        assertShows("¥2598/2张");
        assertShows("次数卡");
        assertShows("¥1999");
    }
}
