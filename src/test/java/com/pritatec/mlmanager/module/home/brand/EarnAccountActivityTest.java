/*
 * Sets the brand's payout bank account from the withdraw page. openAccount logs in and reaches the
 * account form through the earnings screen. One test saves a full account and checks that
 * withdrawing uses it; the other leaves out the bank and checks that nothing is saved.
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

public class EarnAccountActivityTest extends StandInTestBase {
    private void openAccount() {
        loginSeedStaff();
        // the brand hub's 线上收益, then its withdraw page's 提现账户
        app.start(new Intent(AppDriver.context(), BrandEarnActivity.class));
        app.tap("tv_export");
        app.tap("提现账户");
        assertTrue(app.top() instanceof EarnAccountActivity);
    }

    @Test
    public void setPayoutBankCard() {
        openAccount();
        app.type("ed_name", "王店长");
        app.type("ed_number", "6222000087654321");
        app.type("ed_bank_name", "建设银行");
        app.tap("保存");
        assertTrue(app.top() instanceof BrandEarnExportActivity);
        // The account is looked up by owner brand10 and is saved with atType 3 and the typed
        // number.
        JSONObject account = record("brand.transaction.account", "owner", "brand10");
        assertEquals("3", account.getString("atType"));
        assertEquals("6222000087654321", account.getString("atNumber"));
        // withdrawing now goes to the saved card
        app.tap("tv_export");
        assertTrue(app.top() instanceof ExportMoneyActivity);
        // The withdraw form now reads the saved account: the bank name, the last four digits of
        // the number in brackets, then the holder.
        assertShows("建设银行(4321) 王店长");
    }

    @Test
    public void accountWithoutBankIsRefused() {
        openAccount();
        app.type("ed_name", "王店长");
        app.type("ed_number", "6222000087654321");
        // No bank name was typed, so the form stops at that check and no accountEdit request is
        // sent.
        app.tap("保存");
        assertEquals("请输入开户银行", AppDriver.lastToast());
        assertFalse(anyRequest("brand.transaction.accountEdit"));
    }
}
