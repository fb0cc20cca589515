/*
 * Tests creating a course package with a name, a term and one group holding one course with its
 * count and amount. It checks the saved record and then reaches the edit screen's advanced
 * settings. The openNewPackage helper reaches the new package screen from the list's top-right
 * button. The press helper imitates a finger's tap for the course boxes. A second test checks that
 * a package with no group is refused before any request.
 */
package com.pritatec.mlmanager.module.home.cardType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;

import org.junit.Test;

/** Create a course package: a name, a term and one group of courses with its count and value. */
public class CourseCombineDetailActivityTest extends CardCourseTestBase {
    private void openNewPackage() {
        open(CourseCombineListActivity.class);
        app.tap("top_right_btn");
        assertShows("自定义套餐");
    }

    /** A finger's tap: the course boxes act only on a pressed view (a real touch), which performClick alone isn't. */
    private void press(String text) {
        View box = app.find(text);
        // The pressed state set before performClick is what makes the click count as a touch; it
        // is cleared afterwards so the box isn't left pressed, and settle lets the screen react.
        box.setPressed(true);
        box.performClick();
        box.setPressed(false);
        app.settle();
    }

    @Test
    public void createCoursePackage() {
        openNewPackage();
        app.type("ed_card_name", "单车套餐");
        app.type("et_usable_time", "90");
        app.tap("适用课程");
        app.tap("演示健身中心店");
        assertEquals(1, ((ViewGroup) app.find("团课").getParent()).getChildCount()); // each row its one check box
        assertEquals(1, ((ViewGroup) app.find("燃脂单车").getParent()).getChildCount());
        // The course box is pressed rather than tapped, since a plain click would not act on it.
        press("燃脂单车");
        app.type("etGroupName", "单车10次");
        app.type("etLimtValue", "10");
        app.type("etGroupAmount", "500");
        app.tap("保存");
        // With one group worth 500, the package price is that group's amount formatted to two
        // decimals.
        assertShows("500.00"); // the package price: its groups' value
        app.tap("btnSubmit");
        assertShows("单车套餐");
        JSONObject card = record("card.cardSetmeal", "cardName", "单车套餐");
        JSONObject group = card.getJSONArray("setmealList").getJSONObject(0);
        assertEquals("10", group.getString("validNum"));
        assertNotNull(group.getString("setmealId")); // what a sold card's 次数管理 names the group by
        // The group keeps its courses nested by place, placeList then courseList, with the seed
        // course 720 first.
        assertEquals("720", group.getJSONArray("placeList").getJSONObject(0).getJSONArray("courseList").getJSONObject(0).getString("courseId"));
        // Neither option was set on the screen, so the saved 1s come from what the screen sends
        // for a new package.
        assertEquals("1", card.getString("leaveOption"));
        assertEquals("1", card.getString("timeOption"));
        app.tap("单车套餐"); // opens the row's swipe menu
        app.tap("编辑");
        assertShows("编辑套餐");
        app.tap("高级设置");
        // The full-time option lies below the visible part of the advanced settings, so it is
        // scrolled into view before the check.
        app.scroll("全时段");
        assertShows("全时段");
    }

    @Test
    public void packageWithoutGroupIsRefused() {
        openNewPackage();
        app.type("ed_card_name", "单车套餐");
        app.tap("btnSubmit");
        // The group check runs before any request: the toast asks for at least one group, and no
        // add request reaches the server.
        assertEquals("至少选择一个组合", AppDriver.lastToast());
        assertNull(server.lastRequest("card.addCardSetmeal"));
    }
}
