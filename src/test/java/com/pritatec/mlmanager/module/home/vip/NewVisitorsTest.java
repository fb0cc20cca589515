package com.pritatec.mlmanager.module.home.vip;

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
}
