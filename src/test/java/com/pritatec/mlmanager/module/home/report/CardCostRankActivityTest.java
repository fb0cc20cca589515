/*
 * Checks the booking ranking: three bookings over two classes today, two by member 301 and one by
 * member 300, must read as 李四 2次 and 张三 1次.
 */
package com.pritatec.mlmanager.module.home.report;

import org.junit.Test;

/** See booking ranking (card consumption): members ranked by bookings of this month. */
public class CardCostRankActivityTest extends ReportsTestBase {
    @Test
    public void seeBookingRanking() {
        setVipShop();
        addGroupClass("800", "瑜伽", TODAY);
        addGroupClass("801", "普拉提", TODAY);
        addBooking("850", "800", "300");
        addBooking("851", "800", "301");
        addBooking("852", "801", "301");
        open(CardCostRankActivity.class);
        assertShows("李四");
        assertShows("2次");
        assertShows("张三");
        assertShows("1次");
    }
}
