/*
 * Tests the subscription order screen opened with type and scope extras. The first test opens it
 * directly for a scope with no package on sale. It checks that the package request carries type 3
 * and that submitting with nothing chosen sends no purchase. The second reaches the screen from a
 * paid-only menu entry and follows the purchase through both payment paths, each of which ends in
 * the toast the test expects.
 */
package com.pritatec.mlmanager.module.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.module.mine.MineApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** The subscription order screen, as VipView.startAty opens it. */
@RunWith(RobolectricTestRunner.class)
public class CreateOrderTest {
    @Test
    public void submitWithoutMealIsRefused() throws Exception {
        StandInServer server = StandInServer.start().useAsProxy();
        try {
            AppDriver app = MineApp.login(server);
            Intent intent = new Intent(AppDriver.context(), CreateOrderActivity.class);
            intent.putExtra("type", "3");
            intent.putExtra("scope", "module_note"); // a module with no package on sale
            app.start(intent);
            // The type extra is passed unchanged to brand.getSetmeal.
            assertEquals("3", server.lastRequest("brand.getSetmeal").params.get("type"));
            app.tap("btnSubmit");
            assertEquals("请选择套餐", AppDriver.lastToast());
            assertNull(server.lastRequest("brand.buySetmeal"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void buySubscriptionFromThePaidPrompt() throws Exception {
        StandInServer server = StandInServer.start().useAsProxy();
        try {
            AppDriver app = MineApp.login(server);
            app.tap("全部功能");
            // The 秒杀 entry is further down the menu, so rv_menu is scrolled to position 2 before
            // the tap.
            com.pritatec.mlmanager.module.Shell.scrollTo(app, "rv_menu", 2);
            app.tap("秒杀"); // paid only: the prompt to upgrade
            app.tap("btn_commit");
            assertEquals(CreateOrderActivity.class, app.top().getClass());
            app.tap("付费尊享一年");
            app.tap("llAgreement");
            app.tap("btnSubmit");
            // A package and a ticked llAgreement are both set before submitting. The one-year
            // package is stored on brand.buy with totalPrice 1999.
            assertEquals("1999", server.records("brand.buy").getJSONObject(0).getString("totalPrice"));
            assertEquals("LEVEL_BUY", server.lastRequest("public.wxPay").params.get("payType"));
            assertEquals("您还未安装微信客户端", AppDriver.lastToast());
            // After the wxPay attempt the same order is paid through llAliPay. A cancelled payment
            // leaves CreateOrderActivity on top.
            app.tap("llAliPay");
            app.tap("btnSubmit");
            assertEquals("支付已取消", AppDriver.lastToast());
            assertEquals(CreateOrderActivity.class, app.top().getClass());
        } finally {
            server.stop();
        }
    }
}
