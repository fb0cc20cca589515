// Stand-in for XUpdate's com.xuexiang.xupdate.UpdateManager: download(url, listener) really downloads the
// file with HttpURLConnection into the APK cache dir on a background thread and reports on the main
// thread. No installer is started (onCompleted's answer is not acted on).
package com.xuexiang.xupdate;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateManager {
    private static final int MAX_REDIRECTS = 5;

    private final Context context;
    private final String apkCacheDir;
    private final Handler main = new Handler(Looper.getMainLooper());

    private UpdateManager(Builder builder) {
        this.context = builder.context;
        this.apkCacheDir = builder.apkCacheDir;
    }

    public void download(final String url, final OnFileDownloadListener listener) {
        main.post(listener::onStart);
        new Thread(() -> {
            try {
                final File file = fetch(url, listener);
                main.post(() -> listener.onCompleted(file));
            } catch (final Exception e) {
                main.post(() -> listener.onError(e));
            }
        }, "xupdate-download").start();
    }

    private File fetch(String url, final OnFileDownloadListener listener) throws IOException {
        File dir = apkCacheDir != null ? new File(apkCacheDir) : new File(context.getCacheDir(), "xupdate");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null || !name.toLowerCase().endsWith(".apk")) {
            name = "update.apk";
        }
        File target = new File(dir, name);
        File partial = new File(dir, name + ".tmp");

        HttpURLConnection conn = null;
        URL current = new URL(url);
        try {
            for (int hops = 0; ; hops++) {
                conn = (HttpURLConnection) current.openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(30000);
                conn.setInstanceFollowRedirects(false);
                int code = conn.getResponseCode();
                if (code >= 300 && code < 400 && conn.getHeaderField("Location") != null && hops < MAX_REDIRECTS) {
                    current = new URL(current, conn.getHeaderField("Location"));
                    conn.disconnect();
                    continue;
                }
                if (code < 200 || code >= 300) {
                    throw new IOException("HTTP " + code + " for " + current);
                }
                break;
            }
            final long total = conn.getContentLengthLong();
            long done = 0;
            long lastReport = 0;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[16 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    long now = System.currentTimeMillis();
                    if (total > 0 && (now - lastReport > 100 || done == total)) {
                        lastReport = now;
                        final float progress = done / (float) total;
                        main.post(() -> listener.onProgress(progress, total));
                    }
                }
            }
            if (total > 0 && done != total) {
                throw new IOException("download ended at " + done + " of " + total + " bytes");
            }
            if (target.exists() && !target.delete()) {
                throw new IOException("cannot replace " + target);
            }
            if (!partial.renameTo(target)) {
                throw new IOException("cannot write " + target);
            }
            return target;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            if (partial.exists()) {
                partial.delete();
            }
        }
    }

    public static class Builder {
        private final Context context;
        private String apkCacheDir;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder apkCacheDir(String dir) {
            this.apkCacheDir = dir;
            return this;
        }

        public UpdateManager build() {
            return new UpdateManager(this);
        }
    }
}
