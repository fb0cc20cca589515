package com.pritatec.mlmanager.module.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pritatec.mlmanager.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** Messages by type, and the screens they jump to. */
@RunWith(RobolectricTestRunner.class)
public class MsgListTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().useAsProxy();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void readCourseMessagesAndJumpToCancelledCourses() {
        AppDriver app = MsgApp.messages(server, "course", "课程");
        assertEquals("course", server.lastRequest("brand.message.getMessageList").params.get("type"));
        app.tap("课程取消");
        assertEquals(RemindCourseCancelActivity.class, app.top().getClass());
        assertTrue(app.shownTexts().toString(), app.shownTexts().contains("周六瑜伽"));
        assertTrue(app.shownTexts().contains("教练请假"));
    }

    @Test
    public void businessReportOfUnpaidBrandShowsVipPrompt() {
        AppDriver app = MsgApp.messages(server, "business", "经营");
        app.tap("经营日报");
        assertEquals(MsgListActivity.class, app.top().getClass());
        assertNull(server.lastRequest("brand.placeStatistics.getDailybusinessV2"));
    }
}
