/*
 * Checks the home dashboard, with records added to the StandInServer before the app starts. The
 * visitor counts come from placeUser createTime, and the schedule tile comes from yesterday's
 * class and its group bookings. Other tests check two more cases. An unpaid brand's report tile
 * does nothing and sends no sales request. The private-booking shortcut opens BookClassActivity
 * and asks only for coach plans.
 */
package com.pritatec.mlmanager.module.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.module.Shell;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** See home dashboard (today data, schedule, to-dos, messages, banners/popups). */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private StandInServer server;
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().useAsProxy();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void seeHomeDashboard() {
        // two visitors came in today, one yesterday; the seed holds an unread course message
        String today = LocalDate.now() + " 09:00:00";
        // Records are added before Shell.login so the dashboard finds them on its first load; two
        // dated today and one dated yesterday give the counts of 2 and 1 checked below.
        server.records("placeUser.placeUser").add(new JSONObject(Map.of("id", "310", "placeId", "100", "isMember", "0", "createTime", today)));
        server.records("placeUser.placeUser").add(new JSONObject(Map.of("id", "311", "placeId", "100", "isMember", "0", "createTime", today)));
        server.records("placeUser.placeUser").add(new JSONObject(Map.of("id", "312", "placeId", "100", "isMember", "0",
                "createTime", LocalDate.now().minusDays(1) + " 09:00:00")));
        // yesterday's class with a group booking and a cancelled one (the tile reads the day before as 明日)
        server.records("place.schedule").add(JSON.parseObject("{planId:'800',placeId:'100',courseId:'720',courseName:'燃脂单车',"
                + "courseType:'1',employeId:'1',coachTrueName:'王店长',peopleNum:'20',status:'1',scheduleDate:'" + LocalDate.now().minusDays(1)
                + "',scheduleStartTime:'19:00',scheduleEndTime:'20:00',lessonTime:'60'}"));
        // Only reserveId 810 has status 1; 811 with status 0 is the cancelled booking, so the
        // schedule tile shows a count of 1.
        server.records("reserve.group").add(JSON.parseObject("{reserveId:'810',planId:'800',placeId:'100',puserId:'300',status:'1'}"));
        server.records("reserve.group").add(JSON.parseObject("{reserveId:'811',planId:'800',placeId:'100',puserId:'301',status:'0'}"));
        app = Shell.login(server);
        assertEquals("明日 1", ((TextView) app.find("tv_sub_2")).getText().toString());
        // Today's report count is the two visitors created today; the record dated yesterday is
        // not counted here.
        assertEquals("2", ((TextView) app.find("tv_report_3")).getText().toString());
        assertEquals("昨日 1", ((TextView) app.find("tv_sub_3")).getText().toString());
        assertTrue(app.shownTexts().toString(), app.shownTexts().contains("周六瑜伽课已取消"));
        assertTrue(app.shownTexts().contains("演示健身中心店"));
    }

    @Test
    public void reportTileIsRefusedForTheUnpaidBrand() {
        app = Shell.login(server);
        // The seed brand is unpaid, so the tap is refused: the app stays on MainActivity and never
        // asks for the sale card data.
        app.tap("layout_report_3");
        assertEquals(com.pritatec.mlmanager.module.MainActivity.class, app.top().getClass());
        assertTrue(server.lastRequest("placeStatistics.getSaleCardData") == null);
    }

    @Test
    public void privateBookingFromHomeOpensOnPrivateLessons() {
        // Grants the seed staff the private_coach power on the server record before the login that
        // uses it.
        server.records("staff").getJSONObject(0).getJSONArray("power").add("private_coach");
        app = Shell.login(server);
        // Marks the current size of the request log so that only the requests this tap sends are
        // inspected.
        int before = server.requests().size();
        app.tap("私教预约");
        assertEquals(com.pritatec.mlmanager.module.home.bookCourse.BookClassActivity.class, app.top().getClass());
        List<String> asked = new ArrayList<>(); // the schedule requests of the screen: the private lessons', once
        for (StandInServer.Request r : server.requests().subList(before, server.requests().size())) {
            if (r.method.equals("place.getScheduleInfo") || r.method.equals("place.getCoachPlanInfo")) asked.add(r.method);
        }
        // The screen must send exactly one schedule request, for the coach plans; any
        // getScheduleInfo call or a repeated fetch changes this list and fails the test.
        assertEquals(List.of("place.getCoachPlanInfo"), asked);
        assertTrue(app.shownTexts().toString(), app.shownTexts().contains("王店长")); // the private-lesson coaches
    }
}
