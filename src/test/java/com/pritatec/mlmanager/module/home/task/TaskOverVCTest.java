/*
 * Completes a follow-up from the task centre through TaskOverVC. With a remark, the stored record
 * shows status 2 and the remark, and the centre comes back on top. Without a remark, a toast
 * refuses the save and no place.getFollowPost request is sent.
 */
package com.pritatec.mlmanager.module.home.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;

import org.junit.Test;

public class TaskOverVCTest extends TaskTestBase {

    @Test
    public void completeFollowUp() {
        JSONObject follow = addOpenFollowUp();
        open(TaskCenterActivity.class);
        app.tap("tv_sure");
        assertTrue(app.top() instanceof TaskOverVC);
        app.type("ed_remark", "已续年卡");
        app.tap("确认");
        // These assertions read the object that addOpenFollowUp added, so they see whatever was
        // written into that same stored record.
        assertEquals("2", follow.getString("status"));
        assertEquals("已续年卡", follow.getString("operateRemark"));
        assertTrue(app.top() instanceof TaskCenterActivity);
    }

    @Test
    public void completeWithoutRemarkSendsNothing() {
        addOpenFollowUp();
        open(TaskCenterActivity.class);
        app.tap("tv_sure");
        app.tap("确认");
        assertEquals("请输入备注", AppDriver.lastToast());
        assertNull(server.lastRequest("place.getFollowPost"));
    }
}
