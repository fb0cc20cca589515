/*
 * Seeds two card sales priced 1999 and 599 and opens this month's report, whose total line must
 * read 2 cards and 1999 + 599 = 2598. radio_1 must then ask for a startDate of yesterday and show
 * 0 cards and ¥0.
 */
package com.pritatec.mlmanager.module.report;

import static org.junit.Assert.assertEquals;

import com.pritatec.mlmanager.module.home.report.ReportsTestBase;

import org.junit.Test;

/** See business/card-sale report by day: home "经营数据" opens this month's card sales. */
public class SaleCardSearchActivityTest extends ReportsTestBase {
    @Test
    public void seeCardSalesByDay() {
        setPaid();
        addSale("900", "1", "300", "400", "1999", "1");
        addSale("901", "6", "301", "401", "599", "1");
        open(SaleCardSearchActivity.class, "time", "month");
        assertShows("共售卡2张 ¥2598");
        assertShows("张三");
        assertShows("李四");
        app.tap("radio_1");
        assertEquals(server.lastRequest("placeStatistics.getSaleCardData").params.get("startDate"),
                java.time.LocalDate.now().minusDays(1).toString());
        assertShows("共售卡0张 ¥0");
    }
}
