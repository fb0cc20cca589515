/*
 * Lists every class ending in Binding in this package across the file-system class folders, builds
 * one themed activity, and calls each class's static inflate(LayoutInflater) by reflection with
 * that activity's inflater. Failures are gathered rather than stopping at the first one, and the
 * test fails once with a count and one line per class. A proxied server runs once for the whole
 * class.
 */
package com.pritatec.mlmanager.databinding;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.pritatec.mlmanager.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import standin.server.StandInServer;

/**
 * Every generated binding class inflates its layout: each bound view is there, of its class.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start().useAsProxy();
    }

    @AfterClass
    public static void stopServer() {
        // The null check covers startServer throwing before it assigned the field.
        if (server != null) {
            server.stop();
        }
    }

    /** A plain AppCompat screen, so the inflater is the one the app's screens hand to inflate(). */
    public static class HostActivity extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate because AppCompat views require an AppCompat
            // theme when they are inflated.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        String pkg = BindingLayoutsTest.class.getPackage().getName();
        // The package has a folder in target/classes (the bindings) and one in target/test-classes.
        Set<String> names = new TreeSet<>();
        // Only file: URLs are listed, so a package folder inside a jar is skipped. The TreeSet
        // drops duplicates and sorts, so failures come out in name order.
        for (URL dir : Collections.list(getClass().getClassLoader().getResources(pkg.replace('.', '/')))) {
            if ("file".equals(dir.getProtocol())) {
                names.addAll(Arrays.asList(new File(dir.toURI()).list((d, n) -> n.endsWith("Binding.class"))));
            }
        }
        assertTrue("no binding classes found", !names.isEmpty());

        LayoutInflater inflater = Robolectric.buildActivity(HostActivity.class).setup().get()
                .getLayoutInflater();
        List<String> failures = new ArrayList<>();
        for (String name : names) {
            String cls = pkg + "." + name.substring(0, name.length() - ".class".length());
            try {
                // inflate is static, hence the null receiver; a class without it throws
                // NoSuchMethodException, which is caught below as a failure.
                Class.forName(cls).getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                // Walks to the deepest cause and stops at a self-referencing one, so the report
                // shows both the direct error and its root.
                while (cause.getCause() != null && cause.getCause() != cause) {
                    cause = cause.getCause();
                }
                failures.add(cls + ": " + e.getCause() + (cause != e.getCause() ? " <- " + cause : ""));
            } catch (ReflectiveOperationException | LinkageError e) {
                failures.add(cls + ": " + e);
            }
        }
        if (!failures.isEmpty()) {
            fail(failures.size() + " of " + names.size() + " bindings fail to inflate:\n"
                    + String.join("\n", failures));
        }
    }
}
