/*
 * Covers the member points screen reached from a member's detail. The tests call the shared
 * helpers and then check the screen on top, the texts shown and the records the server stored.
 * Without the VIP shop setting, tapping points leaves the detail screen open. With it, the points
 * history opens, and adding points both raises the stored total and adds an entry to the list.
 */
package com.pritatec.mlmanager.module.home.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MemberPointsTest extends VipTestBase {
    @Test
    public void memberPointsNeedVipShop() {
        // Only the member is opened here; setVipShop is not called, and that is what keeps the
        // points tap from opening a new screen.
        openMemberDetail("张三");
        app.tap("layout_point");
        // The detail screen is still on top, so the tap on layout_point opened nothing.
        assertTrue(app.top() instanceof ViperDetailActivity);
    }

    @Test
    public void openMemberDetailAndSeePoints() {
        setVipShop();
        openMemberDetail("张三");
        // On failure the message shows the top screen and every shown text, so a wrong screen is
        // easy to see.
        assertTrue(app.top() + " " + app.shownTexts(), app.top() instanceof ViperDetailActivity);
        assertShows("13900000001");

        app.tap("layout_point");
        assertTrue(app.top() instanceof UserPointActivity);
        assertShows("120");
        assertShows("开卡送积分");
        assertShows("2026-11-01(演示健身中心店)");
        assertShows("王店长");
    }

    @Test
    public void addMemberPoints() {
        setVipShop();
        openMemberDetail("张三");
        app.tap("layout_point");
        app.tap("添加");
        assertTrue(app.top() instanceof ViperPointActivity);
        app.type("ed_point", "30");
        app.type("ed_remark", "推荐新会员");
        app.tap("保存");
        // The member opened is the record with puserId 300. The history shows 120 points, and
        // adding 30 stores 150.
        assertEquals("150", record("placeUser.placeUser", "puserId", "300").getString("point"));
        assertTrue(app.top() instanceof UserPointActivity);
        assertShows("+30积分");
        assertShows("推荐新会员");
    }
}
