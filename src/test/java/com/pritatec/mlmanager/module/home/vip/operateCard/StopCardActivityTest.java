/*
 * Checks stopping card 510 and lifting the stop, both through the card manager on a paid brand.
 * Stopping types a fee, picks a payment in a dialog, adds a remark and saves. The test then reads
 * the setCardStop request, the card's status and text, and the change record the server wrote.
 * Reopening first writes status 7 straight onto the stored card and expects 1 after confirming.
 */
package com.pritatec.mlmanager.module.home.vip.operateCard;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.StandInTestBase;

import org.junit.Before;
import org.junit.Test;

import java.time.LocalDate;

/** Stop a card, and open it again from the card manager. */
public class StopCardActivityTest extends StandInTestBase {

    @Before
    public void setUp() {
        CardApp.setPaid(server);
        loginSeedStaff();
    }

    @Test
    public void stopCard() {
        CardApp.manager(app, server);
        app.tap("停卡");
        app.type("ed_amount", "50");
        // tv_payment opens the payment choice and btn_commit confirms it; the change record later
        // shows that payment as 现金.
        app.tap("tv_payment");
        app.tap("btn_commit");
        app.type("ed_remark", "伤病");
        app.tap("保存");
        // The stop starts today, and the change record must carry the same date.
        assertEquals(LocalDate.now().toString(), server.lastRequest("placeUserCard.setCardStop").params.get("stopStartDate"));
        assertEquals("7", CardApp.record(server, "placeUser.userCard", "510").getString("status"));
        assertEquals("已停卡", CardApp.record(server, "placeUser.userCard", "510").getString("statusStr"));
        // The stop's change record is found by changeType 4 among the change records.
        JSONObject change = record("placeUserCard.changeRecord", "changeType", "4");
        assertEquals("50", change.getString("feeTotal"));
        assertEquals("现金", change.getString("paymentName"));
        assertEquals(LocalDate.now().toString(), change.getString("stopStartDate"));
    }

    @Test
    public void openStoppedCard() {
        // The card is seeded first, and only then is its status set to 7, the stopped value from
        // stopCard, so the manager offers 解除停卡.
        CardApp.card(server);
        CardApp.record(server, "placeUser.userCard", "510").put("status", "7");
        CardApp.manager(app, server);
        app.tap("解除停卡");
        app.tap("确定");
        assertEquals("1", CardApp.record(server, "placeUser.userCard", "510").getString("status"));
    }
}
