/*
 * Checks the brand-level coach schedule screen. The test seeds a second coach at the seed place,
 * one class tomorrow for each of two employees, and one booking on the second coach's class. It
 * then logs in, opens the screen and picks that coach. Finally it checks that the schedule request
 * names that coach and that only that coach's class is listed, with its course type, booked count
 * and time span.
 */
package com.pritatec.mlmanager.module.home.brand;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;

import org.junit.Test;

public class KTBrandCoachArrangeAtyTest extends StandInTestBase {
    @Test
    public void queryCoachScheduleAcrossBrand() {
        // a second coach of the brand, at the same place
        server.records("staff").add(JSONObject.parseObject("{\"id\":\"201\",\"puserId\":\"2\",\"brandId\":\"10\",\"placeId\":\"100\","
                + "\"trueName\":\"李教练\",\"mobilePhone\":\"13700000002\",\"status\":\"1\",\"isApprove\":\"1\",\"power\":[]}"));
        // 李教练's class tomorrow, with one booking, and 王店长's
        String day = java.time.LocalDate.now().plusDays(1).toString();
        // Both classes share course 720, place 100 and day, so only employeId tells them apart;
        // class 800 belongs to staff 201.
        server.records("place.schedule").add(JSONObject.parseObject("{\"id\":\"800\",\"planId\":\"800\",\"placeId\":\"100\","
                + "\"courseId\":\"720\",\"courseName\":\"燃脂单车\",\"courseType\":\"1\",\"employeId\":\"201\",\"status\":\"1\","
                + "\"scheduleDate\":\"" + day + "\",\"scheduleStartTime\":\"09:00\",\"scheduleEndTime\":\"09:45\"}"));
        server.records("place.schedule").add(JSONObject.parseObject("{\"id\":\"801\",\"planId\":\"801\",\"placeId\":\"100\","
                + "\"courseId\":\"720\",\"courseName\":\"晨间瑜伽\",\"courseType\":\"1\",\"employeId\":\"1\",\"status\":\"1\","
                + "\"scheduleDate\":\"" + day + "\",\"scheduleStartTime\":\"07:00\",\"scheduleEndTime\":\"08:00\"}"));
        // The booking points at class 800 through planId, so the booked count shown for that class
        // is one.
        server.records("reserve.group").add(JSONObject.parseObject("{\"id\":\"850\",\"reserveId\":\"850\",\"planId\":\"800\",\"status\":\"1\"}"));
        // Seeding happens before the screen starts, so its first queries already see these
        // records.
        loginSeedStaff();
        // the brand hub's schedule query entry
        app.start(new Intent(AppDriver.context(), KTBrandCoachArrangeAty.class));
        assertShows("王店长");
        app.tap("李教练");
        // The schedule request carries the tapped coach's staff id, 201, rather than anyone
        // else's.
        assertEquals("201", server.lastRequest("brandPersonal.getScheduleInfo").params.get("employeId"));
        assertShows("燃脂单车(团课)");
        assertShows("已约1人");
        assertShows("09:00-09:45");
        // The other class on the same day and place must be left out, which proves the list
        // follows the selected coach.
        assertEquals(false, shows("晨间瑜伽(团课)"));
    }
}
