/*
 * Checks the visitor list on the Members tab and the flow that turns a visitor into a member. In
 * that flow the stored record changes and the visitor drops out of the list the app returns to.
 */
package com.pritatec.mlmanager.module.home.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NewVisitorsTest extends VipTestBase {
    @Test
    public void seeNewVisitors() {
        openMembersTab();
        app.tap("访客");
        assertTrue(app.top() instanceof NewVisitorActivity);
        assertShows("王五");
    }

    @Test
    public void turnVisitorIntoMember() {
        openMembersTab();
        app.tap("访客");
        app.tap("王五");
        app.tap("详细资料");
        app.tap("转为会员");
        app.tap("确定");
        // The visitor opened is the record with puserId 302. Confirming sets its isMember flag to
        // 1.
        assertEquals("1", record("placeUser.placeUser", "puserId", "302").getString("isMember"));
        assertTrue(app.top() instanceof NewVisitorActivity);
        // The visitor list is on top again and no longer shows the converted person. This only
        // holds if the list reloads after the change.
        assertFalse(shows("王五"));
    }
}
