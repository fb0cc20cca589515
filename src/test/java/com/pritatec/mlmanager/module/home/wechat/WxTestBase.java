/*
 * Gives the mini-program settings tests two shared steps: log in and open a screen, and flip the
 * switch on the row found by its shown name. flipSwitchOf climbs from the matched text to its list
 * row, clicks that row's switchView while it is marked pressed, then settles.
 */
package com.pritatec.mlmanager.module.home.wechat;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.StandInTestBase;

/** Shared setup of the mini-program settings tests. */
public abstract class WxTestBase extends StandInTestBase {

    /** Logs in and opens a screen as the function menu's wx_home_* key does. */
    protected void open(Class<?> screen) {
        loginSeedStaff();
        app.start(new Intent(AppDriver.context(), screen));
    }

    /** Flips the switch of the row that shows the given name, by touch (the rows react to touched switches only). */
    protected void flipSwitchOf(String name) {
        View row = app.find(name);
        // Climbs until the parent is choose_place_recycler, so row ends up as that list's direct
        // child. The matched text must lie inside that list.
        while (((View) row.getParent()).getId() != R.id.choose_place_recycler) {
            row = (View) row.getParent();
        }
        View sw = ((ViewGroup) row).findViewById(R.id.switchView);
        sw.setPressed(true);
        sw.performClick();
        // The pressed state is cleared right after the click, so the switch is not left looking
        // touched.
        sw.setPressed(false);
        app.settle();
    }
}
