package com.pritatec.mlmanager.module.home.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.module.home.bookCourse.BookingsTestBase;

import org.junit.Test;

public class ClassRoomManagerActivityTest extends BookingsTestBase {

    @Test
    public void addClassroomWithoutNameSendsNothing() {
        open(ClassRoomManagerActivity.class);
        app.tap("新增");
        app.type("etPeopleNum", "20");
        app.tap("保存");
        assertEquals("请输入教室名称", AppDriver.lastToast());
        assertNull(server.lastRequest("place.addPlaceClassroom"));
        assertTrue(app.top() instanceof EditClassRoomActivity);
    }
}
