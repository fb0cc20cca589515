/*
 * Tests classroom management against the server's place.placeClassroom list. A seeded room is
 * deleted after confirming, and a new room is saved with its name and size. A room without a name
 * is refused before any request is sent.
 */
package com.pritatec.mlmanager.module.home.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.module.home.bookCourse.BookingsTestBase;

import org.junit.Test;

public class ClassRoomManagerActivityTest extends BookingsTestBase {

    @Test
    public void listAddAndDeleteClassrooms() {
        server.records("place.placeClassroom").add(JSON.parseObject("{\"id\":\"610\",\"placeId\":\"100\",\"roomName\":\"一号教室\","
                + "\"peopleNum\":\"20\",\"positionEnable\":\"0\"}"));
        open(ClassRoomManagerActivity.class);
        assertShows("一号教室");

        // The row's delete button asks first; only 确定 removes the room from the server and from
        // the list.
        app.tap("btn_del");
        assertShows("删除此教室？");
        app.tap("确定");
        assertNull(record("place.placeClassroom", "id", "610"));
        assertFalse(shows("一号教室"));

        app.tap("新增");
        app.type("etRoomName", "瑜伽室");
        app.type("etPeopleNum", "15");
        app.tap("保存");
        JSONObject room = record("place.placeClassroom", "roomName", "瑜伽室");
        assertEquals("15", room.getString("peopleNum"));
        // The new room takes the seed place's id 100 without the test typing it.
        assertEquals("100", room.getString("placeId"));
    }

    @Test
    public void addClassroomWithoutNameSendsNothing() {
        open(ClassRoomManagerActivity.class);
        app.tap("新增");
        // Only a size is typed, so the missing name must stop the save with a toast and keep the
        // edit screen open.
        app.type("etPeopleNum", "20");
        app.tap("保存");
        assertEquals("请输入教室名称", AppDriver.lastToast());
        assertNull(server.lastRequest("place.addPlaceClassroom"));
        assertTrue(app.top() instanceof EditClassRoomActivity);
    }
}
