/*
 * Walks from the place-settings hub, with the wechat power granted, through WeChat settings to the
 * announcement list, and checks that a seeded announcement appears there. Announcement 711 is
 * stored before login, so the list has it to load when it opens.
 */
package com.pritatec.mlmanager.module.home.place;

import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.StandInTestBase;

import org.junit.Test;

public class PlaceWeChatActivityTest extends StandInTestBase {
    @Test
    public void openMiniProgramAnnouncementsFromWeChatSettings() {
        server.records("placeNews.news").add(JSONObject.parseObject("{\"id\":\"711\",\"placeId\":\"100\",\"title\":\"春节停业通知\","
                + "\"content\":\"除夕至初三停业\",\"isDisplay\":\"1\",\"startDate\":\"2027-02-01 08:00:00\",\"endDate\":\"2027-02-10 22:00:00\",\"createDate\":\"2026-12-10 10:00:00\"}"));
        seedStaffPowers().add("wechat");
        loginSeedStaff();
        PlaceBaseSetActivityTest.openHub(app);
        app.tap("微信设置");
        assertTrue(app.top() instanceof PlaceWeChatActivity);
        app.tap("公告管理");
        assertTrue(app.top() instanceof PlaceNotiListActivity);
        // The seeded title shows that the list opened from this path loads the stored
        // announcements.
        assertShows("春节停业通知");
    }
}
