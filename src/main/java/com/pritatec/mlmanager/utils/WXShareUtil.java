/*
 * Sends a title, description and link as plain text through an ACTION_SEND intent addressed
 * straight to an activity of WX_PACKAGE, and can open that app's launch activity. Every public
 * share overload goes through shareText. shareText first checks installation through
 * MyApplication.iwxapi and shows a toast instead when the check fails. Activities are started from
 * the application context, which is why each intent carries FLAG_ACTIVITY_NEW_TASK.
 */
package com.pritatec.mlmanager.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.pritatec.mlmanager.base.MyApplication;

/**
 * 微信分享。微信未安装时提示并返回；已安装时把标题和链接以文字分享给好友或朋友圈。
 * 缩略图参数（资源 id、图片地址或 Bitmap）只用于微信卡片，文字分享不使用。
 */
public class WXShareUtil {

    private static final String WX_PACKAGE = "com.tencent.mm";

    public static boolean isWeixinAvilible(Context context) {
        // Also false when MyApplication.iwxapi is null, which then reads the same as the app not
        // being installed.
        return MyApplication.iwxapi != null && MyApplication.iwxapi.isWXAppInstalled();
    }

    private static boolean checkInstalled() {
        if (!isWeixinAvilible(MyApplication.getInstance())) {
            ToastUtils.showMessage(MyApplication.getInstance(), "您还未安装微信客户端");
            return false;
        }
        return true;
    }

    private static void shareText(boolean isFriend, String title, String desc, String url) {
        if (!checkInstalled()) {
            return;
        }
        // Joins the non-empty parts with newlines and drops a description made only of whitespace,
        // e.g. title "A", description " " and url "u" give "A" and "u" on separate lines.
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            text.append(title);
        }
        if (!TextUtils.isEmpty(desc) && !TextUtils.isEmpty(desc.trim())) {
            text.append("\n").append(desc);
        }
        if (!TextUtils.isEmpty(url)) {
            text.append("\n").append(url);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        // A true isFriend targets the ShareImgUI activity, false the ShareToTimeLineUI one.
        intent.setComponent(new ComponentName(WX_PACKAGE, isFriend
                ? "com.tencent.mm.ui.tools.ShareImgUI" : "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If the target activity cannot be started, for instance with ActivityNotFoundException
        // when it does not exist, the user sees a failure toast.
        try {
            MyApplication.getInstance().startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showMessage(MyApplication.getInstance(), "分享失败");
        }
    }

    /**
     * 分享网页
     *
     * @param isFriend true 分享给好友，false 分享到朋友圈
     * @param thumbRes 缩略图资源
     */
    public static void share(boolean isFriend, String title, String desc, int thumbRes, String url) {
        shareText(isFriend, title, desc, url);
    }

    /** @param thumbUrl 缩略图地址 */
    public static void share(boolean isFriend, String title, String desc, String thumbUrl, String url) {
        shareText(isFriend, title, desc, url);
    }

    public static void share(boolean isFriend, String title, String desc, Bitmap thumb, String url) {
        shareText(isFriend, title, desc, url);
    }

    /**
     * 分享小程序（发给好友）
     */
    public static void shareMiniProgram(String title, String mpUrl, int thumbRes) {
        shareText(true, title, "", mpUrl);
    }

    public static void shareMiniProgram(String title, String mpUrl, String desc, Bitmap thumb) {
        shareText(true, title, desc, mpUrl);
    }

    /** @param h5Url 低版本微信打开的网页 */
    public static void shareMiniProgram(String title, String mpUrl, String h5Url) {
        shareText(true, title, "", h5Url);
    }

    /**
     * 打开小程序
     */
    public static void jumpToMiniProgram(String mpUrl) {
        if (!checkInstalled()) {
            return;
        }
        Intent intent = MyApplication.getInstance().getPackageManager().getLaunchIntentForPackage(WX_PACKAGE);
        // The not-installed toast also covers a missing launch intent, even when the installation
        // check passed.
        if (intent == null) {
            ToastUtils.showMessage(MyApplication.getInstance(), "您还未安装微信客户端");
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getInstance().startActivity(intent);
    }
}
