/*
 * Checks refunding card 510. The refund amount and payment method go out in the give-back request,
 * and the test checks the card's new status and the change record. A refund with no amount is
 * refused.
 */
package com.pritatec.mlmanager.module.home.vip.operateCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;

import org.junit.Before;
import org.junit.Test;

/** Refund (return) a card. */
public class CardCancelActivityTest extends StandInTestBase {
    @Before
    public void setUp() {
        // Sets the brand to paid through the CardApp helper, changing the brand record in place
        // before login.
        CardApp.setPaid(server);
        loginSeedStaff();
    }

    @Test
    public void refundCard() {
        CardApp.manager(app, server);
        app.tap("退卡");
        app.type("ed_amount", "300");
        // The payment picker opens, and btn_commit confirms its first method, which is paymentId 1
        // and is stored as 现金.
        app.tap("layout_payment");
        app.tap("btn_commit");
        app.tap("保存");
        assertEquals("300", server.lastRequest("placeUserCard.setGiveBack").params.get("feeTotal"));
        assertEquals("1", server.lastRequest("placeUserCard.setGiveBack").params.get("paymentId"));
        // A refunded card has status 6 with statusStr 已退卡.
        assertEquals("6", CardApp.record(server, "placeUser.userCard", "510").getString("status"));
        assertEquals("已退卡", CardApp.record(server, "placeUser.userCard", "510").getString("statusStr"));
        // The refund's change record is the one with changeType 9. It holds the amount and the
        // payment name.
        JSONObject change = record("placeUserCard.changeRecord", "changeType", "9");
        assertEquals("300", change.getString("feeTotal"));
        assertEquals("现金", change.getString("paymentName"));
    }

    @Test
    public void refundNeedsTheAmount() {
        CardApp.manager(app, server);
        app.tap("退卡");
        app.tap("保存");
        // An empty amount stops the save with a toast, and no give-back request is sent.
        assertEquals("请输入退回金额", AppDriver.lastToast());
        assertNull(server.lastRequest("placeUserCard.setGiveBack"));
    }
}
