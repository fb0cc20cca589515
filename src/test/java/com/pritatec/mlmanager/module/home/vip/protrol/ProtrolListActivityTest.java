/*
 * Checks sending a sign link from a member's contract list. The member is the first stored
 * placeUser, copied into a ViperBean through its JSON. add_new on that member's list opens
 * ProtrolListActivity, which shows the seeded template, and tv_inivite writes an unsigned
 * placeUser.sign record for member 300. The share then fails because WeChat is not installed.
 */
package com.pritatec.mlmanager.module.home.vip.protrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;
import com.pritatec.mlmanager.bean.ViperBean;

import org.junit.Test;

/** Manage e-contract templates; send a sign link to a member (from the member's contracts). */
public class ProtrolListActivityTest extends StandInTestBase {

    @Test
    public void sendSignLinkToMember() {
        server.records("place.sign").add(JSON.parseObject("{id:'60',signId:'60',placeId:'100',title:'入会协议',"
                + "content:'<p>条款</p>',officialSeal:'演示健身',createDate:'2026-12-01',isNew:1}"));
        loginSeedStaff();
        Intent intent = new Intent(AppDriver.context(), ViperProtrolListActivity.class);
        // Serializing the stored member and parsing it back builds the ViperBean from exactly the
        // fields the server holds.
        intent.putExtra("KEY_VIPER_BEAN", JSON.parseObject(server.records("placeUser.placeUser").getJSONObject(0).toJSONString(), ViperBean.class));
        app.start(intent);
        app.tap("add_new");
        assertTrue(app.top() instanceof ProtrolListActivity);
        assertTrue(app.shownTexts().toString(), app.shownTexts().contains("入会协议"));
        app.tap("tv_inivite");
        JSONObject sign = server.records("placeUser.sign").getJSONObject(0);
        assertEquals("300", sign.getString("puserId"));
        // Status 0 is the fresh, unsigned state, the same value ViperProtrolListActivityTest seeds
        // before voiding a contract.
        assertEquals("0", sign.getString("status"));
        // the share goes to WeChat's stand-in: not installed here
        assertEquals("您还未安装微信客户端", AppDriver.lastToast());
    }
}
