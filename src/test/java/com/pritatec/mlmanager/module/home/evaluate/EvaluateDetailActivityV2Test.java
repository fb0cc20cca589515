/*
 * Drives the review screens against the server's review records. The first test replaces those
 * records with one review of the current month and checks the course list count and the detail's
 * average and item scores. It then checks that hiding the review clears its isDisplay flag and
 * drops the count. The second test opens the dated detail list and checks which start date its
 * filter sends.
 */
package com.pritatec.mlmanager.module.home.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.bean.EvaluateBean;
import com.pritatec.mlmanager.module.home.bookCourse.BookingsTestBase;

import org.junit.Test;

import java.time.LocalDate;

public class EvaluateDetailActivityV2Test extends BookingsTestBase {

    @Test
    public void seeReviewDetailAndHideReview() {
        // Hiding the review further down needs this power.
        seedStaffPowers().add("evaluate_manage_content");
        // one review of this month, its score naming the seed's course question 881 by id alone
        server.records("place.reviewContent").clear();
        JSONObject review = JSON.parseObject("{\"id\":\"893\",\"placeId\":\"100\",\"courseId\":\"720\",\"courseName\":\"燃脂单车\","
                + "\"employeId\":\"1\",\"coachTrueName\":\"王店长\",\"trueName\":\"张三\",\"content\":\"老师很专业\",\"isDisplay\":\"1\","
                + "\"items\":[{\"reviewLibId\":\"881\",\"score\":\"4\"}]}");
        // The first day of the current month always falls in the current month, whatever day the
        // test runs.
        review.put("scheduleDate", LocalDate.now().withDayOfMonth(1).toString());
        review.put("createDate", review.getString("scheduleDate"));
        server.records("place.reviewContent").add(review);
        open(EvaluateActivity.class);
        assertShows("1次评价");
        app.tap("燃脂单车");
        assertTrue(app.top() instanceof EvaluateDetailActivityV2);
        // A single item scored 4 gives an average of 4.0.
        assertShows("平均4.0分");
        assertShows("老师很专业");
        assertShows("课程强度是否合适：4分");

        app.tap("不展示");
        // The assertion reads the same object that was added to the server's records, so it holds
        // only when the server updates that record itself.
        assertEquals("0", review.getString("isDisplay"));
        assertShows("展示");
        // the course list counts only displayed reviews
        app.back();
        app.back();
        // A fresh start makes the list load again, so its count reflects the hidden review.
        app.start(new Intent(AppDriver.context(), EvaluateActivity.class));
        assertShows("0次评价");
    }

    @Test
    public void reviewListOfTheChosenDates() {
        EvaluateBean bean = new EvaluateBean();
        bean.requestId = "720";
        // The bean's requestId names course 720, whose reviews the list asks for.
        EvaluateDetailActivity screen = (EvaluateDetailActivity) open(EvaluateDetailActivity.class, "detail", bean);
        screen.onRightTextClick(null); // the filter action
        app.settle();
        app.tap("tv_date_start");
        // Confirming without turning the wheels keeps today, which the last assertion expects as
        // scheduleDateStart.
        app.tap("确定"); // the picker opens on today
        app.tap("tv_date_end");
        app.tap("确定");
        app.tap("right_title_text_view");
        assertEquals(LocalDate.now().toString(), server.lastRequest("place.reviewContentList").params.get("scheduleDateStart"));
    }
}
