/*
 * Tests the message list for each type and the screens its entries open. Each test gets a fresh
 * server from setUp, which tearDown stops, and opens one type of list through MsgApp. The daily
 * business report opens only for a brand that setVipShop has upgraded. The report tests seed card
 * sales, schedules and bookings, then read the figures from the shown texts in their on-screen
 * order.
 */
package com.pritatec.mlmanager.module.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

    /** The seed brand as a PRO (VIP) one, unexpired: the daily report needs it. */
    private void setVipShop() {
        // The first brand record is changed in place before MsgApp logs in, so the app sees the
        // upgraded level from the start.
        com.alibaba.fastjson.JSONObject brand = server.records("brand").getJSONObject(0);
        brand.put("brandLevel", "2");
        brand.put("overDate", "2099-12-31");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void readCourseMessagesAndJumpToCancelledCourses() {
        AppDriver app = MsgApp.messages(server, "course", "课程");
        // The list's type reaches the server unchanged as the type parameter of getMessageList.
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
        // Without setVipShop, tapping 经营日报 stays on the list and the report request is never sent.
        assertNull(server.lastRequest("brand.placeStatistics.getDailybusinessV2"));
    }

    @Test
    public void readBusinessDailyReport() {
        setVipShop();
        // yesterday's sale, as the report dated 2026-12-13 counts it, and one of the day before
        server.records("placeUser.userCard").add(com.alibaba.fastjson.JSON.parseObject(
                "{id:'590',placeId:'100',puserId:'301',paidMoney:'880',sendDate:'2026-12-12'}"));
        server.records("placeUser.userCard").add(com.alibaba.fastjson.JSON.parseObject(
                "{id:'591',placeId:'100',puserId:'300',paidMoney:'440',sendDate:'2026-12-11'}"));
        // yesterday's class of the seed's course: one booking signed in, one cancelled, one booked; one of the day before
        server.records("place.schedule").add(com.alibaba.fastjson.JSON.parseObject(
                "{planId:'3001',placeId:'100',courseId:'720',courseName:'燃脂单车',courseType:'1',scheduleDate:'2026-12-12'}"));
        // Plan 3002 belongs to the day before, so neither it nor its booking may enter the course
        // row.
        server.records("place.schedule").add(com.alibaba.fastjson.JSON.parseObject(
                "{planId:'3002',placeId:'100',courseId:'720',courseName:'燃脂单车',courseType:'1',scheduleDate:'2026-12-11'}"));
        // Each entry is planId:status, and split(":") yields the two parts.
        for (String booking : new String[] {"3001:2", "3001:0", "3001:1", "3002:1"}) {
            server.records("reserve.group").add(com.alibaba.fastjson.JSON.parseObject("{planId:'" + booking.split(":")[0]
                    + "',status:'" + booking.split(":")[1] + "'}"));
        }
        AppDriver app = MsgApp.messages(server, "business", "经营");
        app.tap("经营日报");
        assertEquals(MsgBusinessDetailActivity.class, app.top().getClass());
        assertTrue(app.shownTexts().toString(), app.shownTexts().contains("经营日报(2026-12-12)"));
        assertTrue(app.shownTexts().toString(), app.shownTexts().contains("880"));
        assertTrue(app.shownTexts().contains("0%")); // one card each day
        // the course section: 课程, 预约, 签到, 取消
        java.util.List<String> shown = app.shownTexts();
        int row = shown.indexOf("燃脂单车");
        assertTrue(shown.toString(), row > 0);
        // The three texts after the course name are its 预约, 签到 and 取消 counts. All three bookings
        // of plan 3001 count as booked, giving 3, then 1 signed in and 1 cancelled. row > 0 also
        // proves the name was found.
        assertEquals(java.util.List.of("3", "1", "1"), shown.subList(row + 1, row + 4));
    }

    @Test
    public void businessReportOfPlaceWithoutCoursesShowsNoCourseRows() {
        setVipShop();
        // Place 101 of brand 10 has no schedule. Choosing it in the wheel picker must send placeId
        // 101 and drop the course row that place 100 showed.
        server.records("place").add(com.alibaba.fastjson.JSON.parseObject(
                "{id:'101',brandId:'10',placeName:'演示健身二店',status:'1'}"));
        server.records("place.schedule").add(com.alibaba.fastjson.JSON.parseObject(
                "{planId:'3001',placeId:'100',courseId:'720',courseName:'燃脂单车',courseType:'1',scheduleDate:'2026-12-12'}"));
        AppDriver app = MsgApp.messages(server, "business", "经营");
        app.tap("经营日报");
        assertTrue(app.shownTexts().toString(), app.shownTexts().contains("燃脂单车"));
        app.tap("top_right_btn");
        app.pick("wheelpicker", "演示健身二店");
        app.tap("btn_commit");
        assertEquals("101", server.lastRequest("brand.placeStatistics.getDailybusinessV2").params.get("placeId"));
        assertFalse(app.shownTexts().toString(), app.shownTexts().contains("燃脂单车"));
    }

    @Test
    public void readVipCardGiftMessageAndViewPosterFullScreen() {
        // A system message whose msgParams carry type receive_type, a subtitle and a poster image.
        // Tapping its title opens VipGiftActivity with that subtitle.
        server.records("brand.message.message").add(com.alibaba.fastjson.JSON.parseObject("{id:'590',type:'system',"
                + "msgType:'1',title:'VIP会员卡领取',content:'',placeId:'100',createDate:'2026-12-12 10:00:00',isRead:'0',"
                + "msgParams:{type:'receive_type',subTitle:'新会员送七天体验卡',posterImageUrl:'https://img.example/gift.png'}}"));
        AppDriver app = MsgApp.messages(server, "system", "系统");
        app.tap("VIP会员卡领取");
        assertEquals(VipGiftActivity.class, app.top().getClass());
        assertTrue(app.shownTexts().contains("新会员送七天体验卡"));
        app.tap("iv_poster");
        assertEquals(com.pritatec.mlmanager.module.login.BigImageActivity.class, app.top().getClass());
        // The poster's address is handed to BigImageActivity unchanged as the imageUrl extra.
        assertEquals("https://img.example/gift.png", app.top().getIntent().getStringExtra("imageUrl"));
    }
}
