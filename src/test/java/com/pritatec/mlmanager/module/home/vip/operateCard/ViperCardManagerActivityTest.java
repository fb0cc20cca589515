/*
 * Checks the member-card manager for card 510. There is no shared setUp, so each test decides for
 * itself whether the brand is paid and when to log in. An unpaid brand keeps 请假 on the manager and
 * shows the upgrade prompt. Deleting sends removeCard and drops the stored card, and cancelling a
 * seeded leave restores status 1 and empties the leave records.
 */
package com.pritatec.mlmanager.module.home.vip.operateCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;

import org.junit.Test;

/** Operate a member card: the operations the card offers, the paid check, delete, cancel a leave. */
public class ViperCardManagerActivityTest extends StandInTestBase {
    @Test
    public void operateCardShowsTheCardAndItsOperations() {
        loginSeedStaff();
        CardApp.manager(app, server);
        // The shown texts include the card name, its number, its expiry date and the operations,
        // including 删除该卡.
        assertTrue(app.shownTexts().containsAll(java.util.List.of("十次卡", "NO510", "有效期至：2027-03-01", "请假", "退卡", "删除该卡")));
    }

    @Test
    public void operationBehindThePaidPlanStopsAtTheCheckForTheUnpaidBrand() {
        loginSeedStaff();
        CardApp.manager(app, server);
        app.tap("请假");
        assertTrue(app.top() instanceof ViperCardManagerActivity);
        // The message argument prints every shown text when the prompt is missing.
        assertTrue(app.shownTexts().toString(), app.shownTexts().contains("升级成为青禾健身 付费尊享 用户"));
    }

    @Test
    public void deleteCard() {
        loginSeedStaff();
        CardApp.manager(app, server);
        app.tap("删除该卡");
        app.tap("btn_sure");
        assertEquals("1", server.lastRequest("placeUserCard.removeCard").params.get("deleteInfo")); // 同时删除该卡销售数据: ticked
        assertNull(CardApp.record(server, "placeUser.userCard", "510"));
        // After a delete the manager either leaves an empty stack or is no longer the top screen;
        // either passes.
        assertTrue(app.top() == null || !(app.top() instanceof ViperCardManagerActivity));
    }

    @Test
    public void cancelLeave() {
        CardApp.setPaid(server);
        // The leave is seeded before login, so the manager opens with 取消请假 on offer.
        CardApp.onLeave(server, "2026-12-01", "2026-12-10", "10");
        loginSeedStaff();
        CardApp.manager(app, server);
        app.tap("取消请假");
        app.tap("确定");
        assertEquals("1", CardApp.record(server, "placeUser.userCard", "510").getString("status"));
        // Cancelling removes the leave record entirely, not just its status.
        assertTrue(server.records("placeUserCard.leave").isEmpty());
    }
}
