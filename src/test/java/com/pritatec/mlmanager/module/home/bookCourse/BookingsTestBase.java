package com.pritatec.mlmanager.module.home.bookCourse;

import android.app.Activity;
import android.content.Intent;

import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;

/** Shared setup of the booking, timetable, review and follow-up tests: the seed staff logged in. */
public abstract class BookingsTestBase extends StandInTestBase {

    /** Logs in as the seed staff, then starts a screen as its caller does. */
    protected Activity open(Class<? extends Activity> screen, Object... extras) {
        loginSeedStaff();
        Intent intent = new Intent(AppDriver.context(), screen);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            Object v = extras[i + 1];
            if (v instanceof String) {
                intent.putExtra((String) extras[i], (String) v);
            } else if (v instanceof Boolean) {
                intent.putExtra((String) extras[i], (Boolean) v);
            } else {
                intent.putExtra((String) extras[i], (java.io.Serializable) v);
            }
        }
        return app.start(intent);
    }

    /** The test's own call makes the seed brand a paid, unexpired one (before the login reads it). */
    protected void setPaid() {
        seedBrand().put("brandLevel", "1");
        seedBrand().put("overDate", "2099-12-31");
    }
}
