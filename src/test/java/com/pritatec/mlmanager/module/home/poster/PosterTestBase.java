/*
 * Shared helpers for the poster screens' tests, built on MarketingTestBase. bean() builds the
 * objects the screens receive as Intent extras. posterDrawn() advances the main looper and grants
 * storage, and it must run before a save. savedPosters() counts files in the app's external
 * pictures directory, and shareToWeChat() resolves the shared file in that same directory.
 * shareToWeChat() depends on AppDriver keeping the Intents that no app resolved.
 */
package com.pritatec.mlmanager.module.home.poster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;


import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.bean.PosterSectionBean;
import com.pritatec.mlmanager.module.home.MarketingTestBase;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

/** The poster screens' tests: wait for the poster, save it, hand it to WeChat (never installed here). */
public abstract class PosterTestBase extends MarketingTestBase {

    /** A bean of the test's own, its fields from name-value pairs, as a caller fills it and passes it on. */
    protected static <T> T bean(Class<T> type, String... fields) {
        // The pairs go through a JSONObject and fastjson's toJavaObject, so values given as
        // strings are converted to the bean's field types.
        JSONObject o = new JSONObject();
        // The pairs are read two at a time; an odd count throws ArrayIndexOutOfBoundsException on
        // the last name.
        for (int i = 0; i < fields.length; i += 2) {
            o.put(fields[i], fields[i + 1]);
        }
        return o.toJavaObject(type);
    }

    /** A campaign poster template (typeId 2), as the template list passes it on. */
    protected static PosterSectionBean.PosterBean campaignTemplate() {
        return bean(PosterSectionBean.PosterBean.class, "id", "1", "typeId", "2", "imageUrl", "");
    }

    /** The screens draw their poster 1.5 s after its parts are set; the user allows storage when asked. */
    protected void posterDrawn() {
        // Idling two seconds covers the 1.5 s drawing delay; storage is granted afterwards, so a
        // following save shows no permission prompt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** How many posters are saved where the screens save them (MBitmapUtil.saveBitmap). */
    protected static int savedPosters() {
        // File.list() returns null when the directory does not exist or cannot be read, and that
        // counts as zero saved posters.
        String[] names = picturesDir().list();
        return names == null ? 0 : names.length;
    }

    private static File picturesDir() {
        // The app-specific external pictures directory, shared by the counting and by the lookup
        // of a shared file.
        return AppDriver.context().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    /**
     * Taps a share button (btn_friend: a chat, btn_pyq: moments) and checks the Intent the screen handed to WeChat's
     * share screen: the saved poster through the app's FileProvider. WeChat is not installed here: the Intent found no app.
     */
    protected void shareToWeChat(String button, String weChatScreen) {
        // The unresolved Intents are counted before the click, so only the Intent this click
        // produced is checked, whatever earlier steps sent.
        int before = AppDriver.notFound().size();
        app.find(button).performClick();
        assertEquals("nothing handed to WeChat", before + 1, AppDriver.notFound().size());
        Intent sent = AppDriver.notFound().get(before);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The Intent names an explicit component, so it targets that share screen directly instead
        // of offering a chooser.
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        assertEquals(weChatScreen, sent.getComponent().getClassName());
        assertEquals("image/*", sent.getType());
        Uri poster = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.pritatec.mlmanager.fileProvider", poster.getAuthority());
        // The file name is the Uri's last segment, resolved against the pictures directory where
        // saves land.
        File saved = new File(picturesDir(), poster.getLastPathSegment());
        // length() is 0 for a missing file, so this fails both when nothing was saved and when the
        // saved file is empty.
        assertTrue("the shared poster was not saved: " + poster, saved.length() > 0);
    }
}
