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

    /** Scrolls a shown list to a row, as a swipe does. */
    public static void scrollTo(AppDriver app, String listId, int position) {
        RecyclerView list = (RecyclerView) app.find(listId);
        list.scrollToPosition(position);
        app.settle();
    }
}
