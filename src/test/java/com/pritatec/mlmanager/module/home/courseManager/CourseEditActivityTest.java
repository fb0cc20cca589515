package com.pritatec.mlmanager.module.home.courseManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.module.home.cardType.CardCourseTestBase;
import com.pritatec.mlmanager.module.home.courseManager.course.AllCourseActivityKT;

import org.junit.Test;

/** Create/edit/delete a course. */
public class CourseEditActivityTest extends CardCourseTestBase {
    @Test
    public void emptyCourseNameIsRefused() {
        open(AllCourseActivityKT.class);
        app.tap("add_new");
        assertShows("新增课程");
        app.tap("保存");
        assertEquals("请填写课程名称", AppDriver.lastToast());
        assertNull(server.lastRequest("course.addCourse"));
    }
}
