/*
 * Static pass-through helpers that call platform permission and scroll-listener methods on a
 * specific activity or RecyclerView, so callers go through one class instead of calling the
 * framework method directly. Each overload forwards its arguments unchanged and returns exactly
 * what the platform call returns, and no state is kept between calls.
 */
package com.pritatec.mlmanager.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pritatec.mlmanager.module.home.accesscontrol.AccesscontrolMainActivity;
import com.pritatec.mlmanager.module.home.brand.ViperImportActivity;
import com.pritatec.mlmanager.module.home.douyin.DouyinVerifyCodeActivity;
import com.pritatec.mlmanager.module.home.shipinhao.VideoAccountVerifyCodeActivity;
import com.pritatec.mlmanager.module.home.vip.PhoneBookActivity;
import com.pritatec.mlmanager.module.mine.PCScanLoginActivity;

public final class ActivityPermissionCompat {
    /**
     * Returns the platform result unchanged, which is PackageManager.PERMISSION_GRANTED or
     * PERMISSION_DENIED; overloads differ only in the concrete activity type they accept.
     */
    public static int checkSelfPermission(AccesscontrolMainActivity self, String permission) {
        return self.checkSelfPermission(permission);
    }

    public static int checkSelfPermission(ViperImportActivity self, String permission) {
        return self.checkSelfPermission(permission);
    }

    public static int checkSelfPermission(DouyinVerifyCodeActivity self, String permission) {
        return self.checkSelfPermission(permission);
    }

    public static int checkSelfPermission(VideoAccountVerifyCodeActivity self, String permission) {
        return self.checkSelfPermission(permission);
    }

    public static int checkSelfPermission(PhoneBookActivity self, String permission) {
        return self.checkSelfPermission(permission);
    }

    public static int checkSelfPermission(PCScanLoginActivity self, String permission) {
        return self.checkSelfPermission(permission);
    }

    /**
     * Replaces any scroll-change listener already set on the RecyclerView; passing null clears it.
     */
    public static void setOnScrollChangeListener(RecyclerView recyclerView, View.OnScrollChangeListener listener) {
        recyclerView.setOnScrollChangeListener(listener);
    }

    /**
     * Starts the system permission request and returns at once; the outcome arrives later in that
     * same activity's onRequestPermissionsResult, tagged with requestCode, so the activity must
     * handle that callback.
     */
    public static void requestPermissions(AccesscontrolMainActivity self, String[] permissions, int requestCode) {
        self.requestPermissions(permissions, requestCode);
    }

    public static void requestPermissions(ViperImportActivity self, String[] permissions, int requestCode) {
        self.requestPermissions(permissions, requestCode);
    }

    public static void requestPermissions(DouyinVerifyCodeActivity self, String[] permissions, int requestCode) {
        self.requestPermissions(permissions, requestCode);
    }

    public static void requestPermissions(VideoAccountVerifyCodeActivity self, String[] permissions, int requestCode) {
        self.requestPermissions(permissions, requestCode);
    }

    public static void requestPermissions(PhoneBookActivity self, String[] permissions, int requestCode) {
        self.requestPermissions(permissions, requestCode);
    }

    public static void requestPermissions(PCScanLoginActivity self, String[] permissions, int requestCode) {
        self.requestPermissions(permissions, requestCode);
    }
}
