/*
 * Checks a member's signed-contract list and voiding one contract. Two contracts are seeded: 700
 * for member 300 and 701 for member 301. The list for the first stored member must show only its
 * own contract. Voiding that contract sends nullifySign for 700 and sets its status to 3.
 */
package com.pritatec.mlmanager.module.home.vip.protrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;
import com.pritatec.mlmanager.bean.ViperBean;

import org.junit.Test;

/** See a member's signed contracts; void one. */
public class ViperProtrolListActivityTest extends StandInTestBase {

    /**
     * Adds a placeUser.sign record with signId 1 and the given id, member, title and status, and
     * returns the very object it added, so a test can read updates made to it.
     */
    private JSONObject sign(String id, String puserId, String title, String status) {
        JSONObject r = JSON.parseObject("{userSignId:'" + id + "',signId:'1',puserId:'" + puserId + "',title:'" + title
                + "',status:'" + status + "',isNew:1,createDate:'2026-12-01',content:'',officialSeal:'演示健身'}");
        server.records("placeUser.sign").add(r);
        return r;
    }

    @Test
    public void voidMemberContract() {
        JSONObject mine = sign("700", "300", "入会协议", "0");
        sign("701", "301", "私教协议", "0");
        loginSeedStaff();
        Intent intent = new Intent(AppDriver.context(), ViperProtrolListActivity.class);
        // The list is opened for the first stored member; the 300 given to mine is taken to be
        // that member's id.
        intent.putExtra("KEY_VIPER_BEAN", JSON.parseObject(server.records("placeUser.placeUser").getJSONObject(0).toJSONString(), ViperBean.class));
        app.start(intent);
        assertTrue(app.shownTexts().toString(), app.shownTexts().contains("入会协议"));
        assertFalse(app.shownTexts().contains("私教协议"));
        app.tap("入会协议");
        app.tap("作废");
        app.tap("确定");
        assertEquals("700", server.lastRequest("placeUser.nullifySign").params.get("userSignId"));
        // mine is the object kept in the server's record list, so the status change shows on it
        // without reading it again.
        assertEquals("3", mine.getString("status"));
    }
}
