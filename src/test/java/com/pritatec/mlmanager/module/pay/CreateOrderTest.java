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
            intent.putExtra("type", "2");
            intent.putExtra("scope", "");
            app.start(intent);
            assertEquals("2", server.lastRequest("brand.getSetmeal").params.get("type"));
            app.tap("btnSubmit");
            assertEquals("请选择套餐", AppDriver.lastToast());
            assertNull(server.lastRequest("brand.buySetmeal"));
        } finally {
            server.stop();
        }
    }
}
