package com.pritatec.mlmanager.module.mine;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.module.fragment.NewMineCenterFragment;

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

    /** Taps a view of the Mine tab by its id name (the other tabs' pages hold views of the same ids). */
    public static void tapMine(AppDriver app, String id) {
        for (Fragment f : ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof NewMineCenterFragment) {
                View v = f.requireView().findViewById(AppDriver.context().getResources()
                        .getIdentifier(id, "id", AppDriver.context().getPackageName()));
                v.performClick();
                app.settle();
                return;
            }
        }
        throw new AssertionError("Mine tab not shown");
    }
}
