package com.pritatec.mlmanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pritatec.mlmanager.utils.net.ServiceUrl;
import com.pritatec.mlmanager.utils.net.ServiceUrlUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/**
 * Plays the user on the app under Robolectric: starts screens as the app starts them (following each started
 * Intent), taps, types, goes back and reads what the top window shows. The app talks to the server stand-in
 * through its own test environment.
 */
public class AppDriver {

    public final StandInServer server;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** For each screen started for a result: the screen that asked and the Intent it started. */
    private final java.util.Map<ActivityController<? extends Activity>, Object[]> callers = new java.util.HashMap<>();
    /** Screens covered by another one: paused until they are on top again. */
    private final java.util.Set<ActivityController<? extends Activity>> paused = new java.util.HashSet<>();
    /** The permission requests the person has answered. */
    private final java.util.Set<ShadowActivity.PermissionsRequest> answered =
            java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    public AppDriver(StandInServer server) {
        this.server = server;
        // Robolectric starts a new app for each test in one JVM: a new process has its own HTTP client
        // (no kept-alive connection to an earlier test's stand-in) ...
        try {
            java.lang.reflect.Field f = com.pritatec.mlmanager.utils.net.NetTools.class.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
            // ... and a clock that never went back: Robolectric restarts SystemClock per test, so the photo
            // picker's double-tap guard would take the first tap for a repeat of an earlier test's
            f = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.set(null, 0L);
            // ... and FileProvider's static cache of folders, else an earlier app's temporary folders make this
            // app's files "not in a configured root"
            f = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            f.setAccessible(true);
            ((java.util.Map<?, ?>) f.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // ... and utilcodex tracks its screens from process start (its manifest provider, which Robolectric
        // only creates on first use)
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        // ... and AndPermission asks through its bridge service, bound by action as its manifest (not merged by this
        // build) declares it on a phone
        Intent bridge = new Intent(context().getPackageName() + ".andpermission.bridge").setPackage(context().getPackageName());
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bridge,
                new android.content.ComponentName(context(), com.yanzhenjie.permission.bridge.BridgeService.class),
                Robolectric.setupService(com.yanzhenjie.permission.bridge.BridgeService.class).onBind(bridge));
        // ... and the phone has a few contacts
        Robolectric.buildContentProvider(PhoneContacts.class).create(android.provider.ContactsContract.AUTHORITY);
        // the app's own environment switch: the test line, which the JVM's proxy sends to the stand-in
        ServiceUrlUtils.switchRegion(ServiceUrl.URL_CN_DEBUG);
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher screen, as the home screen does. */
    public Activity launch() {
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        return start(intent);
    }

    /** From the launcher to the login screen, agreeing to the privacy notice shown on first open. */
    public Activity openLogin() {
        launch();
        if (find("同意") != null) {
            tap("同意");
        }
        return top();
    }

    /** Logs in with phone and password on the login screen, as a person does. */
    public Activity login(String phone, String password) {
        openLogin();
        type("ed_phone", phone);
        type("ed_pwd", password);
        tap("iv_agree");
        tap("btn_login");
        return top();
    }

    /** Logs in as the seed staff (stubs/standin/server/seed.json). */
    public AppDriver loginSeedStaff() {
        login("13800000001", "123456");
        return this;
    }

    /** Starts a screen with the given Intent, as a caller inside the app does. */
    public Activity start(Intent intent) {
        push(intent);
        settle();
        return top();
    }

    @SuppressWarnings("unchecked")
    private void push(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> back = comeBack(cls, intent);
            if (back != null) {
                if (paused.add(back)) {
                    back.pause();
                }
                back.newIntent(intent); // resumed once the screens above it are gone (followStarted)
                return;
            }
            ActivityController<? extends Activity> below = topController();
            if (below != null && paused.add(below)) {
                below.pause();
            }
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The Intent's flags as Android follows them: NEW_TASK|CLEAR_TASK closes every screen; CLEAR_TOP closes the screens
     * above an open one of the class, which comes back (or, a standard one without SINGLE_TOP, closes to be made anew);
     * SINGLE_TOP brings back the top screen of the class. Returns the screen that comes back, or null.
     */
    private ActivityController<? extends Activity> comeBack(Class<? extends Activity> cls, Intent intent) {
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            stack.forEach(c -> c.get().finish());
            return null;
        }
        ActivityController<? extends Activity> open = null;
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get().getClass() == cls && !c.get().isFinishing() && !c.get().isDestroyed()) {
                open = c; // the topmost one
            }
        }
        if (open == null) {
            return null;
        }
        int mode = android.content.pm.ActivityInfo.LAUNCH_MULTIPLE;
        try {
            mode = context().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            // not in the manifest: a standard screen
        }
        boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || mode != android.content.pm.ActivityInfo.LAUNCH_MULTIPLE;
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (ActivityController<? extends Activity> c : stack.subList(stack.indexOf(open) + 1, stack.size())) {
                c.get().finish();
            }
            if (!singleTop) {
                open.get().finish(); // a standard screen is made anew
                return null;
            }
            return open;
        }
        return singleTop && open == topController() ? open : null;
    }

    private ActivityController<? extends Activity> topController() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                return stack.get(i);
            }
        }
        return null;
    }

    /** The Intents to other apps' screens that found no app (ActivityNotFoundException to the app), oldest first. */
    public static List<Intent> notFound() {
        return ((ShadowOtherApps) org.robolectric.shadow.api.Shadow.extract(
                androidx.test.platform.app.InstrumentationRegistry.getInstrumentation())).notFound;
    }

    /** The screen on top (the last started one that isn't finishing). */
    public Activity top() {
        ActivityController<? extends Activity> c = topController();
        return c == null ? null : c.get();
    }

    /**
     * Runs the main looper until the app is quiet: server answers delivered, delayed posts run, started screens
     * started and finished screens removed. Quiet is 0.4 s of real time and 1.6 s of the app's clock (the splash's
     * 1.5 s post runs however slow the machine is). Waits at most the given milliseconds of real time.
     */
    public void settle(long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        long quietSince = System.currentTimeMillis();
        int quietSteps = 0;
        while (System.currentTimeMillis() < end) {
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            boolean busy = !looper.isIdle();
            looper.idleFor(java.time.Duration.ofMillis(100));
            for (View w : windows()) {
                frame(w);
            }
            busy |= followStarted();
            if (busy) {
                quietSince = System.currentTimeMillis();
                quietSteps = 0;
            } else if (++quietSteps >= 16 && System.currentTimeMillis() - quietSince > 400) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public void settle() {
        settle(5000);
    }

    /** What a drawn frame does for scrolling views: pagers, drawers and scrollers move on (computeScroll). */
    private static void frame(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                frame(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    private boolean followStarted() {
        boolean any = false;
        // every screen's startActivity lands in one queue of Robolectric's instrumentation
        Intent next;
        while (true) {
            Activity caller = top();
            ShadowActivity.IntentForResult forResult = caller == null ? null : shadowOf(caller).getNextStartedActivityForResult();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                break;
            }
            if (next.getComponent() != null) {
                push(next);
                if (forResult != null && forResult.requestCode >= 0) {
                    callers.put(stack.get(stack.size() - 1), new Object[] {caller, next});
                }
                any = true;
            }
        }
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) {
                Object[] call = callers.remove(c);
                if (call != null && !((Activity) call[0]).isDestroyed()) {
                    // the result goes back to the screen that asked for it
                    shadowOf((Activity) call[0]).receiveResult((Intent) call[1], shadowOf(c.get()).getResultCode(),
                            shadowOf(c.get()).getResultIntent());
                }
                (paused.remove(c) ? c : c.pause()).stop().destroy();
                any = true;
            }
        }
        ActivityController<? extends Activity> t = topController();
        if (t != null && paused.remove(t)) {
            t.resume(); // on top again (after its result came back)
            any = true;
        }
        return any;
    }

    /** The windows on screen, bottom first (the activities' and the dialogs' and popups' root views). */
    @SuppressWarnings("unchecked")
    public static List<View> windows() {
        try {
            Class<?> g = Class.forName("android.view.WindowManagerGlobal");
            Object global = g.getMethod("getInstance").invoke(null);
            List<View> views = new ArrayList<>((List<View>) g.getMethod("getWindowViews").invoke(global));
            views.removeIf(v -> !v.isShown());
            return views;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The top window's root view. */
    public View topWindow() {
        List<View> w = windows();
        return w.isEmpty() ? top().getWindow().getDecorView() : w.get(w.size() - 1);
    }

    /** The top screen's window and the dialogs and popups over it: what a person sees (screens below are covered). */
    public List<View> visibleWindows() {
        Activity top = top();
        List<View> covered = new ArrayList<>();
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get() != top && c.get().getWindow() != null && c.get().getWindow().peekDecorView() != null) {
                covered.add(c.get().getWindow().peekDecorView());
            }
        }
        List<View> out = new ArrayList<>();
        for (View w : windows()) {
            Activity owner = activityOf(w.getContext());
            if (!covered.contains(w) && (top == null || owner == null || owner == top)) {
                out.add(w);
            }
        }
        return out;
    }

    private static Activity activityOf(Context c) {
        while (c instanceof android.content.ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /**
     * Finds a shown view by its id name or its visible text, in the top window first. Where one id stands in
     * several shown places, the one on screen.
     */
    public View find(String idOrText) {
        int id = context().getResources().getIdentifier(idOrText, "id", context().getPackageName());
        List<View> w = visibleWindows();
        for (int i = w.size() - 1; i >= 0; i--) {
            View v = id != 0 ? findId(w.get(i), id) : null;
            if (v != null) {
                return v;
            }
            v = findText(w.get(i), idOrText);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** The shown view with the id that has an area on screen, else the first shown one. */
    private static View findId(View root, int id) {
        List<View> all = new ArrayList<>();
        all.add(root);
        View shown = null;
        for (int i = 0; i < all.size(); i++) {
            View v = all.get(i);
            if (!v.isShown()) {
                continue;
            }
            if (v.getId() == id) {
                if (onScreen(v)) {
                    return v;
                }
                shown = shown == null ? v : shown;
            }
            if (v instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) v).getChildCount(); j++) {
                    all.add(((ViewGroup) v).getChildAt(j));
                }
            }
        }
        return shown;
    }

    private static boolean onScreen(View v) {
        android.graphics.Rect r = new android.graphics.Rect();
        return v.isShown() && v.getGlobalVisibleRect(r) && !r.isEmpty();
    }

    /** What a person can see in a view: a text, hint, image or check mark in it, on screen. */
    private static boolean showsSomething(View v) {
        if (!onScreen(v)) {
            return false;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            for (android.graphics.drawable.Drawable d : t.getCompoundDrawables()) {
                if (d != null) {
                    return true;
                }
            }
            if (t.length() > 0 || t.getHint() != null && t.getHint().length() > 0
                    || v instanceof android.widget.CompoundButton && (((android.widget.CompoundButton) v).getButtonDrawable() != null
                    || v instanceof android.widget.Switch || v instanceof androidx.appcompat.widget.SwitchCompat)) {
                return true;
            }
        } else if (v instanceof android.widget.ImageView) {
            return ((android.widget.ImageView) v).getDrawable() != null;
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (showsSomething(((ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
        } else {
            return v.getClass() != View.class; // a view that draws itself (a switch, a rating bar, a web page)
        }
        return false;
    }

    /** Refuses a view that a person can't see: no area on screen, or nothing shown in it. */
    private static void requireSeen(View v, String idOrText) {
        String name = "\"" + idOrText + "\" (" + v.getClass().getSimpleName() + ")";
        if (!onScreen(v)) {
            throw new AssertionError(name + " has no visible area on the screen");
        }
        if (!showsSomething(v)) {
            throw new AssertionError(name + " shows nothing: no text, hint, image or check mark in it");
        }
    }

    private static View findText(View v, String text) {
        return findText(v, text, true);
    }

    private static View findText(View v, String text, boolean onScreenOnly) {
        if (!v.isShown() || onScreenOnly && !v.getGlobalVisibleRect(new android.graphics.Rect())) {
            return null;
        }
        if (v instanceof TextView && (text.trim().equals(((TextView) v).getText().toString().trim())
                || ((TextView) v).length() == 0 && ((TextView) v).getHint() != null && text.trim().equals(((TextView) v).getHint().toString().trim()))) {
            return v; // by its text, or an empty field by its hint, as it reads (trimmed)
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text, onScreenOnly);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a view as a finger does: a press and a release at the centre of its part on screen. */
    public void tap(String idOrText) {
        tap(find(idOrText), idOrText);
    }

    /** Taps the view that reads the text inside the shown view with the id (where the same word shows elsewhere too). */
    public void tapIn(String id, String text) {
        View in = find(id);
        tap(in == null ? null : findText(in, text), text + " in " + id);
    }

    /** Taps the view with the id in the list row (or other group) that shows the text, where each row has one. */
    public void tapInRow(String id, String text) {
        View v = find(text);
        int idNumber = context().getResources().getIdentifier(id, "id", context().getPackageName());
        View in = null;
        for (android.view.ViewParent p = v == null ? null : v.getParent(); in == null && p instanceof View; p = p.getParent()) {
            in = findId((View) p, idNumber);
        }
        tap(in, id + " in " + text);
    }

    private void tap(View v, String idOrText) {
        if (v == null) {
            throw new AssertionError("nothing shown is named or reads \"" + idOrText + "\"; shown: " + shownTexts());
        }
        requireSeen(v, idOrText);
        android.graphics.Rect r = new android.graphics.Rect();
        v.getGlobalVisibleRect(r);
        View root = v.getRootView();
        long t = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0);
        root.dispatchTouchEvent(down);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(60));
        android.view.MotionEvent up = android.view.MotionEvent.obtain(t, t + 60, android.view.MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        settle();
    }

    /**
     * Types text into an edit field named by its id. In the text, {sms} stands for the code that the stand-in's SMS
     * last sent to the phone, {captcha} for the text of the captcha picture it last drew, as a person reads them.
     */
    public void type(String id, String text) {
        EditText field = field(id);
        if (text.contains("{sms}")) {
            text = text.replace("{sms}", String.valueOf(server.smsCodeFor(lastMobile("public.sendSmsV2"))));
        }
        if (text.contains("{captcha}")) {
            text = text.replace("{captcha}", String.valueOf(server.captchaFor(lastMobile("public.getSmsCaptcha"))));
        }
        field.setText(text);
        settle();
    }

    private String lastMobile(String method) {
        StandInServer.Request r = server.lastRequest(method);
        if (r == null) {
            throw new AssertionError("the app has not called " + method);
        }
        return r.params.get("mobile");
    }

    private EditText field(String id) {
        View v = find(id);
        if (!(v instanceof EditText)) {
            throw new AssertionError("no edit field \"" + id + "\" shown");
        }
        requireSeen(v, id);
        return (EditText) v;
    }

    /** The keyboard's action key (search, done, next) on a field, as the field sets it up for the keyboard. */
    public void enter(String id) {
        EditText field = field(id);
        field.requestFocus();
        android.view.inputmethod.EditorInfo info = new android.view.inputmethod.EditorInfo();
        android.view.inputmethod.InputConnection keyboard = field.onCreateInputConnection(info);
        int action = info.imeOptions & android.view.inputmethod.EditorInfo.IME_MASK_ACTION;
        if ((info.imeOptions & android.view.inputmethod.EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0
                || action == android.view.inputmethod.EditorInfo.IME_ACTION_NONE) {
            keyboard.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            keyboard.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        } else {
            keyboard.performEditorAction(action);
        }
        settle();
    }

    /** The person allows what a screen asked the system for: granted, and the answer handed to the screen that asked. */
    public void allow() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity asking = stack.get(i).get();
            ShadowActivity.PermissionsRequest asked = asking.isDestroyed() ? null : shadowOf(asking).getLastRequestedPermission();
            if (asked != null && answered.add(asked)) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                asking.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                        new int[asked.requestedPermissions.length]); // all PERMISSION_GRANTED
                settle();
                return;
            }
        }
        throw new AssertionError("no screen asks for a permission");
    }

    /** On the photo picker (the real PictureSelector) on top: the person picks a new photo of the album, made here. */
    public void photo() throws IOException {
        Activity picker = top();
        if (!(picker instanceof com.luck.picture.lib.basic.PictureSelectorSupporterActivity)) {
            throw new AssertionError("no photo picker shown but " + picker);
        }
        File photo = new File(context().getCacheDir(), "photo" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            picture.eraseColor(0xFF2E7D32); // a picture a person can see, not a clear one
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        com.luck.picture.lib.entity.LocalMedia media = com.luck.picture.lib.entity.LocalMedia.generateLocalMedia(photo.getPath(), "image/png");
        media.setCompressPath(photo.getPath());
        ArrayList<com.luck.picture.lib.entity.LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        picker.setResult(Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(
                com.luck.picture.lib.config.PictureConfig.EXTRA_RESULT_SELECTION, picked));
        picker.finish();
        settle();
    }

    /**
     * Scrolls the screen's lists and scroll views, down and then up, until the view named so (id name or text) is
     * wholly on screen.
     */
    public void scroll(String idOrText) {
        int direction = 1;
        for (int turn = 0; turn < 100; turn++) {
            View v = findAnywhere(idOrText);
            if (v != null && !wholly(v)) {
                v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
                settle();
            }
            if (v != null && wholly(v)) {
                return;
            }
            boolean moved = false;
            for (View w : visibleWindows()) {
                moved |= scrollOn(w, direction);
            }
            if (!moved && direction == 1) {
                direction = -1; // at the bottom: back up
            } else if (!moved) {
                throw new AssertionError("no list or scroll view shows \"" + idOrText + "\" wholly; shown: " + shownTexts());
            }
            settle();
        }
        throw new AssertionError("\"" + idOrText + "\" is not wholly on screen after 100 scrolls; shown: " + shownTexts());
    }

    /** On screen from top to bottom, or as much as the list or scroll view that holds it shows (a view taller than it). */
    private static boolean wholly(View v) {
        android.graphics.Rect r = new android.graphics.Rect();
        if (!v.isShown() || !v.getGlobalVisibleRect(r)) {
            return false;
        }
        for (android.view.ViewParent p = v.getParent(); r.height() < v.getHeight() && p instanceof View; p = p.getParent()) {
            if (((View) p).canScrollVertically(1) || ((View) p).canScrollVertically(-1)) {
                android.graphics.Rect shown = new android.graphics.Rect();
                return ((View) p).getGlobalVisibleRect(shown) && r.height() >= shown.height();
            }
        }
        return true;
    }

    /** The shown view with the id name or text, on screen or scrolled out of it. */
    private View findAnywhere(String idOrText) {
        int id = context().getResources().getIdentifier(idOrText, "id", context().getPackageName());
        List<View> w = visibleWindows();
        for (int i = w.size() - 1; i >= 0; i--) {
            View v = id != 0 ? findId(w.get(i), id) : null;
            v = v != null ? v : findText(w.get(i), idOrText, false);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** Scrolls each list and scroll view on screen that can go further down (1) or up (-1) by most of its height; true if any moved. */
    private static boolean scrollOn(View v, int direction) {
        boolean moved = false;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                moved |= scrollOn(((ViewGroup) v).getChildAt(i), direction);
            }
        }
        if (!moved && onScreen(v) && v.canScrollVertically(direction)) {
            int by = direction * v.getHeight() * 2 / 3;
            if (v instanceof android.widget.AbsListView) {
                ((android.widget.AbsListView) v).scrollListBy(by);
            } else {
                v.scrollBy(0, by);
            }
            return true;
        }
        return moved;
    }

    /**
     * Turns a wheel or picker (named by its id or by the item it reads now) to the item that reads so, through the
     * wheel's own selection, so that its listeners run as when a finger turns it.
     */
    public void pick(String wheelIdOrText, String item) {
        View wheel = findWheel(wheelIdOrText);
        if (wheel == null) {
            throw new AssertionError("no wheel shown is named or reads \"" + wheelIdOrText + "\"; shown: " + shownTexts());
        }
        requireSeen(wheel, wheelIdOrText);
        List<String> items = wheelItems(wheel);
        int index = items.indexOf(item);
        if (index < 0) {
            throw new AssertionError("the wheel \"" + wheelIdOrText + "\" has no item \"" + item + "\" but " + items);
        }
        try {
            if (wheel instanceof android.widget.NumberPicker) {
                android.widget.NumberPicker p = (android.widget.NumberPicker) wheel;
                java.lang.reflect.Method set = android.widget.NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
                set.setAccessible(true);
                set.invoke(p, p.getMinValue() + index, true);
            } else if (wheel instanceof com.pritatec.mlmanager.wheelpicker.WheelPicker) {
                ((com.pritatec.mlmanager.wheelpicker.WheelPicker) wheel).setSelectedItemPosition(index);
                java.lang.reflect.Method selected = com.pritatec.mlmanager.wheelpicker.WheelPicker.class.getDeclaredMethod("onItemSelected", int.class);
                selected.setAccessible(true);
                selected.invoke(wheel, index);
            } else {
                java.lang.reflect.Method select = stubWheel(wheel).getDeclaredMethod("select", int.class);
                select.setAccessible(true);
                select.invoke(wheel, index);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        settle();
    }

    private static final List<Class<? extends View>> WHEELS = List.of(android.widget.NumberPicker.class,
            com.contrarywind.view.WheelView.class, org.feezu.liuli.timeselector.view.PickerView.class,
            com.pritatec.mlmanager.wheelpicker.WheelPicker.class);

    /** The shown wheel with the id name, or that reads the text now; in the top window first. */
    private View findWheel(String idOrText) {
        int id = context().getResources().getIdentifier(idOrText, "id", context().getPackageName());
        List<View> w = visibleWindows();
        for (int i = w.size() - 1; i >= 0; i--) {
            List<View> all = new ArrayList<>();
            all.add(w.get(i));
            for (int j = 0; j < all.size(); j++) {
                View v = all.get(j);
                if (!onScreen(v)) {
                    continue;
                }
                if (WHEELS.stream().anyMatch(c -> c.isInstance(v))) {
                    List<String> items = wheelItems(v);
                    int at = wheelIndex(v);
                    if (id != 0 && v.getId() == id || at < items.size() && idOrText.equals(items.get(at))) {
                        return v;
                    }
                } else if (v instanceof ViewGroup) {
                    for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                        all.add(((ViewGroup) v).getChildAt(k));
                    }
                }
            }
        }
        return null;
    }

    /** A wheel's items as they read. */
    @SuppressWarnings("unchecked")
    private static List<String> wheelItems(View wheel) {
        List<String> items = new ArrayList<>();
        try {
            if (wheel instanceof android.widget.NumberPicker) {
                android.widget.NumberPicker p = (android.widget.NumberPicker) wheel;
                for (int v = p.getMinValue(); v <= p.getMaxValue(); v++) {
                    items.add(p.getDisplayedValues() != null ? p.getDisplayedValues()[v - p.getMinValue()] : String.valueOf(v));
                }
            } else if (wheel instanceof com.pritatec.mlmanager.wheelpicker.WheelPicker) {
                java.lang.reflect.Method text = com.pritatec.mlmanager.wheelpicker.WheelPicker.class.getDeclaredMethod("getItemText", Object.class);
                text.setAccessible(true);
                for (Object o : ((com.pritatec.mlmanager.wheelpicker.WheelPicker) wheel).getData()) {
                    items.add((String) text.invoke(wheel, o));
                }
            } else {
                java.lang.reflect.Field f = stubWheel(wheel).getDeclaredField(wheel instanceof com.contrarywind.view.WheelView ? "items" : "data");
                f.setAccessible(true);
                items.addAll((List<String>) f.get(wheel));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return items;
    }

    /** The stand-in wheel class (stubs/) that holds the wheel's items and selection. */
    private static Class<?> stubWheel(View wheel) {
        return wheel instanceof com.contrarywind.view.WheelView ? com.contrarywind.view.WheelView.class
                : org.feezu.liuli.timeselector.view.PickerView.class;
    }

    /** The index of the item a wheel is turned to. */
    private static int wheelIndex(View wheel) {
        if (wheel instanceof android.widget.NumberPicker) {
            return ((android.widget.NumberPicker) wheel).getValue() - ((android.widget.NumberPicker) wheel).getMinValue();
        } else if (wheel instanceof com.pritatec.mlmanager.wheelpicker.WheelPicker) {
            return ((com.pritatec.mlmanager.wheelpicker.WheelPicker) wheel).getCurrentItemPosition();
        } else if (wheel instanceof com.contrarywind.view.WheelView) {
            return ((com.contrarywind.view.WheelView) wheel).getCurrentItem();
        }
        try {
            java.lang.reflect.Field f = stubWheel(wheel).getDeclaredField("selected");
            f.setAccessible(true);
            return f.getInt(wheel);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The back key: to the top window when it is a dialog or popup, else to the top screen. */
    public void back() {
        View w = topWindow();
        if (top() != null && w == top().getWindow().getDecorView()) {
            top().onBackPressed();
        } else {
            w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        settle();
    }

    /** The visible texts of all shown windows, top window last. */
    public List<String> shownTexts() {
        List<String> out = new ArrayList<>();
        for (View w : visibleWindows()) {
            collect(w, out);
        }
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new android.graphics.Rect())) {
            return; // hidden, or off screen (a pager's other pages)
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() == 0 && v instanceof EditText && ((EditText) v).getHint() != null) {
                t = "[" + ((EditText) v).getHint() + "]";
            }
            if (t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** The text of the latest toast, or null. */
    public static String lastToast() {
        String text = ShadowToast.getTextOfLatestToast();
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (text == null && toast != null && toast.getView() != null) {
            // a toast with its own view (as utilcode's ToastUtils makes): the text of its first TextView
            List<View> views = new ArrayList<>();
            views.add(toast.getView());
            for (int i = 0; i < views.size(); i++) {
                View v = views.get(i);
                if (v instanceof TextView) {
                    return ((TextView) v).getText().toString();
                }
                if (v instanceof ViewGroup) {
                    for (int j = 0; j < ((ViewGroup) v).getChildCount(); j++) {
                        views.add(((ViewGroup) v).getChildAt(j));
                    }
                }
            }
        }
        return text;
    }

    /** A person's pause between two taps: the app drops a second tap within a second as a double tap (ButtonUtils). */
    public void pauseBetweenTaps() {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The QR scanner on top reads a code: it answers the screen that opened it, as it does with the camera's frame. */
    public void scanned(String text) {
        Activity scanner = top();
        if (!(scanner instanceof com.king.zxing.CaptureActivity)) {
            throw new AssertionError("no scanner shown but " + scanner);
        }
        scanner.setResult(Activity.RESULT_OK, new Intent().putExtra(com.king.zxing.CameraScan.SCAN_RESULT, text));
        scanner.finish();
        settle();
    }

    /**
     * The push service's part: the app's process in front (fg) or in the background (bg), as the system's list of
     * running processes shows it, and the broadcast of an opened notification of the brand (null: the current one) to
     * the app's receiver. The place named in it is the stand-in's place of that brand.
     */
    public void pushOpened(String type, String typeName, boolean front, String brandId) {
        brandId = brandId != null ? brandId : com.pritatec.mlmanager.base.MyApplication.getBrandValue("brandId");
        android.app.ActivityManager.RunningAppProcessInfo process = new android.app.ActivityManager.RunningAppProcessInfo(
                context().getPackageName(), android.os.Process.myPid(), null);
        process.importance = front ? android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        org.robolectric.util.ReflectionHelpers.setField(process, "processState", org.robolectric.util.ReflectionHelpers.getStaticField(
                android.app.ActivityManager.class, front ? "PROCESS_STATE_TOP" : "PROCESS_STATE_CACHED_ACTIVITY"));
        shadowOf((android.app.ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));
        com.alibaba.fastjson.JSONObject place = StandInServer.find(server.records("place"), "brandId", brandId);
        com.alibaba.fastjson.JSONObject data = new com.alibaba.fastjson.JSONObject(true);
        data.put("brand_id", brandId);
        data.put("place_name", place == null ? "" : place.getString("placeName"));
        com.alibaba.fastjson.JSONObject extra = new com.alibaba.fastjson.JSONObject(true);
        extra.put("type", type);
        extra.put("type_name", typeName);
        extra.put("msg_data", data);
        context().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .addCategory(context().getPackageName()).setPackage(context().getPackageName())
                .putExtra("cn.jpush.android.ALERT", "您有一条新的" + typeName + "消息")
                .putExtra("cn.jpush.android.EXTRA", extra.toJSONString()));
        settle();
    }

    /**
     * Draws the shown windows into a PNG (works where Robolectric's native graphics run): as on a phone, each screen's
     * dialogs and popups over it and under the screens started after it.
     */
    public void savePng(File file) throws IOException {
        View root = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        List<View> windows = windows();
        windows.sort(java.util.Comparator.comparingInt(w -> {
            int layer = 2 * stack.size(); // a window of no screen: on top
            for (int i = 0; i < stack.size(); i++) {
                Activity a = stack.get(i).get();
                if (a.getWindow() != null && w == a.getWindow().peekDecorView()) {
                    return 2 * i; // the screen's own window
                }
                layer = activityOf(w.getContext()) == a ? 2 * i + 1 : layer; // its dialog or popup
            }
            return layer;
        }));
        for (View w : windows) {
            int[] at = new int[2];
            w.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            w.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
