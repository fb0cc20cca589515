/*
 * Checks renewing card 510 with a new over date, more counts and a payment. setUp sets the brand
 * to paid and opens the renew screen, and a renew without a payment method is refused.
 */
package com.pritatec.mlmanager.module.home.vip.operateCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;

import org.junit.Before;
import org.junit.Test;

import java.time.LocalDate;

/** Renew a card (续卡): a new over date and more counts. */
public class CardRenewActivityTest extends StandInTestBase {
    @Before
    public void setUp() {
        setPaid();
        loginSeedStaff();
        CardApp.manager(app, server);
        app.tap("续卡");
    }

    @Test
    public void renewCard() {
        app.tap("tv_over_date");
        CardApp.pickNextYear(app);
        // 10 more counts on top of the card's 10.
        app.type("ed_valid_value", "10");
        app.type("ed_paid_money", "599");
        app.tap("tv_payment");
        app.tap("btn_commit");
        app.tap("保存");
        // The stored count is 10 + 10 = 20, so a renew adds to the count instead of replacing it.
        assertEquals("20", CardApp.record(server, "placeUser.userCard", "510").getString("validValue"));
        assertEquals(LocalDate.now().plusYears(1).toString(), CardApp.record(server, "placeUser.userCard", "510").getString("overDate"));
        // The renew's change record for card 510 has changeType 6.
        assertEquals("6", record("placeUserCard.changeRecord", "userCardId", "510").getString("changeType"));
    }

    @Test
    public void renewNeedsThePayment() {
        app.type("ed_paid_money", "599");
        app.tap("保存");
        // A paid amount alone is not enough: the payment method must be chosen before any renew
        // request is sent.
        assertEquals("请选择付款方式", AppDriver.lastToast());
        assertNull(server.lastRequest("placeUserCard.setCardRenew"));
    }
}
