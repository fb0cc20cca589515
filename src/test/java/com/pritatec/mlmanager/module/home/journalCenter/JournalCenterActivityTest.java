/*
 * Seeds one post by staff employeId 1 and, for one test, two follow records, then drives the
 * journal screen, its person page and the follow ranking. Each test calls setPaid first. A like
 * must update both the post's zanNum on the server and the count shown.
 */
package com.pritatec.mlmanager.module.home.journalCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.pritatec.mlmanager.module.home.report.ReportsTestBase;

import org.junit.Test;

import java.time.LocalDate;

/** The brand's journal (home grid "日志中心"): staff posts, newest first; a like is counted once. */
public class JournalCenterActivityTest extends ReportsTestBase {
    private void addPost() {
        // The post starts with zanNum and zanStatus at 0, so one tap on the like icon should bring
        // zanNum to 1. Its createDate uses TODAY, so the post dates from the day the test runs.
        server.records("brand.quans").add(JSON.parseObject("{\"id\":\"970\",\"quansId\":\"970\",\"employeId\":\"1\",\"content\":\"今天练腿\","
                + "\"formType\":\"0\",\"formValId\":\"1\",\"formUser\":{\"trueName\":\"王店长\",\"avatarUrl\":\"\"},\"imageList\":[],"
                + "\"top\":\"0\",\"zanNum\":\"0\",\"zanStatus\":\"0\",\"createDate\":\"" + TODAY + " 08:00:00\"}"));
    }

    @Test
    public void seeAndLikeJournal() {
        setPaid();
        addPost();
        open(JournalCenterActivity.class);
        assertShows("朋友圈");
        assertShows("今天练腿");
        app.tap("iv_zan");
        assertEquals("1", record("brand.quans", "quansId", "970").getString("zanNum"));
        assertShows("1");
    }

    @Test
    public void seeFollowRankingAndPersonPage() {
        setPaid();
        addPost();
        // Both follow records point at formValId 1, the post's author, which the ranking shows as
        // 被2人关注.
        server.records("brand.quansFollow").add(JSON.parseObject("{\"id\":\"980\",\"formValId\":\"1\",\"puserId\":\"300\"}"));
        server.records("brand.quansFollow").add(JSON.parseObject("{\"id\":\"981\",\"formValId\":\"1\",\"puserId\":\"301\"}"));
        open(JournalCenterActivity.class);
        app.tap("iv_icon");
        assertTrue(app.top() instanceof PersonCenterActivity);
        assertShows("王店长-朋友圈");
        app.back();
        app.tap("关注排行");
        assertTrue(app.top() instanceof UserFollowRankActivity);
        assertShows("被2人关注");
    }

    @Test
    public void followRankingAsksForTheMonth() {
        setPaid();
        open(UserFollowRankActivity.class);
        // The ranking must ask from the first day of the current month.
        assertEquals(LocalDate.now().withDayOfMonth(1).toString(), server.lastRequest("brand.quansFollowTop").params.get("startDate"));
    }
}
