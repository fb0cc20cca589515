// Stand-in for uCrop as forked by PictureSelector (com.yalantis.ucrop.UCrop). The crop screen can't be
// had here, so start() shows no UI: it copies each source image unchanged to its output file and hands
// the result back through the requested request code, as an activity result to the fragment that asked
// (RESULT_OK with the output extras PictureSelector reads; Crop.RESULT_CROP_ERROR if a copy fails).
// The aspect ratio, size limit and compression options are kept but not applied.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.config.CustomIntentKey;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class UCrop {

    private final Uri source;
    private final Uri destination;
    private final List<String> dataSource;
    private Options options = new Options();
    private UCropImageEngine imageEngine;

    private UCrop(Uri source, Uri destination, List<String> dataSource) {
        this.source = source;
        this.destination = destination;
        this.dataSource = dataSource;
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination, dataSource == null ? new ArrayList<>() : new ArrayList<>(dataSource));
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        options.withMaxResultSize(width, height);
        return this;
    }

    public void setImageEngine(UCropImageEngine engine) {
        this.imageEngine = engine;
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        Context app = context.getApplicationContext();
        int resultCode = Activity.RESULT_OK;
        Intent data = new Intent();
        try {
            if (dataSource.size() <= 1) {
                copy(app, source, destination);
                int[] size = imageSize(destination);
                data.putExtra(MediaStore.EXTRA_OUTPUT, destination);
                data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, size[0]);
                data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, size[1]);
                data.putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, size[1] == 0 ? 0f : size[0] / (float) size[1]);
            } else {
                JSONArray results = new JSONArray();
                for (int i = 0; i < dataSource.size(); i++) {
                    String item = dataSource.get(i);
                    Uri from = item.contains("://") ? Uri.parse(item) : Uri.fromFile(new File(item));
                    Uri to = i == 0 ? destination : Uri.fromFile(outputFile(app, i, item));
                    copy(app, from, to);
                    int[] size = imageSize(to);
                    JSONObject one = new JSONObject();
                    one.put(CustomIntentKey.EXTRA_OUT_PUT_PATH, to.getPath());
                    one.put(CustomIntentKey.EXTRA_IMAGE_WIDTH, size[0]);
                    one.put(CustomIntentKey.EXTRA_IMAGE_HEIGHT, size[1]);
                    one.put(CustomIntentKey.EXTRA_OFFSET_X, 0);
                    one.put(CustomIntentKey.EXTRA_OFFSET_Y, 0);
                    one.put(CustomIntentKey.EXTRA_ASPECT_RATIO, size[1] == 0 ? 0d : size[0] / (double) size[1]);
                    results.put(one);
                }
                data.putExtra(MediaStore.EXTRA_OUTPUT, results.toString());
            }
        } catch (IOException | JSONException | RuntimeException e) {
            resultCode = Crop.RESULT_CROP_ERROR;
            data = new Intent();
            data.putExtra(Crop.EXTRA_ERROR, e);
        }
        final int code = resultCode;
        final Intent result = data;
        // Delivered after start() returns, as a finished crop screen's result would be.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fragment.isAdded()) {
                // The result goes straight to the fragment's onActivityResult and never passes
                // through the host activity. It is dropped if the fragment is no longer added. The
                // library's start instead launches its crop activity with
                // fragment.startActivityForResult.
                fragment.onActivityResult(requestCode, code, result);
            }
        });
    }

    private static File outputFile(Context context, int index, String sourceName) {
        File dir = context.getCacheDir();
        int dot = sourceName.lastIndexOf('.');
        String ext = dot >= 0 && dot > sourceName.lastIndexOf('/') ? sourceName.substring(dot) : ".jpg";
        return new File(dir, "CROP_" + System.currentTimeMillis() + "_" + index + ext);
    }

    private static void copy(Context context, Uri from, Uri to) throws IOException {
        if (from == null || to == null) {
            throw new IOException("no image to crop");
        }
        if (from.equals(to)) {
            return;
        }
        try (InputStream in = open(context, from); OutputStream out = context.getContentResolver().openOutputStream(to)) {
            if (in == null || out == null) {
                throw new IOException("cannot open " + from + " or " + to);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return new FileInputStream(uri.getPath());
        }
        return context.getContentResolver().openInputStream(uri);
    }

    /**
     * Only a file path is decoded, so a content Uri destination reports width, height and aspect
     * ratio as 0. A real crop reports the size of the cropped image.
     */
    private static int[] imageSize(Uri uri) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        if (uri.getPath() != null) {
            BitmapFactory.decodeFile(uri.getPath(), bounds);
        }
        return new int[]{Math.max(0, bounds.outWidth), Math.max(0, bounds.outHeight)};
    }

    public static class Options {
        private float aspectRatioX;
        private float aspectRatioY;
        private int maxResultWidth;
        private int maxResultHeight;
        private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        private int compressQuality = 90;

        public void withAspectRatio(float x, float y) {
            aspectRatioX = x;
            aspectRatioY = y;
        }

        public void withMaxResultSize(int width, int height) {
            maxResultWidth = width;
            maxResultHeight = height;
        }

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            compressFormat = format;
        }

        public void setCompressionQuality(int quality) {
            compressQuality = quality;
        }
    }
}
