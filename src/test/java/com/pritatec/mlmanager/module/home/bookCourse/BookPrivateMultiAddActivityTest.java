/*
 * Joins more members to an existing two-place private lesson and edits a booking from 王店长's day.
 * openZhangsGroupPrivateLesson seeds course 722 with two places and 张三's booking for tomorrow at
 * 14:00. It opens the day and returns that live booking record. The tests then go through 参与 or
 * 编辑预约, which both open the multi-add screen.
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

public class BookPrivateMultiAddActivityTest extends BookingsTestBase {

    /** 张三 booked on tomorrow's 14:00 双人私教 (two places) with 王店长, whose day is opened. */
    private JSONObject openZhangsGroupPrivateLesson() {
        String day = LocalDate.now().plusDays(1).toString();
        // peopleNum 2 leaves one place beside 张三, which is what 参与 fills.
        server.records("course.course").add(JSON.parseObject("{\"id\":\"722\",\"courseId\":\"722\",\"placeId\":\"100\","
                + "\"courseName\":\"双人私教\",\"courseType\":\"2\",\"lessonTime\":\"60\",\"peopleNum\":\"2\"}"));
        JSONObject zhang = JSON.parseObject("{\"id\":\"4101\",\"reserveId\":\"4101\",\"planId\":\"5101\",\"placeId\":\"100\",\"employeId\":\"1\","
                + "\"reserveStartTime\":\"14:00\",\"reserveEndTime\":\"15:00\",\"courseId\":\"722\",\"courseName\":\"双人私教\",\"lessonTime\":\"60\","
                + "\"roomId\":\"\",\"roomName\":\"私教区\",\"peopleNum\":\"2\",\"puserId\":\"300\",\"trueName\":\"张三\",\"isMember\":\"1\","
                + "\"userCardId\":\"500\",\"cardName\":\"年卡\",\"cardType\":\"1\",\"validValue\":\"365\",\"status\":\"1\",\"statusStr\":\"已预约\","
                + "\"isPay\":\"1\",\"isOutside\":\"0\",\"isNotesStatus\":\"0\",\"remark\":\"\"}");
        zhang.put("reserveDate", day);
        server.records("reserve.coach").add(zhang);
        SelfLessonItemBean coach = new SelfLessonItemBean();
        coach.employeId = "1";
        coach.coachTrueName = "王店长";
        open(BookPrivateDetailActivity.class, "bean", coach, "date", day);
        return zhang;
    }

    @Test
    public void joinMemberToGroupPrivateLessonAndEditRemark() {
        JSONObject zhang = openZhangsGroupPrivateLesson();

        // 参与 joins the existing lesson, so no slot or course is picked; the new booking takes its
        // 14:00 start from it.
        app.tap("参与");
        assertTrue(app.top() instanceof BookPrivateMultiAddActivity);
        app.tap("tv_viper");
        app.type("ed_search", "李四");
        app.tap("text");
        app.tap("btn_book");
        // 李四's booking is found by puserId 301, and it takes her card 501.
        JSONObject li = record("reserve.coach", "puserId", "301");
        assertEquals("14:00", li.getString("reserveStartTime"));
        assertEquals("501", li.getString("userCardId"));
        assertTrue(app.top() instanceof BookPrivateDetailActivity);

        app.tap("张三");
        // 编辑预约 reopens the same multi-add screen for 张三's booking, where only the remark is
        // changed.
        app.tap("编辑预约");
        assertTrue(app.top() instanceof BookPrivateMultiAddActivity);
        app.tap("layout_remark");
        app.type("ed_input", "自带毛巾");
        app.tap("确认");
        app.tap("btn_book");
        // The remark is written onto 张三's existing record, not onto a new booking.
        assertEquals("自带毛巾", zhang.getString("remark"));
    }

    /** After 李四 (one card) the member is changed to 王五, who has none: 李四's card is not sent for 王五. */
    @Test
    public void changingMemberDropsTheEarlierCard() {
        openZhangsGroupPrivateLesson();

        app.tap("参与");
        app.tap("tv_viper");
        app.type("ed_search", "李四");
        app.tap("text");
        // Picking 王五 replaces 李四, and the card picked for 李四 must not stay selected.
        app.tap("tv_viper");
        app.type("ed_search", "王五");
        app.tap("text");
        app.tap("btn_book");
        // 王五 has no card, so the card check stops the booking and no addCoach request is sent.
        assertEquals("请选择会员卡", AppDriver.lastToast());
        assertNull(server.lastRequest("reserve.addCoach"));
    }
}
