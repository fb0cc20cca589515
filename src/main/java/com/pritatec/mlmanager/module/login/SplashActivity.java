/*
 * Launch screen that logs the app start and then routes the user, either after a short delay or
 * after an ad. With no saved place id it opens login after 1.5 seconds. With a saved place id it
 * opens the main screen after 1.5 seconds, unless ads are enabled. In that case it asks for ad
 * permissions and, whether they are granted or not, starts the ad SDK and fetches a full-screen
 * splash ad. The ad closing and no ad being available both lead to the main screen.
 */
package com.pritatec.mlmanager.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ObjectUtils;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.dialog.PermissionsExplainDialog;
import com.pritatec.mlmanager.module.MainActivity;
import com.pritatec.mlmanager.utils.AppLogUtil;
import com.pritatec.mlmanager.utils.MobclickAgentUtils;
import com.pritatec.mlmanager.utils.SPSingleton;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

public class SplashActivity extends BaseActivity {


    private static final String TAG = "SplashActivity";
    private SplashAD splashAD;
    private ConstraintLayout mRootView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgentUtils.event(this, "LAUNCHER");
        // When the launcher brings an existing task to the front, this instance closes at once, so
        // the running app is shown instead of a second splash flow.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(R.layout.activity_splash);
        setWhiteTheme();
        mRootView = findViewById(R.id.rootView);
        String placeId = MyApplication.getPlaceId();
        // The push registration id is copied from preferences into a static field before any next
        // screen opens; it is empty if none was saved.
        MyApplication.jpush_token = SPSingleton.get().getString("key_jpush_registration", "");
        AppLogUtil.insertLog("打开APP", "open_app", false);
        AppLogUtil.upClickLog();
        if (ObjectUtils.isEmpty(placeId)) {
            new Handler().postDelayed(() -> jumpLogin(), 1500);
        } else {
            if (!MyApplication.isShowAD()) {
                new Handler().postDelayed(() -> jumpMain(), 1500);
            } else {
                PermissionsExplainDialog.requestAdPermissions(this, new PermissionsExplainDialog.PermissionsListener2() {
                    @Override
                    public void onSuccess() {
                        initADSDK();
                    }

                    @Override
                    public void onFail() {
                        initADSDK();
                    }
                });
            }
        }
    }


    void jumpLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        finish();
    }

    public void jumpMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        finish();
    }

    public void initADSDK() {
        // The started flag lives on the application object, so a successful SDK start is skipped
        // on later splashes in the same process. A failed start still calls startAD and leaves the
        // flag false, so the next splash tries again.
        if (MyApplication.getInstance().mIsSdkStartSuccess) {
            startAD();
        } else {
            GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                @Override
                public void onStartSuccess() {
                    startAD();
                    MyApplication.getInstance().mIsSdkStartSuccess = true;
                }

                @Override
                public void onStartFailed(Exception e) {
                    startAD();
                    MyApplication.getInstance().mIsSdkStartSuccess = false;
                }
            });
        }
    }

    public void startAD() {
        // Prevents a second ad request if startAD is reached again while an ad object already
        // exists.
        if (splashAD != null) {
            return;
        }
        splashAD = new SplashAD(this, "YOUR_SPLASH_AD_POS_ID", new SplashADListener() {
            @Override
            public void onADDismissed() {
                jumpMain();
            }

            @Override
            public void onNoAD(AdError adError) {
                jumpMain();
            }

            @Override
            public void onADPresent() {
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADTick(long l) {
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADLoaded(long l) {
                // The ad is fetched first and shown only once it has loaded, inside this screen's
                // root layout.
                splashAD.showFullScreenAd(mRootView);
            }
        });
        splashAD.fetchFullScreenAdOnly();
    }
}
