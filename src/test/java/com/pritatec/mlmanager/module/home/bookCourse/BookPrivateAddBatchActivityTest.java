/*
 * Books a private lesson for several weeks at once from 王店长's day through 批量预约. The test picks the
 * slot, course, member and card, then types a week count. It expects one reserve.coach record per
 * week.
 */
package com.pritatec.mlmanager.module.home.bookCourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.SelfLessonItemBean;

import org.junit.Test;

import java.time.LocalDate;

public class BookPrivateAddBatchActivityTest extends BookingsTestBase {

    @Test
    public void bookPrivateLessonForThreeWeeks() {
        setVipShop();
        server.records("course.course").add(JSON.parseObject("{\"id\":\"721\",\"courseId\":\"721\",\"placeId\":\"100\","
                + "\"courseName\":\"私教减脂\",\"courseType\":\"2\",\"lessonTime\":\"60\",\"peopleNum\":\"1\"}"));
        SelfLessonItemBean coach = new SelfLessonItemBean();
        coach.employeId = "1";
        coach.coachTrueName = "王店长";
        LocalDate day = LocalDate.now().plusDays(1);
        open(BookPrivateDetailActivity.class, "bean", coach, "date", day.toString());
        app.tap("top_right_btn");
        app.tap("批量预约");
        assertTrue(app.top() instanceof BookPrivateAddBatchActivity);

        app.tap("10:00");
        app.tap("layout_course");
        app.tap("私教减脂/60分钟/私教");
        app.tap("layout_vip");
        app.type("ed_search", "李四");
        app.tap("text");
        // the member's card, below the screen's fold (a person scrolls to it)
        ViewGroup cards = (ViewGroup) app.find("recyclerView3");
        // The card label reads name(status)/visits left/end date for 李四's card 501.
        assertEquals("十次卡(正常)/10次/2027-02-01", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_card)).getText().toString());
        // The row is clicked directly rather than scrolled to and tapped; settle lets the choice
        // take effect before the week count is typed.
        cards.getChildAt(0).performClick();
        app.settle();
        // 3 weeks from tomorrow gives bookings on tomorrow, a week later and two weeks later.
        app.type("ed_weeks", "3");
        app.tap("btn_book");

        assertEquals(3, server.records("reserve.coach").size());
        for (int i = 0; i < 3; i++) {
            JSONObject r = server.records("reserve.coach").getJSONObject(i);
            // Record i is dated day plus i weeks, so the records must be stored in date order.
            assertEquals(day.plusWeeks(i).toString(), r.getString("reserveDate"));
            assertEquals("10:00", r.getString("reserveStartTime"));
            assertEquals("501", r.getString("userCardId"));
        }
        assertTrue(app.top() instanceof BookPrivateDetailActivity);
    }
}
