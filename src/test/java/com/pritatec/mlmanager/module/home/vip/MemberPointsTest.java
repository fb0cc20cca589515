package com.pritatec.mlmanager.module.home.vip;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MemberPointsTest extends VipTestBase {
    @Test
    public void memberPointsNeedVipShop() {
        openMemberDetail("张三");
        app.tap("layout_point");
        assertTrue(app.top() instanceof ViperDetailActivity);
    }

    @Test
    public void openMemberDetailAndSeePoints() {
        setVipShop();
        openMemberDetail("张三");
        assertTrue(app.top() + " " + app.shownTexts(), app.top() instanceof ViperDetailActivity);
        assertShows("13900000001");

        app.tap("layout_point");
        assertTrue(app.top() instanceof UserPointActivity);
        assertShows("120");
        assertShows("开卡送积分");
    }
}
