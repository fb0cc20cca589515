package com.pritatec.mlmanager.module.home.accesscontrol;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.pritatec.mlmanager.AppDriver;
import com.pritatec.mlmanager.StandInTestBase;

import org.junit.Assert;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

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

    /** The person allows the album and camera, before a photo picker opens. */
    public static void allowPhotos() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** On the photo picker (the real PictureSelector) on top: the person picks one (cropped, compressed) photo. */
    public static void pickPhoto(AppDriver app) throws IOException {
        Activity picker = app.top();
        Assert.assertTrue(picker instanceof PictureSelectorSupporterActivity);
        File photo = new File(AppDriver.context().getCacheDir(), "photo" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = LocalMedia.generateLocalMedia(photo.getPath(), "image/png");
        media.setCompressPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        picker.setResult(Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        picker.finish();
        app.settle();
    }

    protected void pickPhoto() throws IOException {
        pickPhoto(app);
    }
}
