package com.pritatec.mlmanager.module.home.search;

import com.pritatec.mlmanager.module.home.report.ReportsTestBase;

import org.junit.Test;

/** See a booking record detail: a booking's class, card and status, as the class's booking list opens it. */
public class BookRecordDetailActivityTest extends ReportsTestBase {
    @Test
    public void seeBookingRecordDetail() {
        setPaid();
        addGroupClass("800", "瑜伽", TODAY);
        addBooking("850", "800", "300");
        open(BookRecordDetailActivity.class, "showDetail", false, "reserveId", "850");
        assertShows("张三");
        assertShows("瑜伽");
        assertShows(TODAY + " 09:00");
        assertShows("已预约");
        assertShows("年卡:NO500"); // the card's number
    }
}
