package com.pritatec.mlmanager.module.home.search;

import static org.junit.Assert.assertTrue;

import com.pritatec.mlmanager.module.home.report.ReportsTestBase;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

/** The booking report (home "预约报表"): today's group class bookings; a row opens its detail, and offers no 签到 or 取消预约. */
public class GroupBookSearchActivityTest extends ReportsTestBase {
    @Test
    public void seeBookingReport() {
        setPaid();
        addGroupClass("800", "瑜伽", TODAY);
        addBooking("850", "800", "300");
        addBooking("852", "800", "301");
        addGroupClass("801", "普拉提", java.time.LocalDate.now().minusDays(3).toString());
        addBooking("851", "801", "301");
        open(GroupBookSearchActivity.class, "isFromReport", true);
        assertShows("预约报表");
        assertShows("瑜伽(团课)");
        assertTrue(!shows("普拉提(团课)"));
        assertShows("王店长/ 消耗1次"); // 李四's count card, one visit a booking
        List<String> texts = app.shownTexts(); // each row says whose booking it is
        assertTrue(texts.toString(), Collections.indexOfSubList(texts, List.of("李四", "瑜伽(团课)", TODAY + " 09:00", "王店长/ 消耗1次")) >= 0);
        assertTrue(texts.toString(), Collections.indexOfSubList(texts, List.of("张三", "瑜伽(团课)", TODAY + " 09:00", "王店长")) >= 0);
        app.tap("瑜伽(团课)");
        assertTrue(app.top() instanceof BookRecordDetailActivity);
        assertShows("张三");
    }

    @Test
    public void bookingRowsOfferNoSignInOrCancel() {
        addGroupClass("800", "瑜伽", TODAY);
        addBooking("850", "800", "300"); // booked (status 1): the member card's tab offers 签到 and 取消预约 on it
        open(GroupBookSearchActivity.class);
        assertShows("瑜伽(团课)");
        assertTrue(app.shownTexts().toString(), !shows("签到") && !shows("取消预约"));
    }
}
