/*
 * Checks buying a contract-sign package. openOrder logs in, opens ProtrolListActivity with
 * showInvite false, goes to 余额管理 and its recharge entry, and asserts the order screen is on top.
 * The buy test ticks the agreement, submits, and checks both the stored buy record and the wxPay
 * request that names it. The other test submits with the agreement unticked and expects no
 * buySetmeal request.
 */
package com.pritatec.mlmanager.module.home.vip.protrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;

import org.junit.Test;

/** Buy an e-contract sign package: contracts → 余额管理 → recharge (CreateProtrolOrderActivity), paid through WeChat Pay. */
public class CreateProtrolOrderActivityTest extends StandInTestBase {

    private void openOrder() {
        loginSeedStaff();
        app.start(new Intent(AppDriver.context(), ProtrolListActivity.class).putExtra("showInvite", false));
        app.tap("余额管理");
        app.tap("llRecharge");
        assertTrue(app.top() instanceof CreateProtrolOrderActivity);
    }

    @Test
    public void buySignPackage() {
        openOrder();
        assertTrue(app.shownTexts().contains("签署包100份"));
        app.tap("我已阅读并同意购买协议");
        app.tap("btnSubmit");

        // The buy is found by setmealId 1, the package shown as 签署包100份. Its status 0 is the
        // unpaid state, the same value the balance test seeds as 未支付.
        JSONObject buy = record("brandSign.buy", "setmealId", "1");
        assertEquals("100", buy.getString("number"));
        assertEquals("0", buy.getString("status"));
        // The pay request must carry the buyId of the record just created, which ties the payment
        // to that order.
        assertEquals(buy.getString("buyId"), server.lastRequest("public.wxPay").params.get("buyId"));
        assertEquals("SIGN_BUY", server.lastRequest("public.wxPay").params.get("payType"));
        // the pay stand-in never pays: the order stays unpaid and the screen open
        assertTrue(app.top() instanceof CreateProtrolOrderActivity);
    }

    @Test
    public void buyNeedsTheAgreement() {
        openOrder();
        app.tap("btnSubmit");
        assertEquals("请同意会员购买相关协议", AppDriver.lastToast());
        // The refusal happens on the client, so the server never sees the package request.
        assertNull(server.lastRequest("brandSign.buySetmeal"));
    }
}
