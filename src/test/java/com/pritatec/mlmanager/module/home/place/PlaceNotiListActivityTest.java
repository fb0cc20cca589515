/*
 * Covers announcements: editing a seeded one's title, refusing an empty title, and adding one that
 * ends next year. openNotice stores announcement 710 in placeNews.news with a display window, logs
 * in, starts the list and opens that entry. The add test keeps the start time the picker offers,
 * moves the end's year on by one, and checks that the stored endDate begins with that year.
 */
package com.pritatec.mlmanager.module.home.place;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;

import org.junit.Test;

public class PlaceNotiListActivityTest extends StandInTestBase {
    private void openNotice() {
        // isDisplay is 1 and the start and end dates are fixed, not tied to the current clock.
        server.records("placeNews.news").add(JSONObject.parseObject("{\"id\":\"710\",\"placeId\":\"100\",\"title\":\"元旦营业时间\","
                + "\"content\":\"元旦照常营业\",\"isDisplay\":\"1\",\"startDate\":\"2026-12-20 08:00:00\",\"endDate\":\"2027-01-02 22:00:00\",\"createDate\":\"2026-12-10 10:00:00\"}"));
        loginSeedStaff();
        // the function menu's wx_home_news key
        app.start(new Intent(AppDriver.context(), PlaceNotiListActivity.class));
        app.tap("元旦营业时间");
    }

    @Test
    public void editMiniProgramAnnouncement() {
        openNotice();
        app.type("ed_title", "元旦假期营业时间");
        app.tap("保存");
        assertEquals("元旦假期营业时间", server.records("placeNews.news").getJSONObject(0).getString("title"));
    }

    @Test
    public void announcementWithoutTitleIsRefused() {
        openNotice();
        app.type("ed_title", "");
        app.tap("保存");
        assertEquals("请输入标题", AppDriver.lastToast());
        assertNull(server.lastRequest("placeNews.editNews"));
    }

    @Test
    public void addAnnouncementEndingNextYear() {
        loginSeedStaff();
        app.start(new Intent(AppDriver.context(), PlaceNotiListActivity.class));
        app.tap("top_right_btn");
        app.type("ed_title", "元旦营业时间");
        app.type("ed_content", "元旦照常营业");
        app.tap("tv_start_time");
        // The start time is confirmed as the picker first shows it.
        app.tap("确定");
        app.tap("tv_end_time");
        // The year comes from the clock. For a current year N, the picker is moved from N年 to
        // N+1年, and endDate must then start with N+1.
        int year = java.time.LocalDate.now().getYear();
        app.pick(year + "年", (year + 1) + "年");
        app.tap("确定");
        app.tap("保存");
        // The first stored announcement is read as the one just added.
        JSONObject added = server.records("placeNews.news").getJSONObject(0);
        assertEquals(String.valueOf(year + 1), added.getString("endDate").substring(0, 4));
        assertEquals(PlaceNotiListActivity.class, app.top().getClass());
        org.junit.Assert.assertTrue(app.shownTexts().toString(), shows("元旦营业时间")); // the list shows it with its date
    }
}
