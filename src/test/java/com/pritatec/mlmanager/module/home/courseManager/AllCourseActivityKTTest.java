/*
 * Tests the course catalogue. The type tabs and the seed course with its coach and count show. The
 * course menu names can be renamed on the configuration screen reached from the top-right menu.
 */
package com.pritatec.mlmanager.module.home.courseManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.module.home.cardType.CardCourseTestBase;
import com.pritatec.mlmanager.module.home.courseManager.course.AllCourseActivityKT;

import org.junit.Test;

/** Manage course catalogue (by course type tabs). */
public class AllCourseActivityKTTest extends CardCourseTestBase {
    @Test
    public void browseCourseCatalogue() {
        open(AllCourseActivityKT.class);
        assertShows("团课");
        assertShows("私教课");
        assertShows("燃脂单车");
        assertShows("王店长");
        assertShows("1人");
    }

    @Test
    public void renameGroupCoursesInTheCourseMenu() {
        // setVipShop is called before the screen opens, so the screen is built in that shop setup.
        setVipShop();
        open(AllCourseActivityKT.class);
        app.tap("top_right_btn");
        app.tap("自定义课程菜单");
        assertTrue(app.top() instanceof CourseConfigActivity);
        assertEquals("团课", ((TextView) app.find("ed_group_name")).getText().toString());
        assertEquals("小班课", ((TextView) app.find("ed_small_name")).getText().toString());
        assertEquals("私教", ((TextView) app.find("ed_private_name")).getText().toString());
        app.type("ed_group_name", "燃脂团课");
        app.tap("保存");
        // All menu names are saved together as one JSON string in place.config under
        // course_display_modes, so the value is parsed to reach each mode.
        JSONObject modes = JSONObject.parseObject(record("place.config", "configKey", "course_display_modes").getString("configValue"));
        assertEquals("燃脂团课", modes.getJSONObject("group").getString("name"));
        // The coach mode keeps status 1 though only the group name changed, so the save writes
        // back the untouched modes too.
        assertEquals("1", modes.getJSONObject("coach").getString("status"));
    }
}
