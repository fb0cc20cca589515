/*
 * Checks SMS settings and the screens reached from it. A shared setup seeds a brand balance of 860
 * with the remind on and one use record, then opens SmsActivity. The tests then read the balance
 * and records, turn the remind off, list recharge purchases, and buy a package. In the buying
 * test, the purchase record is created before payment: WeChat pay fails for want of the client,
 * and an Alipay attempt is cancelled. Without the agreement ticked, no purchase request is sent at
 * all.
 */
package com.pritatec.mlmanager.module.home.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CompoundButton;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;

import org.junit.Test;

/** SMS settings (balance, remind switch, use records), recharge records, and buying a package. */
public class SmsSettingsTest extends StandInTestBase {

    /**
     * Every test here starts from this state: balance 860 for brand 10, remind enabled, and one
     * bulk-SMS use of 12 messages leaving 860.
     */
    private void openSmsSettings() {
        JSONObject balance = new JSONObject();
        balance.put("brandId", "10");
        balance.put("canNum", "860");
        balance.put("isEnable", "1");
        server.records("brandSms.balance").add(balance);
        JSONObject use = new JSONObject();
        use.put("brandId", "10");
        use.put("fromStr", "短信群发");
        use.put("creType", "0");
        use.put("number", "12");
        use.put("surNumber", "860");
        use.put("placeName", "演示健身中心店");
        use.put("createDate", "2026-12-01 10:00:00");
        server.records("brandSms.record").add(use);
        loginSeedStaff();
        app.start(new Intent(AppDriver.context(), SmsActivity.class));
    }

    @Test
    public void smsSettingsShowBalanceRemindAndRecords() {
        openSmsSettings();
        assertShows("860");
        // isEnable 1 makes the remind switch start checked.
        assertTrue(((CompoundButton) app.find("switch_open")).isChecked());
        assertShows("短信群发");
        assertShows("12(余额:860)");

        app.tap("switch_open"); // a person turns the remind off
        // Turning the switch off sends isEnable 0, and the switch stays off afterwards.
        assertEquals("0", server.lastRequest("brandSms.setSmsRemind").params.get("isEnable"));
        assertEquals(false, ((CompoundButton) app.find("switch_open")).isChecked());
    }

    @Test
    public void seeSmsRechargeRecords() {
        JSONObject paid = new JSONObject();
        paid.put("brandId", "10");
        paid.put("isPay", "1");
        paid.put("setmealName", "1000条短信");
        paid.put("number", "1000");
        paid.put("decNumber", "860");
        paid.put("payTime", "2026-11-01 09:00:00");
        paid.put("expireDate", "2027-11-01");
        server.records("brandSms.buy").add(paid);
        // This is a copy of the paid purchase with isPay 0 and another name; only the paid one may
        // be listed.
        JSONObject unpaid = (JSONObject) paid.clone();
        unpaid.put("isPay", "0");
        unpaid.put("setmealName", "5000条短信");
        server.records("brandSms.buy").add(unpaid);

        openSmsSettings();
        app.tap("充值记录");
        assertEquals(SmsPayActivity.class, app.top().getClass());
        assertShows("1000条短信");
        // number 1000 with decNumber 860 gives the line +1000(余额:860).
        assertShows("+1000(余额:860)");
        assertEquals(false, shows("5000条短信"));
    }

    @Test
    public void buySmsPackageEndsAtThePayStandIn() {
        openSmsSettings();
        app.tap("llRecharge");
        assertEquals(CreateSmsOrderActivity.class, app.top().getClass());
        assertShows("1000条短信");

        // The agreement must be ticked before submitting; buyWithoutAgreementIsRefused covers
        // leaving it out.
        app.tap("llAgreement");
        app.tap("5000条短信");
        app.tap("btnSubmit");
        // Choosing the 5000 package creates an unpaid purchase for setmeal 9002, and the WeChat
        // pay request carries its buyId. With no WeChat client, the toast follows.
        JSONObject buy = record("brandSms.buy", "setmealId", "9002");
        assertEquals("0", buy.getString("isPay"));
        assertEquals(buy.getString("buyId"), server.lastRequest("public.wxPay").params.get("buyId"));
        assertEquals("您还未安装微信客户端", AppDriver.lastToast());

        // Switching to Alipay sends payType SMS_BUY. The payment is cancelled, the screen stays,
        // and the balance is still 860 because nothing was paid.
        app.tap("llAliPay");
        app.tap("btnSubmit");
        assertEquals("SMS_BUY", server.lastRequest("public.aliPay").params.get("payType"));
        assertEquals("支付已取消", AppDriver.lastToast());
        assertEquals(CreateSmsOrderActivity.class, app.top().getClass());
        assertEquals("860", record("brandSms.balance", "brandId", "10").getString("canNum"));
    }

    @Test
    public void buyWithoutAgreementIsRefused() {
        openSmsSettings();
        app.tap("llRecharge");
        app.tap("btnSubmit");
        assertEquals("请同意会员购买相关协议", AppDriver.lastToast());
        // Without the agreement, no buySmsSetmeal request goes out.
        assertNull(server.lastRequest("brandSms.buySmsSetmeal"));
    }
}
