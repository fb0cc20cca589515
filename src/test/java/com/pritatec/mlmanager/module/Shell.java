/*
 * Holds static helpers shared by the shell tests; the class cannot be instantiated. Each helper
 * acts through an AppDriver and settles the app afterwards, so the next find or assert sees the
 * result.
 */
package com.pritatec.mlmanager.module;

import androidx.recyclerview.widget.RecyclerView;

import com.pritatec.mlmanager.AppDriver;

import standin.server.StandInServer;

/** The shell tests' setup: the stand-in, and the seed staff logged in through the login screen. */
public final class Shell {
    private Shell() {
    }

    /** Starts the app from its launcher and logs in as the seed staff; the main screen is on top. */
    public static AppDriver login(StandInServer server) {
        return new AppDriver(server).loginSeedStaff();
    }

    /** Scrolls the screen until a view shows on it, as a swipe does. */
    public static void scrollIntoView(AppDriver app, String id) {
        android.view.View v = app.find(id);
        // Asks the parents to bring the view's whole rectangle on screen immediately, without
        // animation, which a scrolling parent does by moving its content.
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        app.settle();
    }

    /** Scrolls a shown list to a row, as a swipe does. */
    public static void scrollTo(AppDriver app, String listId, int position) {
        RecyclerView list = (RecyclerView) app.find(listId);
        list.scrollToPosition(position);
        app.settle();
    }
}
