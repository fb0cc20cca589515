/*
 * Drives the leave screen of the card manager for a paid brand and checks what the test server
 * stored. setUp marks the brand paid before logging in, so 请假 opens its form instead of stopping
 * at the upgrade prompt. Each test then opens the card manager for card 510, fills the form and
 * reads back the stored leave, the last setLeave request and the card's status.
 */
package com.pritatec.mlmanager.module.home.vip.operateCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;

import org.junit.Before;
import org.junit.Test;

import java.time.LocalDate;

/** Put a card on leave. */
public class QingjiaActivityTest extends StandInTestBase {
    @Before
    public void setUp() {
        // Runs before loginSeedStaff, so the paid state is in place when the screens start;
        // without it 请假 shows the upgrade prompt, as ViperCardManagerActivityTest checks.
        CardApp.setPaid(server);
        loginSeedStaff();
    }

    @Test
    public void putCardOnLeave() {
        CardApp.manager(app, server);
        app.tap("请假");
        app.tap("layout_end_date");
        CardApp.pickNextYear(app);
        app.type("ed_remark", "出差");
        app.tap("保存");
        LocalDate today = LocalDate.now();
        JSONObject leave = server.records("placeUserCard.leave").getJSONObject(0);
        assertEquals(today.plusYears(1).toString(), leave.getString("endDate"));
        // dayNum is the count of days from today to the same date next year: 365, or 366 when a 29
        // February falls in between. That is why it is computed here and not fixed.
        assertEquals(String.valueOf(java.time.temporal.ChronoUnit.DAYS.between(today, today.plusYears(1))),
                server.lastRequest("placeUserCard.setLeave").params.get("dayNum"));
        // Status 3 is the value card 510 holds once it is on leave; cancelling or ending the leave
        // puts it back to 1.
        assertEquals("3", CardApp.record(server, "placeUser.userCard", "510").getString("status"));
    }

    @Test
    public void leaveWithFeeNeedsTheAmount() {
        CardApp.manager(app, server);
        app.tap("请假");
        app.tap("switch_view");
        // The fee switch is on but no amount is typed, so saving must stop at the client check and
        // send no setLeave request at all.
        app.tap("保存");
        assertEquals("请输入请假费用", AppDriver.lastToast());
        assertNull(server.lastRequest("placeUserCard.setLeave"));
    }
}
