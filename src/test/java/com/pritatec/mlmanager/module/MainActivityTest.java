/*
 * Logs the seed staff in on a fresh server, then checks the main screen's tabs by tapping each one
 * and looking for a text only that tab shows. It also checks what a push-opened Intent does: an
 * own-brand push ends on the message list, while another brand's push keeps the main screen with a
 * switch notice.
 */
package com.pritatec.mlmanager.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.module.msg.MsgListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** Main shell: 4 tabs (Home, Members, Discover, Mine); open message from push. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StandInServer server;
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().useAsProxy();
        app = Shell.login(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void fourTabsAndMessageFromPush() {
        assertEquals(MainActivity.class, app.top().getClass());
        app.tap("会员");
        // Each assertion's failure message is the full list of shown texts.
        assertTrue(app.shownTexts().toString(), app.shownTexts().contains("本月新增"));
        app.tap("发现");
        assertTrue(app.shownTexts().toString(), app.shownTexts().contains("健身房如何留住老会员"));
        app.tap("首页");
        assertTrue(app.shownTexts().toString(), app.shownTexts().contains("全部功能"));
        // a tapped push notification, as MyReceiver starts the main screen
        app.start(push(false));
        assertEquals(MsgListActivity.class, app.top().getClass());
    }

    @Test
    public void pushOfAnotherBrandOnlyAsksToSwitch() {
        app.start(push(true));
        assertEquals(MainActivity.class, app.top().getClass());
        assertTrue(app.shownTexts().toString(), app.shownTexts().contains("非本品牌通知，切换至对应品牌查看"));
    }

    /**
     * Carries the flags and extras the main screen reads from a push. Only isSwitchMsg differs
     * between the two tests, and it decides between the message list and the notice.
     */
    private static Intent push(boolean otherBrand) {
        Intent i = new Intent(AppDriver.context(), MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("isSwitchMsg", otherBrand);
        i.putExtra("type", "4");
        i.putExtra("typeName", "会员");
        return i;
    }
}
