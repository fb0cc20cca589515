/*
 * Keeps one PreloadTask per url, each tagged with its list position, in a map that every public
 * method except getPlayUrl reaches under the instance lock, while downloads run one at a time on a
 * single worker thread. Callers register urls with addPreloadTask, then steer downloads with the
 * pause and resume methods as the list scrolls and settles. A task streams into a .tmp file and
 * continues it with a Range request after a cancel or error. It renames the file to the md5-named
 * .mp4 that getPlayUrl looks for only when the length matches, and each such rename triggers
 * trimCache.
 */
package com.pritatec.mlmanager.module.home.coursevideo.cache;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Downloads the videos next to the playing one into the cache folder, so that getPlayUrl can
 * hand the player a local file. Tasks are paused while the list scrolls and resumed around the
 * playing position in the scroll direction. Videos larger than MAX_VIDEO_BYTES are streamed only.
 */
public class PreloadManager {

    private static final String TAG = "PreloadManager";
    /** 向滑动方向预加载的个数 */
    private static final int PRELOAD_COUNT = 2;
    /**
     * 30 × 1024 × 1024 = 31,457,280 bytes; a larger or unknown length marks the task done without
     * caching, so that video is only streamed.
     */
    private static final long MAX_VIDEO_BYTES = 30L * 1024 * 1024;
    /**
     * Counted over every file in the folder, partial .tmp files included.
     */
    private static final int MAX_CACHE_FILES = 20;

    private final File cacheDir;
    // 一个下载线程，空闲30秒后退出
    private final ExecutorService executor = new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());
    /**
     * Keyed by url with insertion order kept, so the loops below submit tasks in the order they
     * were added, and the single worker downloads them in that order.
     */
    private final Map<String, PreloadTask> tasks = new LinkedHashMap<>();
    /**
     * While true, addPreloadTask and resumePreload start nothing; only resumePreloadAll clears it.
     */
    private boolean pausedAll;

    public PreloadManager(Context context) {
        cacheDir = new File(context.getApplicationContext().getCacheDir(), "video-preload");
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            Log.w(TAG, "cannot create " + cacheDir);
        }
    }

    /**
     * Registering a url that is already known only moves it to the new position. Outside a
     * pause-all it is started at once, whatever its distance from the playing video.
     */
    public synchronized void addPreloadTask(String url, int position) {
        PreloadTask task = tasks.get(url);
        if (task == null) {
            task = new PreloadTask(url);
            tasks.put(url, task);
        }
        task.position = position;
        if (!pausedAll) {
            start(task);
        }
    }

    /**
     * Cancelling lets a running download stop after its next read; its partial .tmp file stays on
     * disk.
     */
    public synchronized void removePreloadTask(String url) {
        PreloadTask task = tasks.remove(url);
        if (task != null) {
            task.cancel();
        }
    }

    public synchronized void removeAllPreloadTask() {
        for (PreloadTask task : tasks.values()) {
            task.cancel();
        }
        tasks.clear();
    }

    /**
     * While scrolling only the next video in the scroll direction keeps loading.
     */
    public synchronized void pausePreload(int position, boolean isReverseScroll) {
        // Example: playing position 5 scrolling forward keeps only the task at 6, and scrolling
        // back keeps only 4. Nothing is started here.
        int next = isReverseScroll ? position - 1 : position + 1;
        for (PreloadTask task : tasks.values()) {
            if (task.position != next) {
                task.cancel();
            }
        }
    }

    /**
     * Loads the PRELOAD_COUNT videos after position (before it when scrolling back).
     */
    public synchronized void resumePreload(int position, boolean isReverseScroll) {
        if (pausedAll) {
            return;
        }
        for (PreloadTask task : tasks.values()) {
            // Distance is measured in the scroll direction: position 5 forward starts the tasks at
            // 6 and 7, backward starts 4 and 3, and tasks behind or further away are left as they
            // are.
            int distance = isReverseScroll ? position - task.position : task.position - position;
            if (distance >= 1 && distance <= PRELOAD_COUNT) {
                start(task);
            }
        }
    }

    public synchronized void pausePreloadAll() {
        pausedAll = true;
        for (PreloadTask task : tasks.values()) {
            task.cancel();
        }
    }

    public synchronized void resumePreloadAll() {
        pausedAll = false;
        for (PreloadTask task : tasks.values()) {
            start(task);
        }
    }

    /**
     * The local file when the video is fully loaded, else the url itself.
     */
    public String getPlayUrl(String url) {
        if (url == null) {
            return null;
        }
        File file = cacheFile(url);
        // A cache file only appears through the rename after a full-length download, so its
        // presence means the video is complete. Touching it marks it recent, which keeps it out of
        // the oldest files that trimCache deletes.
        if (file.exists() && file.length() > 0) {
            file.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(file).toString();
        }
        return url;
    }

    private void start(PreloadTask task) {
        // Finished tasks, tasks already queued or running, and urls whose file exists are not
        // submitted again.
        if (task.done || task.running() || cacheFile(task.url).exists()) {
            return;
        }
        // Clears an earlier cancel so that run does not return at once.
        task.cancelled = false;
        task.future = executor.submit(task);
    }

    private File cacheFile(String url) {
        return new File(cacheDir, md5(url) + ".mp4");
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // If the digest cannot be computed, the String hash becomes the file name.
            return String.valueOf(s.hashCode());
        }
    }

    private void trimCache() {
        File[] files = cacheDir.listFiles();
        if (files == null || files.length <= MAX_CACHE_FILES) {
            return;
        }
        ArrayList<File> list = new ArrayList<>(Arrays.asList(files));
        java.util.Collections.sort(list, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        // Files are sorted oldest first, so with 23 files the 3 least recently modified are
        // deleted.
        for (int i = 0; i < list.size() - MAX_CACHE_FILES; i++) {
            list.get(i).delete();
        }
    }

    private class PreloadTask implements Runnable {
        final String url;
        volatile int position;
        volatile boolean cancelled;
        /** loaded, or not worth loading */
        volatile boolean done;
        Future<?> future;

        PreloadTask(String url) {
            this.url = url;
        }

        boolean running() {
            return future != null && !future.isDone() && !cancelled;
        }

        void cancel() {
            cancelled = true;
        }

        @Override
        public void run() {
            if (cancelled || done) {
                return;
            }
            File target = cacheFile(url);
            File temp = new File(cacheDir, target.getName() + ".tmp");
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(15000);
                for (Map.Entry<String, String> header : MyVideoHeaderInjector.getHeaders().entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
                // A .tmp left by a cancelled or failed run is continued from its current length.
                long have = temp.exists() ? temp.length() : 0;
                if (have > 0) {
                    // 接着上次暂停的位置下载
                    conn.setRequestProperty("Range", "bytes=" + have + "-");
                }
                int code = conn.getResponseCode();
                // Only a 206 reply to a Range request appends; a 200 means the server sent the
                // whole file, so the .tmp is overwritten from the start.
                boolean append = code == HttpURLConnection.HTTP_PARTIAL && have > 0;
                if (code != HttpURLConnection.HTTP_OK && !append) {
                    // Any other status marks the task done, so start never submits it again.
                    done = true;
                    return;
                }
                // Example: 1,000,000 bytes on disk and a 206 with Content-Length 4,000,000 give a
                // total of 5,000,000, which is under the limit.
                long total = conn.getContentLengthLong() + (append ? have : 0);
                if (total <= 0 || total > MAX_VIDEO_BYTES) {
                    done = true;
                    return;
                }
                byte[] buffer = new byte[8192];
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(temp, append)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        // Checked after each read and before writing; returning keeps the bytes
                        // written so far in .tmp for the next Range request.
                        if (cancelled) {
                            return;
                        }
                        out.write(buffer, 0, n);
                    }
                }
                // A size mismatch or a failed rename discards the partial file, so the next
                // attempt starts from zero.
                if (temp.length() == total && temp.renameTo(target)) {
                    done = true;
                    trimCache();
                } else {
                    temp.delete();
                }
            } catch (IOException | RuntimeException e) {
                Log.w(TAG, "preload failed: " + url + " " + e.getMessage());
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }
}
