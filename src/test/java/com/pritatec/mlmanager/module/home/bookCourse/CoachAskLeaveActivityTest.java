/*
 * Walks from the place settings to the coach leave list and then to a coach's leave detail. It
 * checks that a leave seeded for employee 1 shows as that coach's latest, and that saving the
 * leave again stamps the operator's name on it.
 */
package com.pritatec.mlmanager.module.home.bookCourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.module.home.place.PlaceBaseSetActivity;

import org.junit.Test;

public class CoachAskLeaveActivityTest extends BookingsTestBase {

    @Test
    public void coachesWithTheirLatestLeave() {
        seedStaffPowers().add("service_coach_leave");
        setPaid(); // editing a leave is a paid brand's
        // The leave belongs to employee 1, the seed staff, so it shows on that coach's row, with
        // start and end written as month-day plus time.
        server.records("place.employeLeave").add(JSON.parseObject("{\"id\":\"5001\",\"employeId\":\"1\",\"startDate\":\"2026-12-20\","
                + "\"startTime\":\"09:00\",\"endDate\":\"2026-12-21\",\"endTime\":\"18:00\","
                + "\"timeWeek\":[\"1\",\"2\"],\"placeIds\":[\"100\"],"
                + "\"placeList\":[{\"id\":\"100\",\"placeId\":\"100\",\"placeName\":\"演示健身中心店\"}]}"));
        loginSeedStaff();
        app.start(new Intent(AppDriver.context(), PlaceBaseSetActivity.class));
        app.tap("教练请假");
        assertTrue(app.top() instanceof CoachAskLeaveActivity);
        assertShows("最近:12-20 09:00 至 12-21 18:00");
        app.tap("王店长");
        assertTrue(app.top() instanceof AskLeaveListActivity);
        // Opening the coach's leave list must ask for leave dates filtered by that coach's
        // employeId, 1.
        assertEquals("1", server.lastRequest("place.employeLeaveDates").params.get("employeId"));
        assertShows("请假时间: 12-20 至 12-21");
        // saving the leave again records who set it (the row opens its 编辑 and 删除)
        app.tap("请假时间: 12-20 至 12-21");
        app.tap("编辑");
        assertTrue(app.top() instanceof AskLeaveDetailActivity);
        app.tap("tv_day_start"); // the first tap opens the time picker
        assertShows("选择时间");
        app.tap("取消");
        app.tap("保存");
        // The save writes operateTrueName onto the first leave record, which is the one seeded
        // above, and the detail then shows it as 操作人.
        assertEquals("王店长", server.records("place.employeLeave").getJSONObject(0).getString("operateTrueName"));
        assertShows("操作人:王店长");
    }
}
