/*
 * Checks extending a leave of card 510 on a paid brand. The leave is seeded to start today. The
 * first test picks an end date one year ahead and reads it off the stored leave. The second turns
 * the fee on and types an amount but picks no payment, and expects the client to refuse before
 * setLeaveLengthen is sent.
 */
package com.pritatec.mlmanager.module.home.vip.operateCard;

import static org.junit.Assert.assertEquals;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;

import org.junit.Before;
import org.junit.Test;

import java.time.LocalDate;

/** Extend a card leave. */
public class YanchangQingjiaActivityTest extends StandInTestBase {
    @Before
    public void setUp() {
        CardApp.setPaid(server);
        loginSeedStaff();
    }

    @Test
    public void extendCardLeave() {
        LocalDate today = LocalDate.now();
        // Today through today plus 9 days is 10 days counted inclusively, which matches the seeded
        // dayNum of 10.
        CardApp.onLeave(server, today.toString(), today.plusDays(9).toString(), "10");
        CardApp.manager(app, server);
        app.tap("延长请假");
        app.tap("layout_end_date");
        CardApp.pickNextYear(app);
        app.tap("保存");
        assertEquals(today.plusYears(1).toString(), server.records("placeUserCard.leave").getJSONObject(0).getString("endDate"));
    }

    @Test
    public void extendWithFeeNeedsThePayment() {
        LocalDate today = LocalDate.now();
        CardApp.onLeave(server, today.toString(), today.plusDays(9).toString(), "10");
        CardApp.manager(app, server);
        app.tap("延长请假");
        app.tap("switch_view");
        app.type("ed_amount", "50");
        app.tap("保存");
        // The amount is filled, so the only thing missing is the payment choice, and that is what
        // the toast names.
        assertEquals("请选择付款方式", AppDriver.lastToast());
        assertEquals(null, server.lastRequest("placeUserCard.setLeaveLengthen"));
    }
}
