/*
 * Shows a member's bookings. It seeds schedule 900 and member 300's group booking 910 on it. The
 * detail's 无卡预约 list asks for member 300's bookings and shows the course with its type, the
 * schedule's date and start time, and the coach with the 30 paid.
 */
package com.pritatec.mlmanager.module.home.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;

import org.junit.Test;

/** See a member's bookings: member detail → 无卡预约 (ViperNoCardReserveListActivity). */
public class MemberBookingsTest extends VipTestBase {
    @Test
    public void seeMemberBookings() {
        server.records("place.schedule").add(JSON.parseObject("{id:'900',planId:'900',placeId:'100',courseName:'瑜伽',"
                + "courseType:'1',courseTypeStr:'团课',coachTrueName:'王店长',scheduleDate:'2026-12-20',scheduleStartTime:'09:00'}"));
        server.records("reserve.group").add(JSON.parseObject("{id:'910',reserveId:'910',planId:'900',puserId:'300',"
                + "placeId:'100',trueName:'张三',status:'1',statusStr:'已预约',feeValue:'30',isPay:'1'}"));
        openMemberDetail("张三");
        app.tap("无卡预约");
        assertTrue(app.top() instanceof ViperNoCardReserveListActivity);
        assertEquals("300", server.lastRequest("placeUser.getReserveList").params.get("puserId"));
        assertShows("瑜伽(团课)");
        assertShows("2026-12-20 09:00");
        assertShows("王店长/ 支付:30元");
    }
}
