/*
 * Books private lessons through the coach day screen's 普通预约 entry. openCoachDay seeds the
 * 60-minute private course 私教减脂 and opens 王店长's day tomorrow. bookTenOClockFor then picks the
 * 10:00 slot, the course, a member found by name and the card the screen chooses, and sends the
 * booking. The tests read the stored reserve.coach record, the card record, or the toast when
 * nothing is sent.
 */
package com.pritatec.mlmanager.module.home.bookCourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.bean.SelfLessonItemBean;

import org.junit.Test;

import java.time.LocalDate;

public class BookPrivateAddActivityTest extends BookingsTestBase {

    private void openCoachDay() {
        // courseType 2, lessonTime 60 and peopleNum 1 make it a one-person private lesson of 60
        // minutes.
        server.records("course.course").add(JSON.parseObject("{\"id\":\"721\",\"courseId\":\"721\",\"placeId\":\"100\","
                + "\"courseName\":\"私教减脂\",\"courseType\":\"2\",\"lessonTime\":\"60\",\"peopleNum\":\"1\"}"));
        SelfLessonItemBean coach = new SelfLessonItemBean();
        coach.employeId = "1";
        coach.coachTrueName = "王店长";
        // The coach bean and tomorrow's date are the extras the day screen opens with.
        open(BookPrivateDetailActivity.class, "bean", coach, "date", LocalDate.now().plusDays(1).toString());
        app.tap("top_right_btn");
        app.tap("普通预约");
        assertTrue(app.top() instanceof BookPrivateAddActivity);
    }

    /** Books the 10:00 私教减脂 of 王店长's day for the member found by name, on the card the screen chooses. */
    private void bookTenOClockFor(String member) {
        openCoachDay();
        app.tap("10:00");
        // The course row's label joins the name, the length and the kind.
        app.tap("私教减脂/60分钟/私教");
        app.tap("会员");
        app.type("ed_search", member);
        // text is tapped as the first search result.
        app.tap("text");
        app.tap("btn_book");
    }

    @Test
    public void bookPrivateLessonForMember() {
        bookTenOClockFor("张三");

        JSONObject r = server.records("reserve.coach").getJSONObject(0);
        assertEquals("300", r.getString("puserId"));
        assertEquals("500", r.getString("userCardId"));
        assertEquals("10:00", r.getString("reserveStartTime"));
        // The end time is the start plus the course's 60 minutes: 10:00 gives 11:00.
        assertEquals("11:00", r.getString("reserveEndTime"));
        assertEquals(LocalDate.now().plusDays(1).toString(), r.getString("reserveDate"));
        assertEquals("1", r.getString("feeValue")); // one visit: the course sets no fee for the card
        assertTrue(app.top() instanceof BookPrivateDetailActivity);
        assertShows("张三");
    }

    /** 王五's card, sold to open at its first booking (a 90-day term), may book a private lesson while 未开卡, and opens at it. */
    @Test
    public void privateLessonOpensACardSoldToOpenAtItsFirstBooking() {
        // Card 530 is 未开卡 (status 2), with openOption 2 and a 90-day term.
        server.records("placeUser.userCard").add(JSON.parseObject("{id:'530',userCardId:'530',placeId:'100',puserId:'302',cardId:'401',"
                + "cardName:'十次卡',cardType:'1',cardCate:'1',status:'2',statusStr:'未开卡',openDate:'',overDate:'',validValue:'10',"
                + "openOption:'2',sValidTermNum:'90',sValidTermOption:'1'}"));
        bookTenOClockFor("王五");
        JSONObject card = record("placeUser.userCard", "id", "530");
        assertEquals("302", server.records("reserve.coach").getJSONObject(0).getString("puserId"));
        assertEquals("正常", card.getString("statusStr"));
        // The expected end is today plus 90, which is the lesson's day, tomorrow, plus 89 more
        // days.
        assertEquals(LocalDate.now().plusDays(90).toString(), card.getString("overDate"));
    }

    /** 张三's only card is stopped, so it is not chosen for him and nothing is booked on it. */
    @Test
    public void stoppedOnlyCardIsNotChosen() {
        // Status 7 stops 张三's only card, card 500.
        record("placeUser.userCard", "id", "500").put("status", "7");
        bookTenOClockFor("张三");
        // With no card chosen, the booking stops at the card check.
        assertEquals("请选择会员卡", AppDriver.lastToast());
        assertNull(server.lastRequest("reserve.addCoach"));
    }

    @Test
    public void bookWithoutTimeSendsNothing() {
        openCoachDay();
        app.tap("btn_book");
        // The start-time check comes first, so tapping book on an empty form sends nothing.
        assertEquals("请选择预约开始时间", AppDriver.lastToast());
        assertNull(server.lastRequest("reserve.addCoach"));
    }
}
