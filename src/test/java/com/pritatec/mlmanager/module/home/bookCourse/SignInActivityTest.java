/*
 * Signs in today's booking from the home screen's sign-in entry. It checks the booking, card and
 * card-record changes that follow.
 */
package com.pritatec.mlmanager.module.home.bookCourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.time.LocalDate;

public class SignInActivityTest extends BookingsTestBase {

    @Test
    public void signInTodaysBooking() {
        addGroupClass("3001", "晨间瑜伽", LocalDate.now().toString());
        addBooking("4001", "3001", "301");
        seedStaffPowers().add("sign_in");
        loginSeedStaff();
        // The entry sits below the fold, so it is scrolled into view before the tap.
        app.scroll("layout_sign");
        app.tap("layout_sign");
        assertTrue(app.top() instanceof SignInActivity);
        assertShows("李四  13900000002");
        assertShows("晨间瑜伽  09:00");
        app.tap("tv_sign");
        app.tap("确定");
        // Sign-in moves the booking from status 1 (booked) to status 2, which the list shows as
        // 已签到.
        assertEquals("2", record("reserve.group", "reserveId", "4001").getString("status"));
        assertShows("已签到");
        // the sign-in charges 李四's ten-times card one visit
        assertEquals("9", record("placeUser.userCard", "id", "501").getString("validValue"));
        // The charge record carries the class name, a fee of 1 matching the booking's feeValue,
        // and the card's value after it: 10 minus 1 leaves 9.
        JSONObject charge = record("placeQuery.cardRecord", "userCardId", "501");
        assertEquals("晨间瑜伽", charge.getString("courseName"));
        assertEquals("1", charge.getString("feeValue"));
        assertEquals("9", charge.getString("feeLater"));
    }
}
