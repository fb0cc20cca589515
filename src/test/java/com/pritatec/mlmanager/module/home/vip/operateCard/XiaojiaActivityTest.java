/*
 * Checks ending a seeded leave early on a paid brand: the summary line, the destroyDate sent, the
 * shortened day count and card 510's status, which goes back to 1.
 */
package com.pritatec.mlmanager.module.home.vip.operateCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;

import org.junit.Before;
import org.junit.Test;

import java.time.LocalDate;

/** End a card leave early. */
public class XiaojiaActivityTest extends StandInTestBase {
    @Before
    public void setUp() {
        CardApp.setPaid(server);
        loginSeedStaff();
    }

    @Test
    public void endCardLeaveEarly() {
        LocalDate today = LocalDate.now();
        // The dates are relative to today, so the test never goes stale. The leave runs from two
        // days ago to seven days ahead, and its dayNum of 10 is the figure the summary line
        // prints.
        CardApp.onLeave(server, today.minusDays(2).toString(), today.plusDays(7).toString(), "10");
        CardApp.manager(app, server);
        app.tap("销假");
        assertTrue(app.shownTexts().toString(), app.shownTexts().contains(today.minusDays(2) + "至" + today.plusDays(7) + ",共10天"));
        app.tap("保存");
        assertEquals(today.toString(), server.lastRequest("placeUserCard.setLeaveDestroy").params.get("destroyDate"));
        // Ending today keeps only the days already taken: two days ago through today is 3 days, so
        // dayNum drops from 10 to 3.
        assertEquals("3", server.records("placeUserCard.leave").getJSONObject(0).getString("dayNum"));
        assertEquals("1", CardApp.record(server, "placeUser.userCard", "510").getString("status"));
    }
}
