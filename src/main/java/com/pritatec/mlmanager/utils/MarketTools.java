package com.pritatec.mlmanager.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

/**
 * 市场跳转
 *
 */
public class MarketTools {
    /**
     * Shared instance, created on the first getTools call and never reset by the code shown.
     */
    private static MarketTools tools = null;
    private static final String schemaUrl = "market://details?id=";

    /**
     * 获得MarketTools实例
     */
    public static MarketTools getTools() {
        if (tools == null) {
            tools = new MarketTools();
        }
        return tools;
    }

    /**
     * 开始跳转到指定应用
     */
    public void startMarket(Context context) {
        // Uses the calling app's own package, so the store shows this app; the boolean result of
        // the two-argument overload is dropped.
        String packageName = context.getPackageName();
        startMarket(context, packageName);
    }

    /**
     * 开始跳转到指定应用
     *
     * @param context
     * @param packageName
     */
    public boolean startMarket(Context context, String packageName) {
        try {
            // Upper-casing lets a reported "Xiaomi" or "xiaomi" match BRAND.XIAOMI_BRAND, since
            // getBrandName compares with case-sensitive equals.
            String systemSupplier = getDeviceBrand().toUpperCase();
            if (TextUtils.isEmpty(systemSupplier)) {
                Log.e("MarketTools", "没有读取到手机厂商~~");
                return false;
            }
            /*未匹配到品牌商店时，尝试百度或应用宝市场跳转*/
            String brand = getBrandName(systemSupplier);
            // getBrandName returns "" rather than null for an unknown brand. Baidu's store is
            // tried first, then Tencent's. If neither is installed, no store is opened and false is
            // returned.
            if (brand == null || "".equals(brand)) {
                // The install check only confirms the store package exists; the launch itself
                // still goes through the three-argument startMarket and openMarket.
                if (isCheckBaiduOrYYB(context, PACKAGE_NAME.BAIDU_PACKAGE_NAME)) {
                    startMarket(context, packageName, PACKAGE_NAME.BAIDU_PACKAGE_NAME);
                    return true;
                } else if (isCheckBaiduOrYYB(context, PACKAGE_NAME.TENCENT_PACKAGE_NAME)) {
                    startMarket(context, packageName, PACKAGE_NAME.TENCENT_PACKAGE_NAME);
                    return true;
                }
                return false;
            }
            // Reached only for a matched brand.
            startMarket(context, packageName, brand);

            // A matched brand returns true even when the launch then fails, because openMarket
            // catches and logs launch errors itself. The catch blocks below therefore see only
            // errors raised before a launch is attempted, such as during the brand lookup or
            // install checks.
            return true;
        } catch (ActivityNotFoundException e) {
            // 打开应用市场错误处理
            Log.e("MarketTools", "要跳转的应用市场不存在!");
        } catch (Exception e) {
            // 打开应用市场错误处理
            Log.e("MarketTools", "其他错误：" + e.getMessage());
        }

        return false;
    }

    /**
     * 开始跳转到指定应用
     *
     * @param context
     * @param packageName 应用包名
     * @param marketPN    应用市场包名
     */
    public void startMarket(Context context, String packageName, String marketPN) {
        // Callers that already know the store package can call this directly; it returns nothing,
        // so they cannot tell whether the store opened.
        try {
            openMarket(context, packageName, marketPN);
        } catch (ActivityNotFoundException e) {
            // 打开应用市场错误处理
            Log.e("MarketTools", "要跳转的应用市场不存在!");
        } catch (Exception e) {
            // 打开应用市场错误处理
            Log.e("MarketTools", "其他错误：" + e.getMessage());
        }
    }


    /**
     * 打开应用市场
     *
     * @param context
     * @param packageName 应用包名
     * @param marketPN    目标应用市场包名
     */
    private void openMarket(Context context, String packageName, String marketPN) {
        try {
            Uri uri;
            Intent intent;
            uri = Uri.parse(schemaUrl + packageName);
            intent = new Intent(Intent.ACTION_VIEW, uri);

            // setPackage restricts resolution to that one store app; if it is not installed,
            // startActivity throws ActivityNotFoundException, which is logged below.
            intent.setPackage(marketPN);
            // Needed when context is not an Activity, for example an application context, because
            // Android rejects starting an activity from such a context without NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 打开应用市场错误处理
            Log.e("MarketTools", "要跳转的应用市场不存在!");
        } catch (Exception e) {
            // 打开应用市场错误处理
            Log.e("MarketTools", "其他错误：" + e.getMessage());
        }
    }

    private boolean isCheckBaiduOrYYB(Context context, String packageName) {
        if (isInstalled(packageName, context))
            return true;

        return false;
    }

    /**
     * @param packageName 包名
     * @param context     上下文
     * @return true=安装 false=未安装
     */
    private boolean isInstalled(String packageName, Context context) {
        // An empty package name counts as not installed without asking PackageManager.
        if ("".equals(packageName) || packageName.length() <= 0) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            // Flags 0 fetch only basic info, enough to test presence; NameNotFoundException is
            // swallowed, leaving packageInfo null so the method returns false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);

        } catch (PackageManager.NameNotFoundException e) {
        }

        return packageInfo != null;
    }

    /***
     * 根据品牌返回它的主流商店包名
     * */
    private String getBrandName(String system_supplier) {
        /**华为*/
        if (BRAND.HUAWEI_BRAND.equals(system_supplier)) {
            // Each branch is an exact match against the upper-cased brand, so the strings in BRAND
            // must match what the device reports once upper-cased.
            return PACKAGE_NAME.HUAWEI_PACKAGE_NAME;

            /**OPPO*/
        } else if (BRAND.OPPO_BRAND.equals(system_supplier)) {
            return PACKAGE_NAME.OPPO_PACKAGE_NAME;

            /**VIVO*/
        } else if (BRAND.VIVO_BRAND.equals(system_supplier)) {
            return PACKAGE_NAME.VIVO_PACKAGE_NAME;
            /**小米*/
        } else if (BRAND.XIAOMI_BRAND.equals(system_supplier)) {
            return PACKAGE_NAME.XIAOMI_PACKAGE_NAME;

            /**联想*/
        } else if (BRAND.LENOVO_BRAND.equals(system_supplier)) {
            return PACKAGE_NAME.LIANXIANG_PACKAGE_NAME;

            /**360*/
        } else if (BRAND.QH360_BRAND.equals(system_supplier)) {
            return PACKAGE_NAME.QH360_PACKAGE_NAME;

            /**魅族*/
        } else if (BRAND.MEIZU_BRAND.equals(system_supplier)) {
            return PACKAGE_NAME.MEIZU_PACKAGE_NAME;

            /**华为-荣耀*/
        } else if (BRAND.HONOR_BRAND.equals(system_supplier)) {
            // HONOR devices share Huawei's store package.
            return PACKAGE_NAME.HUAWEI_PACKAGE_NAME;

            /**小辣椒*/
        } else if (BRAND.XIAOLAJIAO_BRAND.equals(system_supplier)) {
            // XIAOLAJIAO maps to the Zhuoyi store package.
            return PACKAGE_NAME.ZHUOYI_PACKAGE_NAME;

            /**中兴*/
        } else if (BRAND.ZTE_BRAND.equals(system_supplier)) {
            return PACKAGE_NAME.ZTE_PACKAGE_NAME;

            /**努比亚*/
        } else if (BRAND.NIUBIA_BRAND.equals(system_supplier)) {
            return PACKAGE_NAME.NIUBIA_PACKAGE_NAME;

            /**一加*/
        } else if (BRAND.ONE_PLUS_BRAND.equals(system_supplier)) {
            // ONEPLUS devices share OPPO's store package.
            return PACKAGE_NAME.OPPO_PACKAGE_NAME;

            /**美图*/
        } else if (BRAND.MEITU_BRAND.equals(system_supplier)) {
            return PACKAGE_NAME.MEITU_PACKAGE_NAME;

            /**SONY*/
        } else if (BRAND.SONY_BRAND.equals(system_supplier)) {
            // SONY and GOOGLE both map to the Google Play package.
            return PACKAGE_NAME.GOOGLE_PACKAGE_NAME;

            /**google*/
        } else if (BRAND.GOOGLE_BRAND.equals(system_supplier)) {
            return PACKAGE_NAME.GOOGLE_PACKAGE_NAME;

        } else {
            // Any other brand yields "", including HTC and ZUK, which have BRAND constants but no
            // branch; startMarket then takes the Baidu/Tencent path.
            return "";
        }
    }

    /**
     * 获取当前应用手机的厂商
     */
    public String getDeviceBrand() {
        // Returns the raw value the device maker sets; callers upper-case it before matching.
        return Build.BRAND;
    }

    /**
     * 国内市场包名
     */
    public static class PACKAGE_NAME {
        /**
         * Store package names, used both as Intent.setPackage targets and as the names checked by
         * isInstalled.
         */
        public static final String BAIDU_PACKAGE_NAME = "com.baidu.appsearch";                // 百度
        public static final String XIAOMI_PACKAGE_NAME = "com.xiaomi.market";                 // 小米
        public static final String HUAWEI_PACKAGE_NAME = "com.huawei.appmarket";             // 华为
        public static final String OPPO_PACKAGE_NAME = "com.oppo.market";                     // OPPO
        public static final String VIVO_PACKAGE_NAME = "com.bbk.appstore";                    //VIVO
        public static final String ZHUOYI_PACKAGE_NAME = "com.zhuoyi.market";                 // 卓易商店
        public static final String QH360_PACKAGE_NAME = "com.qihoo.appstore";                 // 360
        public static final String WANDOUJIA_PACKAGE_NAME = "com.wandoujia.phonenix2";        // 豌豆荚
        public static final String ANZHI_PACKAGE_NAME = "com.goapk.market";                   // 安智
        public static final String PPZHUSHOU_PACKAGE_NAME = "com.pp.assistant";               // PP助手
        public static final String MEIZU_PACKAGE_NAME = "com.meizu.mstore";                   // 魅族
        public static final String TENCENT_PACKAGE_NAME = "com.tencent.android.qqdownloader"; // 应用宝
        public static final String LIANXIANG_PACKAGE_NAME = "com.lenovo.leos.appstore";       // 联想
        public static final String NIUBIA_PACKAGE_NAME = "com.nubia.neostore";                // 努比亚
        public static final String ZTE_PACKAGE_NAME = "zte.com.market";                       // 中兴
        public static final String MEITU_PACKAGE_NAME = "com.android.mobile.appstore";        // 美图
        public static final String GOOGLE_PACKAGE_NAME = "com.android.vending";               // 谷歌
    }

    /**
     * Build.BRAND key值
     */
    public static class BRAND {
        /**
         * Kept upper-case because startMarket upper-cases Build.BRAND before getBrandName compares
         * with equals.
         */
        public static final String GOOGLE_BRAND = "GOOGLE";          // 谷歌
        public static final String HUAWEI_BRAND = "HUAWEI";          // 华为
        public static final String MEIZU_BRAND = "MEIZU";            // 魅族
        public static final String ZTE_BRAND = "ZTE";                // 中兴
        public static final String OPPO_BRAND = "OPPO";              // OPPO
        public static final String VIVO_BRAND = "VIVO";              // VIVO
        public static final String XIAOMI_BRAND = "XIAOMI";          // 小米
        public static final String LENOVO_BRAND = "LENOVO";          // 联想
        public static final String HONOR_BRAND = "HONOR";            // 荣耀
        public static final String QH360_BRAND = "360";              // 360
        public static final String ONE_PLUS_BRAND = "ONEPLUS";       // 一加
        public static final String XIAOLAJIAO_BRAND = "XIAOLAJIAO";  // 小辣椒
        public static final String NIUBIA_BRAND = "NUBIA";           // 努比亚
        public static final String HTC_BRAND = "HTC";                // HTC
        public static final String ZUK_BRAND = "ZUK";                // ZUK
        public static final String SONY_BRAND = "SONY";              // SONY
        public static final String MEITU_BRAND = "MEITU";            // 美图
    }

}
