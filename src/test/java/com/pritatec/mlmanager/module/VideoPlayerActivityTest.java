/*
 * Logs in, starts the novice tasks screen directly, taps its play button and checks that the video
 * screen opened with its web view loading the first step's video. It then checks that the close
 * button returns to the task screen. The server is started for each test and stopped after it.
 */
package com.pritatec.mlmanager.module;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.webkit.WebView;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.module.home.place.NewUserTaskActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import standin.server.StandInServer;

/** Play a tutorial video (novice tasks). */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().useAsProxy();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void playTutorialVideo() {
        AppDriver app = Shell.login(server);
        // the novice tasks screen, as the home message of the novice tasks opens it
        app.start(new Intent(AppDriver.context(), NewUserTaskActivity.class));
        app.tap("btnPlayVideo");
        assertEquals(VideoPlayerActivity.class, app.top().getClass());
        WebView web = app.top().findViewById(R.id.webView);
        // The shadow records the URL last passed to the web view, so this checks the requested
        // address without any network load.
        assertEquals("http://static.videohost.example/saas/h5/video/step1.mp4", Shadows.shadowOf(web).getLastLoadedUrl());
        app.tap("top_close");
        assertEquals(NewUserTaskActivity.class, app.top().getClass());
    }
}
