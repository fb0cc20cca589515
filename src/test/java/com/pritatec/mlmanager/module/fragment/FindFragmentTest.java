/*
 * Checks the Discover tab. After login, the tab shows the seeded headlines. Tapping one opens
 * WebViewActivity titled with that headline and loading its article page. A fresh server is
 * started before each test and stopped after it, so no records carry over between tests.
 */
package com.pritatec.mlmanager.module.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.module.Shell;
import com.pritatec.mlmanager.module.WebViewActivity;

import org.robolectric.Shadows;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** Discover tab: industry headlines and banners. */
@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest {
    private StandInServer server;
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // Started before each test so that the login and every screen read this server's seeded
        // records.
        server = StandInServer.start().useAsProxy();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void discoverHeadlines() {
        app = Shell.login(server);
        app.tap("发现");
        assertTrue(app.shownTexts().toString(), app.shownTexts().contains("健身房如何留住老会员"));
        app.tap("团课排课的五个技巧");
        // View an H5 page: the headline opens in the web screen under its own title
        assertEquals(WebViewActivity.class, app.top().getClass());
        assertTrue(app.shownTexts().toString(), app.shownTexts().contains("团课排课的五个技巧"));
        // Robolectric's shadow records the last URL given to the WebView, so the test can check
        // which page was chosen without rendering it.
        WebView web = app.top().findViewById(com.pritatec.mlmanager.R.id.webView);
        assertEquals("https://example.com/news/501", Shadows.shadowOf(web).getLastLoadedUrl());
    }
}
