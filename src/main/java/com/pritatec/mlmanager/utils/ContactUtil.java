/*
 * Small helpers for customer-service contact: show opens the shared BenefitView window, and
 * isWeixinAvilible asks the package manager whether the WeChat package "com.tencent.mm" is
 * installed.
 */
package com.pritatec.mlmanager.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.pritatec.mlmanager.customview.BenefitView;

/**
 * 联系客服
 */
public class ContactUtil {

    /**
     * 弹出客服联系方式（微信、电话）
     *
     * @param needInit 是否重新读取客服信息（BenefitView 每次弹出都会重新读取）
     */
    public static void show(Context context, boolean needInit) {
        if (context == null) {
            return;
        }
        BenefitView.shared().showWindow(context, true, null);
    }

    /**
     * 是否安装了微信
     */
    public static boolean isWeixinAvilible(Context context) {
        if (context == null) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // the catch turns that into false.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
