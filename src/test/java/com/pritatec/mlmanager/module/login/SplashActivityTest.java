/*
 * Checks which first screen the launcher picks from the saved session. Without a saved place it
 * must open login and must not send user.login. With a place saved by a real login, it must open
 * MainActivity again. Every activity is finished and the app settled before the relaunch, so the
 * saved place id is the only thing carried over.
 */
package com.pritatec.mlmanager.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import android.app.Activity;

import com.pritatec.mlmanager.StandInTestBase;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.module.MainActivity;

import org.junit.Test;

/** The start: the launcher (SplashActivity) opens login without a saved place, main with one. */
public class SplashActivityTest extends StandInTestBase {

    @Test
    public void launcherWithoutSavedPlaceOpensLogin() {
        Activity top = app.launch();
        assertEquals(LoginActivity.class, top.getClass());
        assertFalse(anyRequest("user.login"));
    }

    @Test
    public void launcherWithSavedPlaceOpensMain() {
        Activity first = loginSeedStaff();
        assertEquals(MainActivity.class, first.getClass());
        // the app is closed; the session stays saved
        com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
        app.settle();
        assertEquals("100", MyApplication.getPlaceId());

        Activity top = app.launch();
        assertEquals(MainActivity.class, top.getClass());
        // A different instance shows that the relaunch built a new main screen instead of finding
        // the old one.
        assertNotSame(first, top);
    }
}
