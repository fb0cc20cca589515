/*
 * Seeds a 2 by 3 seated room, a class in it and two bookings. It then checks the seat view of the
 * booking detail and the seat picker's save rules.
 */
package com.pritatec.mlmanager.module.home.bookCourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.time.LocalDate;

public class PlanSeatDetailActivityTest extends BookingsTestBase {

    @Test
    public void seeAndChooseSeats() {
        // Six seats in 2 rows of 3, with position [1,1] listed as disabled; positionEnable here
        // and enablePosition on the plan are both 1, so the class uses seats.
        server.records("place.placeClassroom").add(JSON.parseObject("{\"id\":\"610\",\"placeId\":\"100\",\"roomName\":\"一号教室\","
                + "\"peopleNum\":\"6\",\"positionEnable\":\"1\",\"rowTotal\":\"2\",\"columnTotal\":\"3\",\"disablePositionList\":\"[[1,1]]\"}"));
        JSONObject plan = addGroupClass("3001", "晨间瑜伽", LocalDate.now().toString());
        plan.put("roomId", "610");
        plan.put("enablePosition", "1");
        // The first booking has no seat and the second takes seat 2, so the seat view lists only
        // seat 2, and seat 2 is taken in the picker.
        JSONObject zhang = addBooking("4001", "3001", "300");
        addBooking("4002", "3001", "301").put("positionNumber", "2");
        open(BookDetailActivity.class, "planId", "3001");

        app.tap("ivSeat");
        assertTrue(app.top() instanceof PlanSeatDetailActivity);
        assertShows("座位：2号    李四");
        app.back();

        app.tap("选座");
        assertTrue(app.top() instanceof PlanSelectSeatActivity);
        app.tap("2");
        app.tap("保存");
        // Seat 2 is already taken, so tapping it leaves nothing chosen and saving is refused.
        assertEquals("请选座", com.pritatec.mlmanager.AppDriver.lastToast());
        app.tap("5");
        app.pauseBetweenTaps();
        app.tap("保存");
        // Picking seat 5 and saving writes positionNumber 5 onto the first booking, read here
        // through the object addBooking returned.
        assertEquals("5", zhang.getString("positionNumber"));
        assertTrue(app.top() instanceof BookDetailActivity);
    }
}
