/*
 * Tests the brand's online earnings. earnings() seeds two incoming transactions and a bank payout
 * account for brand 10, then opens the earnings screen, and both tests start from there. The first
 * test withdraws part of the balance and checks the new outgoing transaction. The second asks for
 * more than the balance and checks that no withdraw request is sent.
 */
package com.pritatec.mlmanager.module.home.brand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;

import org.junit.Test;

public class BrandEarnActivityTest extends StandInTestBase {
    private void earnings() {
        // Both rows have creType 1, while the withdrawal is written with creType 2; 120.00 plus
        // 80.00 gives the 200.00 total checked below.
        server.records("brand.transaction").add(JSONObject.parseObject("{\"id\":\"801\",\"brandId\":\"10\",\"money\":\"120.00\","
                + "\"creType\":\"1\",\"fromStr\":\"在线购卡\",\"placeName\":\"演示健身中心店\",\"createTime\":\"2026-12-01 10:00:00\"}"));
        server.records("brand.transaction").add(JSONObject.parseObject("{\"id\":\"802\",\"brandId\":\"10\",\"money\":\"80.00\","
                + "\"creType\":\"1\",\"fromStr\":\"私教课\",\"placeName\":\"演示健身中心店\",\"createTime\":\"2026-12-02 18:30:00\"}"));
        // owner brand10 ties the account to brand 10; the withdraw page shows the bank, then the
        // last four digits of atNumber in brackets, then the holder.
        server.records("brand.transaction.account").add(JSONObject.parseObject("{\"id\":\"810\",\"owner\":\"brand10\","
                + "\"atType\":\"3\",\"atName\":\"王店长\",\"atNumber\":\"6222000012345678\",\"atBankName\":\"工商银行\"}"));
        loginSeedStaff();
        // the brand hub's 线上收益
        app.start(new Intent(AppDriver.context(), BrandEarnActivity.class));
    }

    @Test
    public void seeEarningsAndWithdraw() {
        earnings();
        assertShows("200.00");
        assertShows("2026-12-02");
        assertShows("私教课");
        app.tap("tv_export");
        assertTrue(app.top() instanceof BrandEarnExportActivity);
        // The same id, tv_export, names a control on two screens: the first tap is on the earnings
        // screen, the second on the withdraw page.
        app.tap("tv_export");
        assertTrue(app.top() instanceof ExportMoneyActivity);
        assertShows("工商银行(5678) 王店长");
        app.type("ed_money", "50");
        app.tap("btn_export");
        assertEquals("提现申请已提交", AppDriver.lastToast());
        assertTrue(app.top() instanceof BrandEarnExportActivity);
        assertShows("-50.00");
        JSONObject out = record("brand.transaction", "creType", "2");
        assertEquals("50.00", out.getString("money"));
        // surMoney is the balance left after the withdrawal: 200.00 minus 50.00 gives 150.00.
        assertEquals("150.00", out.getString("surMoney"));
    }

    @Test
    public void withdrawOverBalanceIsRefused() {
        earnings();
        app.tap("tv_export");
        app.tap("tv_export");
        // 300 is more than the 200.00 balance, so the form is refused before anything is sent.
        app.type("ed_money", "300");
        app.tap("btn_export");
        assertEquals("超出可提现金额", AppDriver.lastToast());
        assertFalse(anyRequest("brand.transaction.withdraw"));
    }
}
