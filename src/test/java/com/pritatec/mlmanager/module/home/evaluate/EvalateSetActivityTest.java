/*
 * Tests the review question settings screen: adding a course question and saving the list, and
 * refusing to save an empty list. The saved library of place 100 is read back to check that it is
 * switched on and that the existing questions keep their ids around the new one.
 */
package com.pritatec.mlmanager.module.home.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.module.home.bookCourse.BookingsTestBase;

import org.junit.Test;

public class EvalateSetActivityTest extends BookingsTestBase {

    @Test
    public void addCourseQuestion() {
        open(EvalateSetActivity.class);
        app.tap("+ 添加问题");
        app.type("ed_input", "场地是否整洁");
        app.tap("确认");
        assertShows("场地是否整洁");
        // The pause keeps the save tap from being dropped as a double tap after the confirm tap.
        app.pauseBetweenTaps();
        app.tap("保存");
        JSONObject lib = record("place.reviewLib", "placeId", "100");
        assertEquals("1", lib.getString("isOpen"));
        // the seed's questions keep the ids that their reviews' scores name; the new one gets its own
        JSONArray questions = lib.getJSONArray("libList");
        assertEquals("881", questions.getJSONObject(0).getString("reviewLibId"));
        // The new question lands second, between seed questions 881 and 882, and is stored with
        // rlType 1.
        assertEquals("场地是否整洁", questions.getJSONObject(1).getString("content"));
        assertEquals("1", questions.getJSONObject(1).getString("rlType"));
        // The pattern matches an empty id, 881 or 882, so the new question must get a fresh
        // non-empty id rather than reuse a seed's.
        assertFalse(questions.getJSONObject(1).getString("reviewLibId").matches("|881|882"));
        assertEquals("882", questions.getJSONObject(2).getString("reviewLibId"));
    }

    @Test
    public void saveWithoutQuestionsSendsNothing() {
        // Empties the seeded question library so the screen opens with no questions.
        server.records("place.reviewLib").clear();
        open(EvalateSetActivity.class);
        app.tap("保存");
        assertEquals("至少添加一个问题", AppDriver.lastToast());
        assertNull(server.lastRequest("place.reviewLibBatch"));
    }
}
