/*
 * Delays every member card by a number of days from the all-cards menu. Without a paid brand, the
 * menu entry leaves the list on top. With one, 10 days and a remark are submitted and card 500's
 * end date moves. The delay record then lists the days, the two cards, its done state and the
 * remark. A missing day count is refused before any batchDelay request.
 */
package com.pritatec.mlmanager.module.home.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pritatec.mlmanager.AppDriver;

import org.junit.Test;

public class BatchDelayCardsTest extends VipTestBase {
    @Test
    public void batchDelayNeedsPaidBrand() {
        openMembersTab();
        app.tap("全部会员卡");
        app.tap("top_right_btn_2");
        app.tap("会员卡 - 全部延期");
        assertTrue(app.top() instanceof AllVipCardActivity);
    }

    @Test
    public void batchDelayAllCards() {
        setPaid();
        openMembersTab();
        app.tap("全部会员卡");
        app.tap("top_right_btn_2");
        app.tap("会员卡 - 全部延期");
        app.type("ed_day", "10");
        app.type("ed_remark", "闭店装修");
        app.tap("btn_sure");

        // btn_sure checks the form, as the refused case shows; btnSubmit follows, and only then is
        // the request sent.
        app.tap("btnSubmit");
        assertEquals("10", server.lastRequest("placeUserCard.batchDelay").params.get("day"));
        assertEquals("2027-11-11", record("placeUser.userCard", "id", "500").getString("overDate"));

        // the delay record: both of the place's cards, done
        app.tap("top_right_btn_2");
        app.tap("会员卡 - 全部延期");
        app.tap("延期记录");
        assertShows("10天");
        assertShows("2张");
        assertShows("已完成");
        assertShows("闭店装修");
    }

    @Test
    public void batchDelayWithoutDaysIsRefused() {
        setPaid();
        openMembersTab();
        app.tap("全部会员卡");
        app.tap("top_right_btn_2");
        app.tap("会员卡 - 全部延期");
        app.type("ed_remark", "闭店装修");
        app.tap("btn_sure");
        assertEquals("请输入天数", AppDriver.lastToast());
        assertNull(server.lastRequest("placeUserCard.batchDelay"));
    }
}
