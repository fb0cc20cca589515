/*
 * Gives the card, course and coupon tests two helpers: open logs the seed staff in and starts a
 * screen, and addRecord builds a record from key-value pairs and adds it to a named collection on
 * the server.
 */
package com.pritatec.mlmanager.module.home.cardType;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;

/** Shared setup of the card type, course and coupon tests: the seed staff logged in, then the job's screen. */
public abstract class CardCourseTestBase extends StandInTestBase {

    /** Logs in through the login screen, then starts the screen with the Intent its caller builds. */
    protected Activity open(Class<? extends Activity> screen) {
        loginSeedStaff();
        return app.start(new Intent(AppDriver.context(), screen));
    }

    /** Adds a record of the test's own to a collection of the stand-in. */
    protected JSONObject addRecord(String collection, String... keyValues) {
        // A LinkedHashMap keeps the fields in the order given. Pairs are read two at a time, so an
        // odd count fails on the last key, and every value is a string.
        JSONObject r = new JSONObject(new java.util.LinkedHashMap<>());
        for (int i = 0; i < keyValues.length; i += 2) {
            r.put(keyValues[i], keyValues[i + 1]);
        }
        server.records(collection).add(r);
        // The stored object itself is returned, so callers can add nested fields afterwards, as
        // the crowdfund helper does.
        return r;
    }
}
