/*
 * Gives follow-up tests one shared seed. addOpenFollowUp adds an open follow-up (status 1) to the
 * place.follow records for member 300, made by and assigned to employee 1.
 */
package com.pritatec.mlmanager.module.home.task;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.module.home.bookCourse.BookingsTestBase;

/** Follow-up tests: an open follow-up of 张三 assigned to the seed staff, as the server keeps it. */
abstract class TaskTestBase extends BookingsTestBase {

    protected JSONObject addOpenFollowUp() {
        JSONObject r = JSON.parseObject("{\"id\":\"950\",\"placeId\":\"100\",\"puserId\":\"300\",\"typeStr\":\"电话回访\","
                + "\"remark\":\"询问续卡意向\",\"status\":\"1\",\"statusStr\":\"待跟进\",\"createDate\":\"2026-12-10\","
                + "\"createEmploye\":{\"employeId\":\"1\",\"trueName\":\"王店长\"},\"user\":{\"employeId\":\"300\",\"trueName\":\"张三\"},"
                + "\"employeList\":[{\"employeId\":\"1\",\"trueName\":\"王店长\"}]}");
        // It returns the very object it stored, so callers can change its id, status or dates
        // after adding, as done() in the centre test does.
        server.records("place.follow").add(r);
        return r;
    }
}
