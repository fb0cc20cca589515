/*
 * Seeds card sales with addSale and drives the sales report in its two forms. Opened with an
 * employeId, it reports for one staff member and sends isSelf 1; opened without one, it reports
 * for the whole place and offers a kind filter. Other tests check that an unpaid brand never
 * reaches the report, that resetting the filter keeps the adviser of a self-sale report, and that
 * a failed page loads again.
 */
package com.pritatec.mlmanager.module.home.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.pritatec.mlmanager.bean.CardSaleReportRequestBean;

import org.junit.Test;
import org.robolectric.Shadows;

import standin.server.StandInServer;

/** See card sales report: mine (the Mine tab's "我的售卡", with the staff's own id) or the place's (menu "售卡查询"). */
public class CardSaleReportActivityTest extends ReportsTestBase {
    @Test
    public void seeMyCardSales() {
        setPaid();
        // Of the three sales, the two whose last argument is 1 count for employee 1: 1999 + 599
        // gives the 2598 shown. The third sale, ending in 77, is left out.
        addSale("900", "1", "300", "400", "1999", "1");
        addSale("901", "6", "301", "401", "599", "1");
        addSale("902", "1", "302", "401", "599", "77");
        open(CardSaleReportActivity.class, "employeId", "1");
        assertShows("我的售卡");
        assertShows("共售卡2张");
        assertShows("2598");
        assertShows("张三");
        assertShows("续卡");
        assertEquals("1", server.lastRequest("brand.placeStatistics.getSaleCardData").params.get("isSelf"));
    }

    @Test
    public void mySalesNeedPaidBrand() {
        // There is no setPaid here, so the brand is unpaid and the report request must never go
        // out.
        loginSeedStaff();
        app.tap("我的");
        app.tap("layoutMyCard");
        assertFalse(app.top() instanceof CardSaleReportActivity);
        assertNull(server.lastRequest("brand.placeStatistics.getSaleCardData"));
    }

    @Test
    public void filterPlaceCardSalesByKind() {
        setPaid();
        addSale("900", "1", "300", "400", "1999", "1");
        addSale("901", "6", "301", "401", "599", "1");
        addSale("902", "1", "302", "401", "599", "77");
        open(CardSaleReportActivity.class);
        assertShows("售卡查询");
        assertShows("共售卡3张");
        app.tap("筛选");
        // Only the second sale has kind "6", the changeType the filter sends, so one card of 599
        // remains.
        app.tap("续卡");
        app.pauseBetweenTaps();
        app.tap("确定");
        assertEquals("6", server.lastRequest("brand.placeStatistics.getSaleCardData").params.get("changeType"));
        assertShows("共售卡1张");
        assertShows("599");
    }

    @Test
    public void resetKeepsTheSelfSaleCoach() {
        CardSaleReportRequestBean bean = CardSaleReportRequestBean.getDefault();
        bean.adviserId = "1";
        // isSelfSale true with adviserId 1 is the case where reset must keep that adviser.
        Activity filter = open(CardReportFilterActivity.class, "requestBean", bean, "isSelfSale", true);
        app.tap("重置");
        app.pauseBetweenTaps();
        app.tap("确认");
        Intent result = Shadows.shadowOf(filter).getResultIntent();
        assertEquals("1", ((CardSaleReportRequestBean) result.getSerializableExtra("requestBean")).adviserId);
    }

    @Test
    public void retryAfterAFailedPageLoadsThatPage() {
        setPaid();
        for (int i = 1; i <= 45; i++) {
            addSale("" + (1000 + i), "1", "300", "400", "" + i, "1");
        }
        // A one-element array lets the lambda count calls; a captured local int could not be
        // changed inside it.
        int[] failed = {0};
        StandInServer.Rule real = server.rule("brand.placeStatistics.getSaleCardData");
        // Only the first list request for page 3 fails, with code 231. failed[0]++ yields 0 then
        // and 1 afterward, so the retry and every other request go to the saved rule.
        server.rule("brand.placeStatistics.getSaleCardData", (p, user) -> "1".equals(p.get("isReturnList"))
                && "3".equals(p.get("pageIndex")) && failed[0]++ == 0 ? answer("231", "网络异常", "") : real.answer(p, user));
        open(CardSaleReportActivity.class);
        assertEquals(45, rowsAfterRetryingPage3());
        assertEquals("3", server.lastRequest("brand.placeStatistics.getSaleCardData").params.get("pageIndex"));
    }
}
