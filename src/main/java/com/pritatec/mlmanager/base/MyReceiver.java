/*
 * Handles JPush broadcasts. A new registration ID is stored in shared preferences and in
 * MyApplication, and then registration with the server is requested through NetTools. Received
 * messages and received notifications are only printed. An opened notification has its EXTRA JSON
 * parsed: a brand_id under msg_data that differs from the current brand goes to
 * requestSwitchBrand, and anything else goes to dealWithJSON. Both paths call isAppAlive. When
 * this package is not the foreground process they launch MainActivity with extras, and when it is
 * they show a CircleDialog over the current BaseActivity.
 */
package com.pritatec.mlmanager.base;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.module.MainActivity;
import com.pritatec.mlmanager.utils.ActivityUtils;
import com.pritatec.mlmanager.utils.LogUtils;
import com.pritatec.mlmanager.utils.SPSingleton;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The extras carry the JPush payload, and each branch below reads its own key from this
        // bundle.
        Bundle bundle = intent.getExtras();
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String jpush_token = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            registrationPushID(jpush_token);

        } else if("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            System.out.println("==================收到了自定义消息。消息内容是：" + bundle.getString("cn.jpush.android.MESSAGE"));

        }else if("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            System.out.println("====================收到了通知");

        }else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            System.out.println("==================用户点击打开了通知");
            processCustomMessage(context, bundle);
            LogUtils.d("bundle:" + bundle.toString());
        }
    }

    /**
     * A null or empty ID is ignored. A non-empty one is cached in preferences and in the static
     * MyApplication field before the server request is made.
     */
    private void registrationPushID(String jpush_token) {
        if (!StringUtil.isEmpty(jpush_token)) {
            SPSingleton.get().putString("key_jpush_registration", jpush_token);
            MyApplication.jpush_token = jpush_token;
            NetTools.requestRegisterJpushId();
        }
    }

    /**
     * This only forwards to dealWithNoti.
     */
    private void processCustomMessage(Context context, Bundle bundle) {

        dealWithNoti(context, bundle);
    }

    // 处理通知
    private void dealWithNoti(final Context context, Bundle bundle) {
        // Any exception while parsing or routing ends in the catch below and never reaches
        // onReceive. A missing EXTRA or a missing msg_data object are examples.
        try {
            final String brandId = MyApplication.getBrandValue("brandId");
            // When no brand is selected, the notification is dropped without any message.
            if (brandId.equals("")) {
                // 当前品牌为空，不处理
                return;
            }

            final String noti_content = bundle.getString("cn.jpush.android.ALERT");
            final JSONObject jsonObj = JSONObject.parseObject(bundle.getString("cn.jpush.android.EXTRA"));
            final String msgBrandId = jsonObj.getJSONObject("msg_data").getString("brand_id");
            // Example: with current brand "7", a message brand "9" goes to requestSwitchBrand. A
            // message brand of "7", or an empty or absent one, goes to dealWithJSON.
            if (!StringUtil.isEmpty(msgBrandId) && !msgBrandId.equals(brandId)) {
                // 切换品牌通知
                requestSwitchBrand(context, noti_content, jsonObj);
            } else {
                // 处理普通通知消息
                dealWithJSON(noti_content, context, jsonObj);
            }

        } catch (final Exception e) {
            final BaseActivity topActivity = ActivityUtils.getInstance().getCurrentActivity();
            if (topActivity != null) {
                // The dialog is posted to the main looper so it is built and shown on the UI
                // thread. The exception message becomes its text.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        new CircleDialog.Builder()
                                .setTitle("通知异常")
                                .setWidth(0.7F)
                                .setText(e.getMessage())
                                .setPositive("确定",null)
                                .show(topActivity.getSupportFragmentManager());
                    }
                });
                e.printStackTrace();
            }
        }
    }

    /**
     * type and type_name come from the top level of the payload, while place_name comes from
     * msg_data. They feed the MainActivity extras and the dialog title.
     */
    private void dealWithJSON(String noti_content, final Context context, JSONObject jsonObj) {
        final String msgType = jsonObj.getString("type");
        final String typeName = jsonObj.getString("type_name");
        final String placeName = jsonObj.getJSONObject("msg_data").getString("place_name");
        if (isAppAlive(context) == 0) {
            // 用户处于停止活动状态，跳到首页，且不显示dialog
            Intent i = new Intent(context, MainActivity.class);
            // NEW_TASK lets startActivity run from a context that is not an Activity. CLEAR_TOP
            // brings an existing MainActivity forward and clears the activities above it.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            // false marks an ordinary notification, while requestSwitchBrand sends true.
            i.putExtra("isSwitchMsg", false);
            i.putExtra("type", msgType);
            i.putExtra("typeName", typeName);
            context.startActivity(i);
        } else {
            // 当前处于激活状态, 则显示dialog
            final BaseActivity aliveActivity = ActivityUtils.getInstance().getCurrentActivity();
            // If no current activity is tracked there is nowhere to show the dialog, so the
            // notification is dropped.
            if (aliveActivity != null) {
                String message = noti_content;
                String title = "";
                if (!StringUtil.isEmpty(placeName)) {
                    title = "(" + placeName + ")";
                }
                // Example: place_name "Hall A" gives "(Hall A)" followed by the received-notice
                // text. A null or empty place_name leaves only that text.
                title += "收到一条通知";
                new CircleDialog.Builder()
                        .setTitle(title)
                        .setWidth(0.7F)
                        .setText(message)
                        .setPositive("立即查看", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This is the same launch as the background path, but it waits
                                // until the user taps the positive button.
                                Intent i = new Intent(context, MainActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.putExtra("isSwitchMsg", false);
                                i.putExtra("type", msgType);
                                i.putExtra("typeName", typeName);
                                context.startActivity(i);
                            }
                        })
                        .setNegative("关闭", null)
                        .show(aliveActivity.getSupportFragmentManager());
            }
        }
    }

    // 前台进程为本应用时返回1，否则返回0
    public static int isAppAlive(Context context) {
        // A null or empty name from getCurrentPkgName is treated as another app being in front.
        String currentPkgName = getCurrentPkgName(context);
        if (StringUtil.isEmpty(currentPkgName)) {
            return 0;
        }
        if (currentPkgName.equals("com.pritatec.mlmanager")) {
            return 1;
        }
        return 0;
    }

    // 查找处于前台且 processState 为2的进程名
    private static String getCurrentPkgName(Context context) {
        String pkgName = null;
        Field processStateField;
        try {
            // processState is read by reflection. If the lookup fails, the field stays null, so
            // every later read throws inside the per-process catch.
            processStateField = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
        } catch (Exception e) {
            e.printStackTrace();
            processStateField = null;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .getRunningAppProcesses();
        int index = 0;
        ActivityManager.RunningAppProcessInfo info;
        // Processes are scanned in list order, and the scan stops at the first foreground process
        // whose state reads 2. Reaching the end sets info to null.
        while (true) {
            if (index >= processes.size()) {
                info = null;
                break;
            }
            info = processes.get(index);
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                Integer state;
                try {
                    state = processStateField.getInt(info);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed read skips this process instead of aborting the scan.
                    state = null;
                }
                if (state != null && state.intValue() == 2) {
                    break;
                }
            }
            index++;
        }
        // pkgName is never reassigned, so the fallback is null.
        return info != null ? info.processName : pkgName;
    }

    // 请求切换品牌
    private void requestSwitchBrand(final Context context, final String noti_content, final JSONObject jsonObj) {
        // Exceptions here are caught and only printed. This means dealWithNoti's error dialog
        // never appears for a brand-switch notification.
        try {
            final String msgBrandId = jsonObj.getJSONObject("msg_data").getString("brand_id");
            final String placeName = jsonObj.getJSONObject("msg_data").getString("place_name");
            // The intent here carries no typeName.
            final String msgType = jsonObj.getString("type");
            if (isAppAlive(context) == 0) {
                // 用户处于停止活动状态，跳到首页
                Intent i = new Intent(context, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                // true tells this launch apart from the ones dealWithJSON makes.
                i.putExtra("isSwitchMsg", true);
                i.putExtra("type", msgType);
                context.startActivity(i);
            } else {
                // 当前处于激活状态, 则显示dialog
                final BaseActivity aliveActivity = ActivityUtils.getInstance().getCurrentActivity();
                if (aliveActivity != null) {
                    String message = noti_content;
                    // The parentheses are always added, even when place_name is null, which
                    // differs from dealWithJSON's title.
                    new CircleDialog.Builder()
                            .setTitle("(" + placeName + ")" + "收到一条通知")
                            .setWidth(0.7F)
                            .setText(message)
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .show(aliveActivity.getSupportFragmentManager());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
