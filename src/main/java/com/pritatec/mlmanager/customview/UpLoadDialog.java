/*
 * Shows a non-cancelable update prompt whose one button first tries to download an APK inside the
 * app and, after that download fails, opens a download web page in the browser instead. The
 * constructor builds the dialog and finds its views. setData fills in the texts and URLs and
 * resets the button state, and show() displays the dialog at the screen width minus 100dp. The
 * isDownOk flag links the two paths: setData sets it true, the download error callback sets it
 * false, and the button click reads it.
 */
package com.pritatec.mlmanager.customview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.liaoinstan.springview.utils.DensityUtil;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.easypopu.EasyPopup;
import com.pritatec.mlmanager.utils.ActivityUtils;
import com.pritatec.mlmanager.utils.LogUtils;
import com.pritatec.mlmanager.utils.StringUtil;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.service.OnFileDownloadListener;
import com.xuexiang.xupdate.widget.NumberProgressBar;

import java.io.File;

public class UpLoadDialog {
    private Context context;

    private TextView tvTitle, tvContent;
    private TextView btnUpdate;
    private ImageView ivClose;
    private NumberProgressBar mNumberProgressBar;
    EasyPopup pickerPopu;
    AlertDialog dialog;
    /**
     * Page opened in the browser after the in-app download has failed; when it is null or empty,
     * jumpH5ToDown uses its built-in page instead.
     */
    String downloadH5Url;

    public UpLoadDialog(Context context) {
        this.context = context;
        initData();
    }

    private void initData() {
        if (pickerPopu == null) {
            // Because the dialog is not cancelable, back presses and outside taps do not dismiss
            // it; the close icon is the only dismiss path in this class.
            dialog = new AlertDialog.Builder(context,R.style.AlertDialog2).create();
            View customView = LayoutInflater.from(context).inflate(R.layout.popu_upload, null);
            customView.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));

            dialog.setView(customView);
            dialog.setCancelable(false);

            mNumberProgressBar = customView.findViewById(R.id.npb_progress);
            mNumberProgressBar.setProgressTextColor(R.color.colorTheme);
            mNumberProgressBar.setReachedBarColor(R.color.red);

            tvTitle = customView.findViewById(R.id.tv_title);
            tvContent = customView.findViewById(R.id.tv_content);
            btnUpdate = customView.findViewById(R.id.btn_commit);
            btnUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isDownOk is true after every setData call and false only after a download
                    // error, so the first tap downloads and any tap after a failure opens the
                    // page.
                    if(isDownOk) {
                        downApp();
                    } else {
                        jumpH5ToDown();
                    }
                }
            });

            ivClose = customView.findViewById(R.id.iv_close);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes null to ActivityUtils' update-view activity before dismissing.
                    ActivityUtils.getInstance().setUpdateViewActivity(null);
                    UpLoadDialog.this.dialog.dismiss();
                }
            });
        }
    }

    void jumpH5ToDown() {
        Uri uri = Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=com.pritatec.mlmanager");
        if(!StringUtil.isEmpty(downloadH5Url)) {
            uri = Uri.parse(downloadH5Url);
        }
        Intent intent  = new Intent(Intent.ACTION_VIEW, uri);
        // The new-task flag lets the browser start even when context is not an Activity, which
        // Android otherwise rejects.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    String apkDownUrl;
    /**
     * Chooses the button's action; setData sets it true and onError sets it false.
     */
    private boolean isDownOk = true;

    String downApkDefaultUrl = "https://h5.app-host.example/download/upload/upload.php?action=new_app";
    void downApp() {
        String url = apkDownUrl;

        if(StringUtil.isEmpty(url)) {
            url = downApkDefaultUrl;
        }

        // The APK is cached under the app's external cache directory, and the callbacks below
        // drive the progress bar and the button.
        XUpdate.newBuild(context).apkCacheDir(context.getExternalCacheDir().getPath()).build()
                .download(url, new OnFileDownloadListener() {
                    @Override
                    public void onStart() {
                        LogUtils.d("onStart xxx" );
                        mNumberProgressBar.setProgress(0);
                        mNumberProgressBar.setVisibility(View.VISIBLE);
                        // The button stays hidden during the download, so a second download cannot
                        // be started.
                        btnUpdate.setVisibility(View.GONE);
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                        LogUtils.d("pro ===" + progress + "total==" + total );
                        // progress arrives as a fraction; for example, 0.456 becomes 45.6 and
                        // rounds to 46 on the 0 to 100 bar.
                        float temp = progress*100.0f;
                        LogUtils.d("zzzzz" + Math.round(temp));
                        mNumberProgressBar.setProgress(Math.round(temp));
                        mNumberProgressBar.setMax(100);
                    }

                    @Override
                    public boolean onCompleted(File file) {
                        return true;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtils.d("error xxx === " + throwable.getLocalizedMessage());
                        mNumberProgressBar.setVisibility(View.GONE);
                        btnUpdate.setVisibility(View.VISIBLE);
                        // After an error the button comes back with new text, and its next tap
                        // opens the download page instead of retrying.
                        isDownOk = false;
                        btnUpdate.setText("跳转至下载页");
                    }
                });
    }

    public  void setData(String title , String content, boolean isFour, String h5Url) {
       // Leaves the APK URL null, so downApp falls back to the default download address.
       setData(title,content,isFour,h5Url,null);
    }

    public  void setData(String title , String content, boolean isFour, String h5Url, String apkUrl) {
        tvContent.setText(content);
        tvTitle.setText(title);
        downloadH5Url = h5Url;

        // isFour hides the close icon, and because the dialog is not cancelable, the user then has
        // no way to dismiss it from this class.
        ivClose.setVisibility(isFour?View.GONE:View.VISIBLE);

        mNumberProgressBar.setVisibility(View.GONE);
        btnUpdate.setVisibility(View.VISIBLE);
        // Reset so that a dialog reused after a failed download tries the in-app download again.
        isDownOk = true;

        apkDownUrl = apkUrl;
        btnUpdate.setText("立即升级");
    }

    public void show() {
        dialog.show();
        // The size is set after show() so that it applies to the shown window: the width is the
        // screen width minus 100dp and the height wraps the content.
        dialog.getWindow().setLayout(context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(100), android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void onInstallApk() {
    }

    private void showInstallButton(File file) {
    }
}
