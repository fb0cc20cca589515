/*
 * Drives the AI chat package screens from start to finish against the StandInServer. openRecords
 * reaches the purchase records list through the AI assistant screen, and each test starts from
 * there. The tests buy a package, try to buy without agreeing, and read back a seeded paid
 * purchase. The buy test checks the order the server stored and the Alipay request that follows
 * it, which is linked to the order by buyId.
 */
package com.pritatec.mlmanager.module.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;

import org.junit.Test;


/** Buying AI chat packages (CreateAiOrderActivity) and their records (AiOrderListActivity). */
public class AiOrderTest extends StandInTestBase {

    /**
     * Uses AiAssistantTest.openAi to log in and land on the AI screen; if the records icon does
     * not open AiOrderListActivity, every test built on this helper fails here.
     */
    private void openRecords() {
        AiAssistantTest.openAi(app);
        app.tap("ivAiOrder");
        assertTrue(app.top() instanceof AiOrderListActivity);
    }

    @Test
    public void buyAiChatPackage() {
        openRecords();
        app.tap("充值");
        assertTrue(app.top() instanceof CreateAiOrderActivity);
        assertShows("AI对话100次");
        app.tap("AI对话500次");
        app.tap("我已阅读并同意购买协议");
        app.tap("支付宝支付");
        app.tap("btnSubmit");
        // the order is made, then Alipay (the stand-in) answers cancelled: nothing is paid
        JSONObject buy = record("place.aiBuy", "setmealId", "2");
        // The 500-chat package is setmealId 2 at 39.90, and status stays 0 because the payment
        // came back cancelled.
        assertEquals("39.90", buy.getString("totalPrice"));
        assertEquals("0", buy.getString("status"));
        assertEquals("AI_BUY", server.lastRequest("public.aliPay").params.get("payType"));
        // The payment request must carry the buyId the server gave the order, which ties the two
        // calls together.
        assertEquals(buy.getString("buyId"), server.lastRequest("public.aliPay").params.get("buyId"));
        assertEquals("支付已取消", AppDriver.lastToast());
        assertTrue(app.top() instanceof CreateAiOrderActivity);
    }

    @Test
    public void buyWithoutAgreementIsRefused() {
        loginSeedStaff();
        // Started directly, skipping the records list, because the refusal comes before any
        // request is sent.
        app.start(new Intent(AppDriver.context(), CreateAiOrderActivity.class));
        app.tap("btnSubmit");
        assertEquals("请同意会员购买相关协议", AppDriver.lastToast());
        assertNull(server.lastRequest("place.postAiBuySetmeal"));
    }

    @Test
    public void seeAiPackagePurchaseRecords() {
        server.records("place.aiBuy").add(AiAssistantTest.paidBuy(100));
        openRecords();
        assertShows("AI900");
        assertShows("AI对话100次");
        assertShows("￥9.90");
        assertShows("已支付");
        assertEquals("100", ((TextView) app.find("tvCount")).getText().toString());
    }
}
