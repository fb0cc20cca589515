/*
 * Checks the booking report, which is built from group classes and bookings seeded through the
 * report base. Only today's class is listed, each row carries the member, class, time and card
 * use, and tapping a row opens its detail. Two more cases show that rows never offer booking
 * actions, whether the booking is booked, signed in or missed. Each test seeds its classes before
 * open, because the list reads them when the screen starts.
 */
package com.pritatec.mlmanager.module.home.search;

import static org.junit.Assert.assertTrue;

import com.pritatec.mlmanager.module.home.report.ReportsTestBase;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

/** The booking report (home "预约报表"): today's group class bookings; a row opens its detail, and offers no 签到, 取消预约 or other control that nothing here answers. */
public class GroupBookSearchActivityTest extends ReportsTestBase {
    @Test
    public void seeBookingReport() {
        setPaid();
        addGroupClass("800", "瑜伽", TODAY);
        addBooking("850", "800", "300");
        addBooking("852", "800", "301");
        // This class is dated three days back, so booking 851 on it must stay off the list; that
        // shows the report keeps to today.
        addGroupClass("801", "普拉提", java.time.LocalDate.now().minusDays(3).toString());
        addBooking("851", "801", "301");
        open(GroupBookSearchActivity.class, "isFromReport", true);
        assertShows("预约报表");
        assertShows("瑜伽(团课)");
        assertTrue(!shows("普拉提(团课)"));
        assertShows("王店长/ 消耗1次"); // 李四's count card, one visit a booking
        List<String> texts = app.shownTexts(); // each row says whose booking it is
        // The adjacent texts tie each row together: member, class, today's date at 09:00, then the
        // coach and card-use line. Member 300's row ends at the coach text alone, with no
        // consumption count.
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
        // This test has no setPaid and no isFromReport extra, yet the booked row must still show
        // neither control.
        open(GroupBookSearchActivity.class);
        assertShows("瑜伽(团课)");
        assertTrue(app.shownTexts().toString(), !shows("签到") && !shows("取消预约"));
    }

    @Test
    public void signedInRowReadsSignedInOnly() {
        addGroupClass("800", "瑜伽", TODAY);
        // signed in today (the member card's tab offers 取消签到, 写日记 and 选座 on it), signed in with a diary (查看记录), missed (爽约处理)
        addBooking("851", "800", "301").fluentPut("status", "2").fluentPut("statusStr", "已签到").fluentPut("enablePosition", "1");
        addBooking("852", "800", "301").fluentPut("status", "2").fluentPut("statusStr", "已签到").fluentPut("isNotesStatus", "1");
        // Status 3 is the missed booking. Only the two status-2 rows carry 已签到, which is why the
        // frequency check below expects exactly 2.
        addBooking("853", "800", "300").fluentPut("status", "3");
        open(GroupBookSearchActivity.class);
        List<String> texts = app.shownTexts();
        assertTrue(texts.toString(), Collections.frequency(texts, "已签到") == 2 && texts.containsAll(List.of("座位:无", "张三")));
        assertTrue(texts.toString(), Collections.disjoint(texts, List.of("取消签到", "写日记", "查看记录", "爽约处理", "选座")));
    }
}
