// Stand-in for XUpdate's com.xuexiang.xupdate.service.OnFileDownloadListener: download progress callbacks
// (all on the main thread).
package com.xuexiang.xupdate.service;

import java.io.File;

public interface OnFileDownloadListener {
    void onStart();

    /** progress is a fraction 0..1 of total bytes. */
    void onProgress(float progress, long total);

    /** Return true to hand the file on to be installed; the stand-in installs nothing either way. */
    boolean onCompleted(File file);

    void onError(Throwable throwable);
}
