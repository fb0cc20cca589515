/*
 * Checks editing card 510's over date and remark through the card manager. The expected date is
 * one year from today.
 */
package com.pritatec.mlmanager.module.home.vip.operateCard;

import static org.junit.Assert.assertEquals;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;

import org.junit.Before;
import org.junit.Test;

import java.time.LocalDate;

/** Edit a member card. */
public class CardEditActivityTest extends StandInTestBase {
    @Before
    public void setUp() {
        loginSeedStaff();
    }

    @Test
    public void editMemberCard() {
        CardApp.manager(app, server);
        app.tap("编辑");
        app.tap("layout_valid_date");
        // The new over date equals today plus one year, so the picker must start from today, not
        // from the card's stored over date.
        CardApp.pickNextYear(app);
        app.type("ed_remark", "赠送一年");
        app.tap("保存");
        assertEquals("赠送一年", CardApp.record(server, "placeUser.userCard", "510").getString("lastRemark"));
        // Today plus one year goes through LocalDate, which handles a month-end or leap-day start,
        // and is compared as ISO text.
        assertEquals(LocalDate.now().plusYears(1).toString(), CardApp.record(server, "placeUser.userCard", "510").getString("overDate"));
    }
}
