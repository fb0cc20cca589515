/*
 * Seeds one bulk send and its one failed recipient, then walks from the function menu to the send
 * list, into that send's content screen, and on to its failed recipients. The failure record is
 * tied to the send only by smsSendId S1, which matches the send's id. Both records are added
 * before login so every screen finds them.
 */
package com.pritatec.mlmanager.module.home.sms;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.StandInTestBase;
import com.pritatec.mlmanager.module.Shell;

import org.junit.Test;

/** Bulk SMS sent (function menu 短信群发): the list, one send's content, its failed recipients. */
public class SmsListTest extends StandInTestBase {
    @Test
    public void seeBulkSmsSentContentAndFailures() {
        JSONObject send = new JSONObject();
        send.put("id", "S1");
        send.put("placeId", "100");
        send.put("status", "0");
        send.put("statusStr", "发送失败");
        send.put("totalNum", "3");
        send.put("successNum", "1");
        send.put("failNum", "2");
        send.put("feeNum", "1");
        send.put("content", "周末团课停课通知");
        send.put("employeName", "王店长");
        send.put("remark", "号码无效");
        send.put("createDate", "2026-12-01 10:00:00");
        server.records("placeSms.send").add(send);
        JSONObject fail = new JSONObject();
        fail.put("smsSendId", "S1");
        fail.put("trueName", "李四");
        fail.put("mobile", "13900000002");
        server.records("placeSms.fail").add(fail);

        loginSeedStaff();
        app.tap("全部功能");
        Shell.scrollTo(app, "rv_menu", 2);
        app.tap("短信群发");
        assertEquals(SmsListActivity.class, app.top().getClass());
        // The list's head count comes from totalNum 3.
        assertShows("总共3人");

        app.tap("周末团课停课通知");
        assertEquals(SmsContentActivity.class, app.top().getClass());
        assertShows("已选3人");
        // The send's remark is what the content screen shows as the failure reason.
        assertShows("失败原因:号码无效");
        // Tapping the failure count opens the recipient list, which must hold the seeded failure
        // with its name and mobile.
        app.tap("layout_fail_count");
        assertEquals(ReceiveSmsUserListActivity.class, app.top().getClass());
        assertShows("李四");
        assertShows("13900000002");
    }
}
