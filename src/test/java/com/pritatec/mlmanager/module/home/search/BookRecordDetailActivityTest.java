/*
 * Reaches the booking record detail three ways: directly by reserve id, and from a group class's
 * booking list after a sign-in and a cancel. The third way is from a coach's private lesson day
 * after booking and signing in. Signing in and cancelling make the server write signDate and
 * cancelDate onto the booking records the test holds. The detail must show those exact strings,
 * with 王店长 as the operator.
 */
package com.pritatec.mlmanager.module.home.search;

import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.bean.SelfLessonItemBean;
import com.pritatec.mlmanager.module.home.bookCourse.BookDetailActivity;
import com.pritatec.mlmanager.module.home.bookCourse.BookPrivateDetailActivity;
import com.pritatec.mlmanager.module.home.report.ReportsTestBase;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

/** See a booking record detail: a booking's class, card and status, as the class's booking list opens it. */
public class BookRecordDetailActivityTest extends ReportsTestBase {
    @Test
    public void seeBookingRecordDetail() {
        setPaid();
        addGroupClass("800", "瑜伽", TODAY);
        addBooking("850", "800", "300");
        // showDetail false and the reserve id are all the screen needs to fetch booking 850 of
        // member 300.
        open(BookRecordDetailActivity.class, "showDetail", false, "reserveId", "850");
        assertShows("张三");
        assertShows("瑜伽");
        // The class's seeded 09:00 start is shown after the date.
        assertShows(TODAY + " 09:00");
        assertShows("已预约");
        assertShows("年卡:NO500"); // the card's number
    }

    /**
     * 李四 signed in at a class, 张三's booking of it cancelled (预约详情 → 签到/取消预约): each row's 预约信息 reads when and by
     * whom, and the fee in the card's unit (her ten-times card one visit, his year card nothing).
     */
    @Test
    public void detailReadsWhenAndByWhomASignInOrCancelWas() {
        addGroupClass("800", "瑜伽", TODAY);
        JSONObject zhang = addBooking("850", "800", "300");
        JSONObject li = addBooking("852", "800", "301");
        open(BookDetailActivity.class, "planId", "800");
        // tapInRow presses the sign-in button in the row that shows 李四, and 确定 then confirms it.
        app.tapInRow("btn_sign", "李四");
        app.tap("确定");
        app.tap("李四");
        app.tap("预约信息");
        assertShows("扣费");
        // The sign-in's fee line reads one visit, 1次.
        assertShows("1次");
        assertShows("签到时间");
        // The server stamps signDate on the same booking object, so that value, starting with
        // today's date, is the exact text the detail must show.
        assertTrue(li.getString("signDate"), li.getString("signDate").startsWith(TODAY));
        assertShows(li.getString("signDate"));
        assertShows("签到操作人");
        assertShows("王店长");
        app.back();
        // Back on the booking list, the cancel goes to 张三's row.
        app.tapInRow("btn_cancel", "张三");
        app.tap("确定");
        app.tap("张三");
        app.tap("预约信息");
        // The cancel's fee line for the year card, counted in days, is 0天.
        assertShows("0天");
        assertShows("取消时间");
        assertTrue(zhang.getString("cancelDate"), zhang.getString("cancelDate").startsWith(TODAY));
        assertShows(zhang.getString("cancelDate"));
        assertShows("取消操作人");
        assertShows("王店长");
    }

    /** 李四's private lesson booked and signed in (私教预约's coach day): its 预约信息 finds it, with who booked and signed it in and when. */
    @Test
    public void privateLessonDetailReadsItsSignIn() {
        // Seeds a one-person private course of 60 minutes, courseType 2, for the coach's day to
        // offer.
        server.records("course.course").add(JSON.parseObject("{\"id\":\"721\",\"courseId\":\"721\",\"placeId\":\"100\","
                + "\"courseName\":\"私教减脂\",\"courseType\":\"2\",\"lessonTime\":\"60\",\"peopleNum\":\"1\"}"));
        SelfLessonItemBean coach = new SelfLessonItemBean();
        coach.employeId = "1";
        coach.coachTrueName = "王店长";
        // The coach bean carries employeId 1 and the name 王店长, the seed staff member who performs
        // every step.
        open(BookPrivateDetailActivity.class, "bean", coach, "date", TODAY);
        app.tap("top_right_btn");
        app.tap("普通预约");
        app.tap("10:00");
        // The option text is built from the seeded course's name and its 60-minute length.
        app.tap("私教减脂/60分钟/私教");
        app.tap("会员");
        app.type("ed_search", "李四");
        app.tap("text");
        app.tap("btn_book");
        app.tap("btn_sign");
        app.tap("确定");
        app.tap("李四");
        app.tap("预约信息");
        assertShows("私教减脂");
        assertShows("1次");
        // Private bookings are kept in reserve.coach, and member 301's record there carries the
        // signDate the detail shows.
        assertShows(record("reserve.coach", "puserId", "301").getString("signDate"));
        List<String> texts = app.shownTexts();
        // indexOfSubList requires each operator label to be directly followed by 王店长 in the shown
        // texts, so the name is tied to that label.
        assertTrue(texts.toString(), Collections.indexOfSubList(texts, List.of("预约操作人", "王店长")) >= 0
                && Collections.indexOfSubList(texts, List.of("签到操作人", "王店长")) >= 0);
    }
}
