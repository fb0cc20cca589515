package com.pritatec.mlmanager.module.home.bookCourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.time.LocalDate;

public class SignInActivityTest extends BookingsTestBase {

    @Test
    public void signInTodaysBooking() {
        addGroupClass("3001", "晨间瑜伽", LocalDate.now().toString());
        addBooking("4001", "3001", "300");
        seedStaffPowers().add("sign_in");
        loginSeedStaff();
        app.scroll("layout_sign");
        app.tap("layout_sign");
        assertTrue(app.top() instanceof SignInActivity);
        assertShows("张三  13900000001");
        assertShows("晨间瑜伽  09:00");
        app.tap("tv_sign");
        app.tap("确定");
        assertEquals("2", record("reserve.group", "reserveId", "4001").getString("status"));
        assertShows("已签到");
    }
}
