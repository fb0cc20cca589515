package com.pritatec.mlmanager.module.home.accesscontrol;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;

/** Shared setup of the door-access tests: the seed staff logged in, on the door-access hub. */
public abstract class DoorTestBase extends StandInTestBase {

    /** Logs in and opens the hub as the function menu's access_control key does. */
    protected void openDoorHub() {
        loginSeedStaff();
        app.start(new Intent(AppDriver.context(), AccesscontrolMainActivity.class));
    }

    /** The stand-in's door record of the seed place. */
    protected JSONObject door() {
        return server.records("place.accesscontrol").getJSONObject(0);
    }
}
