/*
 * Opens the SMS send screen the way the member list does, with an ArrayList of puserIds, after
 * seeding a brand balance of 100 messages. One test picks a template and sends it, then checks the
 * stored send, the message taken from the balance and the toast. Another sends with no content.
 * The last adds a template through the template list in its managing mode.
 */
package com.pritatec.mlmanager.module.home.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/** Sending an SMS to chosen members (as the member list opens the screen), with a template, and SMS templates. */
public class SmsSendTest extends StandInTestBase {

    /**
     * Seeds balance 100 for brand 10 before login, then starts the send screen with the given
     * member ids.
     */
    private void openSend(String... puserIds) {
        JSONObject balance = new JSONObject();
        balance.put("brandId", "10");
        balance.put("canNum", "100");
        balance.put("isEnable", "0");
        server.records("brandSms.balance").add(balance);
        loginSeedStaff();
        app.start(new Intent(AppDriver.context(), SmsSendActivity.class)
                .putExtra("puserIds", new ArrayList<>(Arrays.asList(puserIds))));
    }

    @Test
    public void sendSmsWithTemplate() {
        openSend("300");
        assertShows("已选1人");
        app.tap("tv_psd");
        assertEquals(SmsPsdListActivity.class, app.top().getClass());
        app.tap("生日祝福");
        // The chosen template fills the content, so the send goes through.
        app.tap("发送");

        JSONArray sends = server.records("placeSms.send");
        // The last send record is the one this test made, whatever came before it.
        JSONObject send = sends.getJSONObject(sends.size() - 1);
        assertEquals("祝您生日快乐，本周到店可领取生日礼物。", send.getString("content"));
        assertEquals("1", send.getString("successNum"));
        // One recipient costs one message, so 100 becomes 99.
        assertEquals("99", record("brandSms.balance", "brandId", "10").getString("canNum"));
        assertEquals("已提交发送", AppDriver.lastToast());
    }

    @Test
    public void sendWithoutContentIsRefused() {
        openSend("300");
        app.tap("发送");
        assertEquals("请输入短信内容", AppDriver.lastToast());
        // The refusal happens on the device, and no sendSms request reaches the server.
        assertNull(server.lastRequest("brandSms.sendSms"));
    }

    @Test
    public void addSmsTemplate() {
        loginSeedStaff();
        // isChoosePsd false opens the list for managing templates rather than picking one.
        app.start(new Intent(AppDriver.context(), SmsPsdListActivity.class).putExtra("isChoosePsd", false));
        app.tap("top_right_btn");
        assertEquals(SmsPsdDetailActivity.class, app.top().getClass());
        app.type("ed_title", "停课通知");
        app.type("ed_content", "本周六团课暂停一次。");
        app.tap("保存");
        // The saved template is found by its title, and its content must match what was typed.
        assertEquals("本周六团课暂停一次。", record("placeSms.tpl", "title", "停课通知").getString("content"));
        assertEquals(SmsPsdListActivity.class, app.top().getClass());
        assertShows("停课通知");
    }
}
