/*
 * Checks adjusting card 510's count or balance through the card manager's adjust screens. Tests
 * that need another card type change the stored record before opening the manager, so the Intent
 * carries the changed type. Going below a course package group's remaining count is refused, and a
 * remark is required.
 */
package com.pritatec.mlmanager.module.home.vip.operateCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;

import org.junit.Before;
import org.junit.Test;

/** Deduct/adjust a card's count. */
public class KouFeiManagerActivityTest extends StandInTestBase {
    @Before
    public void setUp() {
        loginSeedStaff();
    }

    @Test
    public void deductCardCount() {
        CardApp.manager(app, server);
        app.tap("次数管理");
        app.tap("减少");
        app.type("ed_amount", "3");
        app.type("ed_remark", "补扣");
        app.tap("保存");
        // A decrease is sent as option 2.
        assertEquals("2", server.lastRequest("placeUserCard.setNumberCardNum").params.get("option"));
        // The card's stored count goes from 10 to 10 - 3 = 7.
        assertEquals("7", CardApp.record(server, "placeUser.userCard", "510").getString("validValue"));
    }

    @Test
    public void addStoredValueCardMoney() {
        CardApp.card(server);
        // cardType 3 with a balance of 1000 makes the manager offer 余额管理 instead of 次数管理.
        CardApp.record(server, "placeUser.userCard", "510").put("cardType", "3");
        CardApp.record(server, "placeUser.userCard", "510").put("validValue", "1000");
        CardApp.manager(app, server);
        app.tap("余额管理");
        app.tap("增加");
        app.type("ed_amount", "200");
        app.type("ed_remark", "充值");
        app.tap("保存");
        assertEquals("200", server.lastRequest("placeUserCard.setStoredCardMoney").params.get("money"));
        // The balance goes from 1000 to 1000 + 200 = 1200.
        assertEquals("1200", CardApp.record(server, "placeUser.userCard", "510").getString("validValue"));
    }

    /** Taking more of a package group than it has left is refused, its count kept. */
    @Test
    public void coursePackageGroupCannotGoBelowZero() {
        // card is the stored record itself, so reading it after the save shows anything that was
        // written to it.
        CardApp.card(server);
        JSONObject card = CardApp.record(server, "placeUser.userCard", "510");
        // cardType 0 with a setmealList of one group holding 10 uses gives the screen a package
        // group to deduct from.
        card.put("cardType", "0");
        card.put("setmealList", JSON.parseArray("[{setmealId:'1',name:'私教课',validNum:'10'}]"));
        CardApp.manager(app, server);
        app.tap("次数管理");
        app.tap("减少");
        // layout_combine opens the group choice, and 提交 confirms the only group.
        app.tap("layout_combine");
        app.tap("提交");
        // 11 is one more than the group's remaining 10.
        app.type("ed_amount", "11");
        app.type("ed_remark", "多扣");
        app.tap("保存");
        assertShows("剩余不足");
        // The refusal leaves the group's validNum at 10.
        assertEquals("10", card.getJSONArray("setmealList").getJSONObject(0).getString("validNum"));
    }

    @Test
    public void adjustNeedsARemark() {
        CardApp.manager(app, server);
        app.tap("次数管理");
        app.tap("增加");
        app.type("ed_amount", "3");
        app.tap("保存");
        // The remark is checked before any request, so a missing remark means no count request is
        // sent.
        assertEquals("请输入备注", AppDriver.lastToast());
        assertNull(server.lastRequest("placeUserCard.setNumberCardNum"));
    }
}
