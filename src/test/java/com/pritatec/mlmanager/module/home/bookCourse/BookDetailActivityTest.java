package com.pritatec.mlmanager.module.home.bookCourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;

import org.junit.Test;

import java.time.LocalDate;

public class BookDetailActivityTest extends BookingsTestBase {

    @Test
    public void seeBookingsCancelOneAndSignTheRest() {
        addGroupClass("3001", "晨间瑜伽", LocalDate.now().toString());
        JSONObject zhang = addBooking("4001", "3001", "300");
        JSONObject li = addBooking("4002", "3001", "301");
        open(BookDetailActivity.class, "planId", "3001");
        assertShows("晨间瑜伽");
        assertShows("张三");
        assertShows("李四");
        assertEquals("2", ((android.widget.TextView) app.find("tv_reserve")).getText().toString());

        app.tap("btn_cancel");
        assertShows("张三取消预约？");
        app.tap("确定");
        assertEquals("0", zhang.getString("status"));

        app.tap("top_right_btn");
        assertShows("一键签到所有待签到的会员");
        app.tap("确定");
        assertEquals("2", li.getString("status"));
        assertEquals("0", zhang.getString("status"));
        assertEquals("1", ((android.widget.TextView) app.find("tv_sign")).getText().toString());
    }

    @Test
    public void batchSignWithoutBookingsSendsNothing() {
        addGroupClass("3001", "晨间瑜伽", LocalDate.now().toString());
        open(BookDetailActivity.class, "planId", "3001");
        app.tap("top_right_btn");
        assertEquals("暂无人预约，无法签到", AppDriver.lastToast());
        assertNull(server.lastRequest("reserve.batchSignGroup"));
    }
}
