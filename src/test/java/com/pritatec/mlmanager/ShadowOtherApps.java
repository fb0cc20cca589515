/*
 * Intercepts both forms of Instrumentation.execStartActivity. An explicit Intent that names
 * another package and that the package manager cannot resolve is appended to notFound and then
 * fails with ActivityNotFoundException instead of being queued. Intents with no component, Intents
 * for the app's own package, and Intents that resolve all go on to the inherited behaviour
 * unchanged.
 */
package com.pritatec.mlmanager;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's other apps: none is installed here (WeChat neither). Where Robolectric queues any Intent it is given,
 * an explicit Intent to another app's screen that the package manager can't resolve throws ActivityNotFoundException
 * to the caller, as Android does on a phone without that app, and is kept in notFound for the driver to show.
 * Set for every test and the start in robolectric.properties.
 */
@Implements(Instrumentation.class)
public class ShadowOtherApps extends ShadowInstrumentation {

    /** The Intents that found no app, oldest first. */
    final List<Intent> notFound = new ArrayList<>();

    @Implementation
    @Override
    protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token,
            Activity target, Intent intent, int requestCode, Bundle options) {
        // The check runs before super, so a refused Intent never reaches the inherited start.
        refuseOtherApp(intent);
        return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
    }

    @Implementation
    @Override
    protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token,
            String target, Intent intent, int requestCode, Bundle options) {
        refuseOtherApp(intent);
        return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
    }

    /**
     * Only explicit Intents are judged, so an implicit one passes even when nothing would handle
     * it. Because the package comparison short-circuits the condition, the app's own screens pass
     * whether or not they resolve.
     */
    private void refuseOtherApp(Intent intent) {
        ComponentName c = intent.getComponent();
        Context app = RuntimeEnvironment.getApplication();
        if (c != null && !c.getPackageName().equals(app.getPackageName())
                && app.getPackageManager().resolveActivity(intent, 0) == null) {
            // The Intent is recorded before the throw, so the caller catching the exception does
            // not lose it. The list only grows, so a reader keeps its own count of the entries it
            // has already seen.
            notFound.add(intent);
            throw new ActivityNotFoundException("Unable to find explicit activity class " + c.toShortString()
                    + "; have you declared this activity in your AndroidManifest.xml?");
        }
    }
}
