package com.pritatec.mlmanager.module.home.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.module.home.bookCourse.BookingsTestBase;

import org.junit.Test;

public class EvalateSetActivityTest extends BookingsTestBase {

    @Test
    public void turnOnReviewsWithCourseQuestion() {
        open(EvalateSetActivity.class);
        app.tap("switch_remind_header");
        app.tap("+ 添加问题");
        app.type("ed_input", "课程强度是否合适");
        app.tap("确认");
        assertShows("课程强度是否合适");
        app.pauseBetweenTaps();
        app.tap("保存");
        JSONObject lib = record("place.reviewLib", "placeId", "100");
        assertEquals("1", lib.getString("isOpen"));
        assertEquals("课程强度是否合适", lib.getJSONArray("libList").getJSONObject(0).getString("content"));
        assertEquals("1", lib.getJSONArray("libList").getJSONObject(0).getString("rlType"));
    }

    @Test
    public void saveWithoutQuestionsSendsNothing() {
        open(EvalateSetActivity.class);
        app.tap("保存");
        assertEquals("至少添加一个问题", AppDriver.lastToast());
        assertNull(server.lastRequest("place.reviewLibBatch"));
    }
}
