/*
 * Checks the Mine tab's profile after login: the seed staff's name is shown, and the
 * days-since-joining count comes from the staff record's createTime.
 */
package com.pritatec.mlmanager.module.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.module.Shell;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** Mine tab: my profile, my schedule, shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class NewMineCenterFragmentTest {
    private StandInServer server;
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().useAsProxy();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void mineProfile() {
        JSONObject staff = (JSONObject) server.records("staff").get(0);
        // Setting createTime twelve days back, before login, gives an expected count that does not
        // depend on the day the test runs.
        staff.put("createTime", java.time.LocalDate.now().minusDays(12) + " 10:00:00");
        app = Shell.login(server);
        app.tap("我的");
        assertTrue(app.shownTexts().toString(), app.shownTexts().contains("王店长"));
        // The label shows the day count followed by the 天 suffix.
        assertEquals("12天", ((TextView) app.find("tvAuthDay")).getText().toString());
    }
}
