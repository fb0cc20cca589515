/*
 * Tests a coach's private-lesson booking list for one day. It covers signing in a seeded booking
 * and booking through the screen, where the row must show the card's balance before and after
 * signing. It also covers giving the list's adapter another date. open passes the coach bean and
 * the day as extras. The day is always LocalDate.now(), so the seeded reserveDate and the screen's
 * date agree whenever the test runs.
 */
package com.pritatec.mlmanager.module.home.bookCourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.bean.SelfLessonItemBean;
import com.pritatec.mlmanager.module.home.bookCourse.adapter.SelfDetailAdapter;

import org.junit.Test;

import java.time.LocalDate;

public class BookPrivateDetailActivityTest extends BookingsTestBase {

    @Test
    public void seeAndSignPrivateLessonBooking() {
        String today = LocalDate.now().toString();
        // Booking 4101: member 张三 with coach 1, status "1" (已预约), paid and drawn on card 500.
        JSONObject r = JSON.parseObject("{\"id\":\"4101\",\"reserveId\":\"4101\",\"planId\":\"5101\",\"placeId\":\"100\",\"employeId\":\"1\","
                + "\"reserveStartTime\":\"14:00\",\"reserveEndTime\":\"15:00\",\"courseId\":\"721\",\"courseName\":\"私教减脂\",\"lessonTime\":\"60\","
                + "\"roomId\":\"\",\"roomName\":\"私教区\",\"peopleNum\":\"1\",\"puserId\":\"300\",\"trueName\":\"张三\",\"isMember\":\"1\","
                + "\"userCardId\":\"500\",\"cardName\":\"年卡\",\"cardType\":\"1\",\"validValue\":\"365\",\"status\":\"1\",\"statusStr\":\"已预约\","
                + "\"isPay\":\"1\",\"isOutside\":\"0\",\"isNotesStatus\":\"0\",\"remark\":\"\"}");
        // reserveDate is put in after parsing, so the booking falls on the run's own day.
        r.put("reserveDate", today);
        server.records("reserve.coach").add(r);
        SelfLessonItemBean coach = new SelfLessonItemBean();
        coach.employeId = "1";
        coach.coachTrueName = "王店长";
        // The bean carries only the coach's employeId and name. The detail request is checked
        // below to carry employeId "1" from it.
        open(BookPrivateDetailActivity.class, "bean", coach, "date", today);
        assertShows("私教减脂");
        assertShows("张三");

        app.tap("btn_sign");
        assertShows("张三签到？");
        app.tap("确定");
        assertEquals("2", r.getString("status"));
        assertEquals("1", server.lastRequest("reserve.getCoachDetailV2").params.get("employeId"));
        assertShows("取消签到");
    }

    /** 李四's private lesson booked, then signed in: its row reads her ten-times card as it is then, 10 and then 9 visits. */
    @Test
    public void bookingRowReadsTheCardsBalanceNow() {
        String today = LocalDate.now().toString();
        // Course 721 with courseType 2 and 60 minutes is what produces the "私教减脂/60分钟/私教" choice
        // tapped later.
        server.records("course.course").add(JSON.parseObject("{\"id\":\"721\",\"courseId\":\"721\",\"placeId\":\"100\","
                + "\"courseName\":\"私教减脂\",\"courseType\":\"2\",\"lessonTime\":\"60\",\"peopleNum\":\"1\"}"));
        SelfLessonItemBean coach = new SelfLessonItemBean();
        coach.employeId = "1";
        coach.coachTrueName = "王店长";
        open(BookPrivateDetailActivity.class, "bean", coach, "date", today);
        // Books 李四 at 10:00 through the screen instead of seeding a booking, so the row is built
        // from what the app itself created.
        app.tap("top_right_btn");
        app.tap("普通预约");
        app.tap("10:00");
        app.tap("私教减脂/60分钟/私教");
        app.tap("会员");
        app.type("ed_search", "李四");
        app.tap("text");
        app.tap("btn_book");
        // Before signing in, the row shows 李四's ten-times card at its full 10 visits.
        assertShows("10次");
        app.tap("btn_sign");
        app.tap("确定");
        // Signing deducts one visit from card 501, taking it from 10 to 9. The row then shows 9次,
        // so it reads the card's balance as it is now.
        assertEquals("9", record("placeUser.userCard", "id", "501").getString("validValue"));
        assertShows("9次");
    }

    /** The list's lesson date set to yesterday and its rows bound again: the signed booking no longer offers 取消签到. */
    @Test
    public void newCourseDateReachesBoundRows() {
        // Reuses the first test to reach a screen whose booking is already signed in.
        seeAndSignPrivateLessonBooking();
        SelfDetailAdapter adapter = (SelfDetailAdapter) ((RecyclerView) app.find("recyclerView")).getAdapter();
        // Moving the adapter's date to yesterday and rebinding removes 取消签到, so bound rows read
        // the adapter's current date.
        adapter.setCourseDate(LocalDate.now().minusDays(1).toString());
        adapter.notifyDataSetChanged();
        app.settle();
        assertFalse(shows("取消签到"));
    }
}
