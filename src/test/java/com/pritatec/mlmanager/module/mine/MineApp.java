/*
 * Helpers for tests that start from the logged-in main screen. login builds a fresh AppDriver on
 * the given server. mine adds the tap on the Mine tab, and tapMine taps a view by its id name.
 * Callers start and stop the server themselves.
 */
package com.pritatec.mlmanager.module.mine;

import com.pritatec.mlmanager.AppDriver;

import standin.server.StandInServer;

/** Shared setup of the messages, mine, pay and account tests: logs in as the seed staff through the login screen. */
public final class MineApp {
    private MineApp() {
    }

    /** Launches the app, logs in as the seed staff and leaves MainActivity on top. */
    public static AppDriver login(StandInServer server) {
        return new AppDriver(server).loginSeedStaff();
    }

    /** Logs in and opens the Mine tab. */
    public static AppDriver mine(StandInServer server) {
        AppDriver app = login(server);
        app.tap("我的");
        return app;
    }

    /** Taps a view of the Mine tab by its id name: the one on screen (the other tabs' pages hold views of the same ids). */
    public static void tapMine(AppDriver app, String id) {
        app.tap(id);
    }
}
