/*
 * Tests the course screens. A course is created with coach, length, size, colour and cover. A
 * course is opened in its detail and deleted from its edit screen. An empty name is refused. Photo
 * picking uses the door tests' helpers, and the new course is read back from the server's
 * course.course records.
 */
package com.pritatec.mlmanager.module.home.courseManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.module.home.accesscontrol.DoorTestBase;
import com.pritatec.mlmanager.module.home.cardType.CardCourseTestBase;
import com.pritatec.mlmanager.module.home.courseManager.course.AllCourseActivityKT;
import com.pritatec.mlmanager.module.home.courseManager.course.CourseDetailActivity;
import com.pritatec.mlmanager.module.home.courseManager.course.CourseEditActivity;

import org.junit.Test;

/** Create/edit/delete a course. */
public class CourseEditActivityTest extends CardCourseTestBase {
    @Test
    public void createCourse() throws Exception {
        open(AllCourseActivityKT.class);
        app.tap("add_new");
        assertShows("新增课程");
        app.type("ed_course_name", "晨间瑜伽");
        app.tap("layout_teacher");
        app.tap("王店长");
        app.tap("确认");
        app.type("ed_course_time", "60");
        app.type("ed_people_count", "15");
        app.tap("layout_color");
        app.tap("#21B35A");
        // Photo permission is granted before the cover tap, and pickPhoto then supplies the chosen
        // image.
        DoorTestBase.allowPhotos();
        app.tap("layout_course_cover");
        DoorTestBase.pickPhoto(app);
        app.tap("保存");
        app.tap("确定"); // no card supports it yet: save anyway
        // The add request may arrive after the taps return, so the test waits for it and settles
        // before reading the record.
        awaitRequest("course.addCourse");
        app.settle();
        JSONObject course = record("course.course", "courseName", "晨间瑜伽");
        assertEquals("60", course.getString("lessonTime"));
        assertEquals("15", course.getString("peopleNum"));
        // The colour is stored without its leading hash sign.
        assertEquals("21B35A", course.getString("courseColor"));
        // coachData must name staff 200, the coach picked from the list.
        assertTrue(course.getString("coachData").contains("200"));
        assertUploaded(course.getString("listImgUrl"));
        assertShows("晨间瑜伽");
    }

    @Test
    public void deleteCourseFromItsDetail() {
        open(AllCourseActivityKT.class);
        app.tap("燃脂单车");
        assertTrue(app.top() instanceof CourseDetailActivity);
        assertShows("团课");
        assertShows("王店长");
        // The detail lists each card that books the course on its own line, with the per-person
        // limit after the second card.
        assertEquals("年卡\n十次卡  1次/人", ((android.widget.TextView) app.find("tv_course_card")).getText().toString());
        app.tap("编辑");
        assertTrue(app.top() instanceof CourseEditActivity);
        app.scroll("删除");
        app.tap("删除");
        app.tap("确定");
        // After the confirm, the course record is gone and the screens close back to the
        // catalogue.
        assertNull(record("course.course", "courseId", "720"));
        assertTrue(app.top() instanceof AllCourseActivityKT);
    }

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
