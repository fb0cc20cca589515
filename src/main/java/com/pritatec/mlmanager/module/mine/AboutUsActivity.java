/*
 * Shows the about screen, whose version label is the app name text followed by the installed
 * package's versionName, read through getLocalVersion.
 */
package com.pritatec.mlmanager.module.mine;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;

public class AboutUsActivity extends BaseActivity {
    private TextView tvVision;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initTitleLayout("关于我们");
        tvVision = findViewById(R.id.tv_vision);
        tvVision.setText("咪哩约课 " + getLocalVersion(this));
    }

    /**
     * Looks up this app's own PackageInfo through the application context; if the package is not
     * found, the stack trace is printed and an empty string is returned, so the label then ends
     * with a trailing space.
     */
    public static String getLocalVersion(Context ctx) {
        String localVersion = "";
        try {
            PackageInfo packageInfo = ctx.getApplicationContext().getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }
}
