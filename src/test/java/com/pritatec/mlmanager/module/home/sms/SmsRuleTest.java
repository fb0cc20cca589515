/*
 * Opens SMS settings, goes to the rules screen, switches on the first rule through its row's
 * switch, saves, and checks the stored rule tree. Rules are kept as groups, each with a childList,
 * and only the children show switches.
 */
package com.pritatec.mlmanager.module.home.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;

import org.junit.Test;

/** The automatic SMS switches (短信规则), from SMS settings. */
public class SmsRuleTest extends StandInTestBase {
    @Test
    public void switchAutomaticSmsRule() {
        loginSeedStaff();
        app.start(new Intent(AppDriver.context(), SmsActivity.class));
        app.tap("tv_rule");
        assertEquals(SmsRuleActivity.class, app.top().getClass());
        assertShows("会员卡到期提醒");
        // The switch id is looked up by name at run time so that a title row's view tree can be
        // searched for it.
        int switchId = AppDriver.context().getResources().getIdentifier("switch_open", "id", AppDriver.context().getPackageName());
        assertNull(((View) app.find("会员提醒").getParent()).findViewById(switchId)); // a group's title has no switch

        // a finger on the switch of the first rule (the adapter takes only pressed changes)
        app.tapInRow("switch_open", "会员卡到期提醒");
        app.tap("保存");

        // The first child of the first group is the rule behind the first switch. Its key and its
        // status, now 1, show that the save kept the change.
        JSONObject rule = server.records("brandSms.smsRule").getJSONObject(0).getJSONArray("childList").getJSONObject(0);
        assertEquals("card_expire", rule.getString("key"));
        assertEquals("1", rule.getString("status"));
        assertEquals(SmsActivity.class, app.top().getClass());
    }
}
