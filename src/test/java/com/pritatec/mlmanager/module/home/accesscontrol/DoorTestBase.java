/*
 * Base class for the door-access tests. openDoorHub logs the seed staff in and starts the hub.
 * door reads the place's door record directly from the server. The static photo helpers are also
 * used by MarketingTestBase. A test that needs the hub to see a changed door record makes the
 * change before calling openDoorHub.
 */
package com.pritatec.mlmanager.module.home.accesscontrol;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/** Shared setup of the door-access tests: the seed staff logged in, on the door-access hub. */
public abstract class DoorTestBase extends StandInTestBase {

    /** Logs in and opens the hub as the function menu's access_control key does. */
    protected void openDoorHub() {
        loginSeedStaff();
        app.start(new Intent(AppDriver.context(), AccesscontrolMainActivity.class));
    }

    /** The stand-in's door record of the seed place. */
    protected JSONObject door() {
        // Returns the first place.accesscontrol record; tests both seed it and read their results
        // from it.
        return server.records("place.accesscontrol").getJSONObject(0);
    }

    /** The person allows the album and camera, before a photo picker opens. */
    public static void allowPhotos() {
        // Granted on the Robolectric application, so later permission checks pass without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** On the photo picker (the real PictureSelector) on top: the person picks one (cropped, compressed) photo. */
    public static void pickPhoto(AppDriver app) throws IOException {
        app.photo();
    }

    protected void pickPhoto() throws IOException {
        pickPhoto(app);
    }
}
