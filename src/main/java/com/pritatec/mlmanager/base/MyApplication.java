/*
 * Sets up the app at startup: it opens MMKV, picks the server base URL, sets up the local
 * databases and records each resumed activity. After that it holds the login session. User, brand
 * and place are each stored as one JSON string under their own MMKV key, and the static getters
 * parse that JSON on every call, so they always reflect the last save or clear. The permission,
 * paid-plan and module checks are built on those values. Upgrade and VIP prompts open on the
 * activity that last resumed. Third-party SDKs start only after the saved consent flag is present.
 */
package com.pritatec.mlmanager.base;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.kongzue.dbv3.DB;
import com.pritatec.mlmanager.bean.BrandBean;
import com.pritatec.mlmanager.bean.BrandModuleBean;
import com.pritatec.mlmanager.bean.PlaceBean;
import com.pritatec.mlmanager.config.BrandStatus;
import com.pritatec.mlmanager.config.SpConfig;
import com.pritatec.mlmanager.customview.UpLoadDialog;
import com.pritatec.mlmanager.customview.VipView;
import com.pritatec.mlmanager.db.utils.DaoManager;
import com.pritatec.mlmanager.utils.ActivityUtils;
import com.pritatec.mlmanager.utils.LogUtils;
import com.pritatec.mlmanager.utils.SPSingleton;
import com.pritatec.mlmanager.utils.net.ServiceUrl;
import com.pritatec.mlmanager.utils.net.ServiceUrlUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Application：保存登录会话（用户、品牌、场馆，JSON 存在 MMKV），提供权限和付费套餐的判断，
 * 以及升级提示。
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate; the static session helpers read storage through it and return empty values
     * while it or its store is null.
     */
    public static MyApplication app;

    /** 课程类型：团课 1、私教 2、小班课 3 */
    public static final String COURSE_TYPE_PUBLIC = "1";
    public static final String COURSE_TYPE_COACH = "2";
    public static final String COURSE_TYPE_SMALL = "3";

    /** 接口签名用的 key（见 NetTools） */
    public static String app_key = "mili_app_key";
    /**
     * Default server only; onCreate replaces it with the URL that ServiceUrlUtils chooses from
     * saved settings.
     */
    public static String base_public_url = ServiceUrl.URL_CN_RELEASE.url;
    /** 临时版本的下载地址 */
    public static String msg_down_url = "https://h5.app-host.example/download/upload/upload.php?action=new_app";
    /** 微信开放平台 appId */
    public static final String WX_APP_ID = "wx_app_id";

    /**
     * Created once by initSdk, so it stays null until the privacy flag is saved or consent is
     * given.
     */
    public static IWXAPI iwxapi;
    /**
     * Filled from preferences in initSdk; empty before that runs.
     */
    public static String jpush_token = "";
    /** 场馆信息修改后首页需要重新读取 */
    public static boolean needUpdateHomePlaceMsg = false;

    /**
     * Opened in onCreate; holds the session JSON strings for user, brand and place.
     */
    public MMKV mmkv;
    /** 品牌是否需要绑定收款（为 true 时营销活动只能保存为下架） */
    public boolean need_brand_bind_pay = false;
    /** 广告 SDK 是否已启动 */
    public boolean mIsSdkStartSuccess = false;

    /**
     * Preference keys for the rating prompt, shared by saveEvaType, saveNextEvaDate and
     * getAllowEva.
     */
    private static final String KEY_EVA_TYPE = "key_eva_type";
    private static final String KEY_NEXT_EVA_DATE = "key_next_eva_date";

    public static MyApplication getInstance() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first; until mmkv is opened two lines below, the static session helpers return
        // empty values instead of failing.
        app = this;
        MMKV.initialize(this);
        // Multi-process mode lets other processes of the app read and write the same session
        // values.
        mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, "");
        // 按保存的测试/区域开关选择服务器
        ServiceUrlUtils.upServiceUrl();
        base_public_url = ServiceUrlUtils.getBaseUrl();
        DaoManager.getInstance().setupDatabase(this);
        // 点击日志、视频播放记录的本地表
        DB.init(this, "mili_data");
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Keeps the last resumed activity; topActivity uses it to host the upgrade and VIP
                // dialogs.
                ActivityUtils.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        // 已同意隐私政策时才初始化第三方 SDK
        if (!SPSingleton.get().getString(SpConfig.KEY_IS_FIRST_OPEN, "").equals("")) {
            initSdk();
        }
    }

    /**
     * 用户同意隐私政策后初始化第三方 SDK
     */
    public void initAppConfigAfterAgreePricy() {
        initSdk();
    }

    private void initSdk() {
        // The null check makes a second call (startup plus the consent callback) register only
        // once.
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
            iwxapi.registerApp(WX_APP_ID);
        }
        // Read again on every call, so a registration id saved after startup is picked up.
        jpush_token = SPSingleton.get().getString(SpConfig.KEY_JPUSH_REGISTRATION_ID, "");
    }

    public String getAppId() {
        return SPSingleton.get().getString(SpConfig.KEY_APP_ID, "");
    }

    public void setAppId(String appId) {
        SPSingleton.get().putString(SpConfig.KEY_APP_ID, appId);
    }

    /**
     * 退出应用
     */
    public void exitApp() {
        // Finishes every activity before killing the process.
        com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
        Process.killProcess(Process.myPid());
    }

    // ------------------------------------------------------------------ 会话数据

    private static String readJson(String key) {
        // An app or store that is not set up yet, or a key never saved, both give "", so callers
        // treat them like a cleared session.
        if (app == null || app.mmkv == null) {
            return "";
        }
        String json = app.mmkv.decodeString(key);
        return json == null ? "" : json;
    }

    private static void writeJson(String key, String json) {
        if (app == null || app.mmkv == null) {
            return;
        }
        // A null json is saved as "", which every reader treats as absent.
        app.mmkv.encode(key, json == null ? "" : json);
    }

    private static JSONObject readObject(String key) {
        String json = readJson(key);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json);
        } catch (Exception e) {
            LogUtils.e("parse " + key + " 异常");
            return null;
        }
    }

    /** 取值，不存在时返回 "" */
    private static String readValue(String storeKey, String key) {
        JSONObject object = readObject(storeKey);
        // Example: with a stored user {"id":"12"}, readValue(KEY_USER, "id") gives "12" and
        // readValue(KEY_USER, "name") gives "".
        if (object == null || key == null) {
            return "";
        }
        String value = object.getString(key);
        return value == null ? "" : value;
    }

    /** 登录用户（user.login 的 retData） */
    public static String getUserValue(String key) {
        return readValue(SpConfig.KEY_USER, key);
    }

    /** 当前品牌 */
    public static String getBrandValue(String key) {
        return readValue(SpConfig.KEY_BRAND, key);
    }

    /** 当前场馆（place.getPlaceDetail 的 retData） */
    public static String getPlaceValue(String key) {
        return readValue(SpConfig.KEY_PLACE, key);
    }

    /** 最近一次登录的品牌，退出登录后仍保留，用于上报日志 */
    public static String getLoginBrandValue(String key) {
        return readValue(SpConfig.KEY_LOGIN_BRAND, key);
    }

    /** 最近一次登录的场馆，退出登录后仍保留，用于上报日志 */
    public static String getLoginPlaceValue(String key) {
        return readValue(SpConfig.KEY_LOGIN_PLACE, key);
    }

    public static void setBrandValue(String key, String value) {
        // Only edits a brand that already exists; with no saved brand, the call does nothing and
        // the value is dropped.
        JSONObject brand = readObject(SpConfig.KEY_BRAND);
        if (brand == null) {
            return;
        }
        brand.put(key, value);
        writeJson(SpConfig.KEY_BRAND, brand.toJSONString());
    }

    public static void saveBrand(BrandBean brand) {
        if (brand == null) {
            return;
        }
        String json = JSON.toJSONString(brand);
        writeJson(SpConfig.KEY_BRAND, json);
        // Also copied to the login-brand key, which clearData leaves alone, so the last brand
        // stays readable after logout.
        writeJson(SpConfig.KEY_LOGIN_BRAND, json);
    }

    public static void savePlace(PlaceBean place) {
        if (place == null) {
            return;
        }
        String json = JSON.toJSONString(place);
        writeJson(SpConfig.KEY_PLACE, json);
        // Same copy for the place, kept after logout in the login-place key.
        writeJson(SpConfig.KEY_LOGIN_PLACE, json);
    }

    public static void clearPlace() {
        // Clears only the current place; the login-place copy remains.
        writeJson(SpConfig.KEY_PLACE, "");
    }

    /**
     * 清除登录会话（用户、品牌、场馆）
     */
    public static void clearData() {
        // The login-brand and login-place copies are not cleared here.
        writeJson(SpConfig.KEY_USER, "");
        writeJson(SpConfig.KEY_BRAND, "");
        writeJson(SpConfig.KEY_PLACE, "");
    }

    public static BrandBean getBrand() {
        String json = readJson(SpConfig.KEY_BRAND);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Parses the whole brand into BrandBean, including the module list that findModule and
            // isOpenModule walk.
            return JSON.parseObject(json, BrandBean.class);
        } catch (Exception e) {
            LogUtils.e("parse brand 异常");
            return null;
        }
    }

    public static String getPlaceId() {
        return getPlaceValue("id");
    }

    public static String getUserId_2() {
        return getUserValue("id");
    }

    public static String getTrueName() {
        String name = getBrandValue("trueName");
        // The brand's trueName wins; the user's is used only when the brand has none, and "" comes
        // back when both are empty.
        if (TextUtils.isEmpty(name)) {
            name = getUserValue("trueName");
        }
        return name;
    }

    // ------------------------------------------------------------------ 权限和套餐

    /**
     * 当前场馆的权限表（place.getPlaceDetail 返回的 power）里是否有这个权限。
     * 没有权限 key 的功能不需要权限。
     */
    public static Boolean placeHasPower(String powerKey) {
        // An empty key means no permission is needed, so it passes even without a saved place.
        if (TextUtils.isEmpty(powerKey)) {
            return true;
        }
        JSONObject place = readObject(SpConfig.KEY_PLACE);
        // With no saved place, or no power array, every non-empty key is denied.
        if (place == null) {
            return false;
        }
        JSONArray power = place.getJSONArray("power");
        if (power == null) {
            return false;
        }
        for (int i = 0; i < power.size(); i++) {
            // Exact string match against each entry; the order of the array does not matter.
            if (powerKey.equals(power.getString(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 到期日（yyyy-MM-dd 开头）是否还没过；为空或无法解析时按已到期处理。
     */
    private static boolean notOverDate(String overDate) {
        // Fewer than ten characters cannot hold a full yyyy-MM-dd date, so the date counts as
        // past.
        if (TextUtils.isEmpty(overDate) || overDate.length() < 10) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Strict parsing rejects impossible values such as month 13 instead of rolling them into
        // the next year.
        format.setLenient(false);
        try {
            Date over = format.parse(overDate.substring(0, 10));
            // Today is formatted and parsed back to drop the time of day, so the comparison is by
            // calendar day and an overDate equal to today still counts as not over.
            Date today = format.parse(format.format(new Date()));
            return !over.before(today);
        } catch (ParseException e) {
            return false;
        }
    }

    /** 品牌是否已到期（状态为已到期或 overDate 已过） */
    private static boolean brandLevelValid() {
        // True only when the status is not the expired status and overDate is today or later; an
        // empty overDate gives false.
        String status = getBrandValue("status");
        if (BrandStatus.overDate.equals(status)) {
            return false;
        }
        return notOverDate(getBrandValue("overDate"));
    }

    /**
     * PRO 会员品牌：brandLevel 为 2 且会员未到期
     */
    public static boolean isVipShop() {
        return "2".equals(getBrandValue("brandLevel")) && brandLevelValid();
    }

    /**
     * 付费用户：brandLevel 为 1（付费尊享）或 2（PRO）且未到期
     */
    public static boolean isPaidUser() {
        String level = getBrandValue("brandLevel");
        return ("1".equals(level) || "2".equals(level)) && brandLevelValid();
    }

    /**
     * 是否开通小程序：mpLevel 非 0 且 mpOverDate 未到
     */
    public static boolean isOpenMP() {
        String mpLevel = getBrandValue("mpLevel");
        // A missing or "0" mpLevel means not opened, whatever mpOverDate says.
        if (TextUtils.isEmpty(mpLevel) || "0".equals(mpLevel)) {
            return false;
        }
        return notOverDate(getBrandValue("mpOverDate"));
    }

    private static BrandModuleBean findModule(String scope) {
        BrandBean brand = getBrand();
        // Returns the first entry whose module equals scope; null for no brand, no module list or
        // an empty scope.
        if (brand == null || brand.module == null || TextUtils.isEmpty(scope)) {
            return null;
        }
        for (BrandModuleBean bean : brand.module) {
            if (bean != null && scope.equals(bean.module)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * 单独售卖的模块（品牌 module 列表里的 module/overDate）是否已开通且未到期。
     * 报名、海报、头条不单独售卖：开通任意一个营销模块或 PRO 即可使用。
     */
    public static boolean isOpenModule(String scope) {
        if (TextUtils.isEmpty(scope)) {
            return false;
        }
        // These three scopes pass with PRO, or with any module in the list that has not expired,
        // whichever module it is.
        if (scope.equals("module_apply") || scope.equals("module_poster") || scope.equals("module_headline")) {
            if (isVipShop()) {
                return true;
            }
            BrandBean brand = getBrand();
            if (brand != null && brand.module != null) {
                for (BrandModuleBean bean : brand.module) {
                    if (bean != null && notOverDate(bean.overDate)) {
                        return true;
                    }
                }
            }
            return false;
        }
        BrandModuleBean bean = findModule(scope);
        // Every other scope needs its own module entry with an overDate of today or later.
        return bean != null && notOverDate(bean.overDate);
    }

    /**
     * 模块到期日，没有开通时返回 ""
     */
    public static String getModuleOverDateByScope(String scope) {
        BrandModuleBean bean = findModule(scope);
        // Returns the stored overDate even when it has passed; only a missing module or date gives
        // "".
        if (bean == null || bean.overDate == null) {
            return "";
        }
        return bean.overDate;
    }

    /** 当前场馆的超级管理员 */
    public static boolean isSuper() {
        return "1".equals(getPlaceValue("isSuper"));
    }

    /** 品牌创始人 */
    public static boolean isFounder() {
        return "1".equals(getBrandValue("isFounder"));
    }

    /** 体验（示例）品牌或测试账号 */
    public static boolean isTestShop() {
        // Also true when the test-login flag was saved, whatever the brand says.
        return "1".equals(getBrandValue("isExample")) || SPSingleton.get().getBoolean(SpConfig.KEY_TEST_LOGIN, false);
    }

    /** 加盟品牌 */
    public static boolean isFranchiseShop() {
        return "1".equals(getBrandValue("isFranchise"));
    }

    /** 品牌资料待上传或审核失败时需要（重新）认证 */
    public static boolean brandNeedVerification() {
        String status = getBrandValue("status");
        // True for either of the two statuses that require (re)submitting brand documents.
        return BrandStatus.needUp.equals(status) || BrandStatus.failed.equals(status);
    }

    /** 场馆是否展示广告 */
    public static boolean isShowAD() {
        return "1".equals(getPlaceValue("isShowAd"));
    }

    // ------------------------------------------------------------------ 升级提示

    private Activity topActivity() {
        return ActivityUtils.getInstance().getCurrentActivity();
    }

    /**
     * 提示该功能需要付费用户
     */
    public void showPaidUser(String name) {
        Activity activity = topActivity();
        // If there is no resumed activity yet, or it is finishing, the prompt is skipped without
        // notice.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Passes 1 where showVipMsg passes 2 and showModuleVipMsg passes 3 together with the
        // scope.
        new VipView(activity, 1, "").showData(name);
    }

    /**
     * 提示该功能需要 PRO 会员
     */
    public void showVipMsg(String name) {
        Activity activity = topActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new VipView(activity, 2, "").showData(name);
    }

    /**
     * 提示该功能需要开通对应模块
     */
    public void showModuleVipMsg(String name, String scope) {
        Activity activity = topActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A null scope is passed on as "".
        new VipView(activity, 3, scope == null ? "" : scope).showData(name);
    }

    /**
     * 检查新版本。本地没有版本接口，不做请求。
     */
    public void getUpdateMsg() {
        LogUtils.d("getUpdateMsg");
    }

    /**
     * 显示升级弹窗
     *
     * @param isFour 强制升级（不能关闭）
     */
    public void upLoadSetMsg(String title, String msg, boolean isFour, String h5Url, String apkUrl) {
        Activity activity = topActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Records which activity hosts the update dialog before the dialog is shown.
        ActivityUtils.getInstance().setUpdateViewActivity(activity);
        UpLoadDialog dialog = new UpLoadDialog(activity);
        dialog.setData(title, msg, isFour, h5Url, apkUrl);
        dialog.show();
    }

    // ------------------------------------------------------------------ 其它

    public static int dp2px(int dp) {
        float density = app.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28. It needs
        // onCreate to have run, because it reads through app.
        return (int) (dp * density + 0.5f);
    }

    public static boolean isApkInDebug() {
        try {
            ApplicationInfo info = app.getApplicationInfo();
            // FLAG_DEBUGGABLE follows the manifest's debuggable attribute, which debug builds set.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 评价弹窗：true 已去评价，false 不再提示；两种都不再弹出
     */
    public static void saveEvaType(boolean hadEva) {
        // Either value blocks the prompt for good, because getAllowEva only checks that something
        // was saved.
        SPSingleton.get().putString(KEY_EVA_TYPE, hadEva ? "1" : "0");
    }

    /** 稍后评价：7 天后再提示 */
    public static void saveNextEvaDate() {
        Calendar calendar = Calendar.getInstance();
        // Seven days from now, by the device clock.
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        SPSingleton.get().putLong(KEY_NEXT_EVA_DATE, calendar.getTimeInMillis());
    }

    public static boolean getAllowEva() {
        // Once an eva type is saved, the prompt never returns. Otherwise it is allowed when the
        // next date has passed; with no saved date (0), it is allowed at once.
        if (!SPSingleton.get().getString(KEY_EVA_TYPE, "").equals("")) {
            return false;
        }
        long next = SPSingleton.get().getLong(KEY_NEXT_EVA_DATE, 0);
        return System.currentTimeMillis() >= next;
    }

    /** 记录已看过的引导页版本 */
    public static void saveGuideVersion() {
        int versionCode = 0;
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (Exception e) {
            // On failure, versionCode stays 0 and "0" is saved.
            LogUtils.e("saveGuideVersion 异常");
        }
        SPSingleton.get().putString(SpConfig.KEY_GUIDE_VERSION, String.valueOf(versionCode));
    }

    /**
     * 首页弹窗是否已显示过；第一次查询时记为已显示，之后返回 true。
     */
    public static boolean getHomeBannerHadShow(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        // Seen ids are kept as a JSON array string; unreadable content starts a fresh list, so the
        // old ids are lost.
        String shown = SPSingleton.get().getString(SpConfig.KEY_HOME_POSTER, "");
        JSONArray ids;
        try {
            ids = TextUtils.isEmpty(shown) ? new JSONArray() : JSON.parseArray(shown);
        } catch (Exception e) {
            ids = new JSONArray();
        }
        // Example: with ["a"] stored, a call with "b" saves ["a","b"] and returns false; the next
        // call with "b" returns true.
        if (ids.contains(id)) {
            return true;
        }
        ids.add(id);
        SPSingleton.get().putString(SpConfig.KEY_HOME_POSTER, ids.toJSONString());
        return false;
    }

    /** 保存课程展示设置（place.getPlaceConfigListV2 course_display 的 configValue） */
    public static void setCourseConfig(String configValue) {
        // A null value is saved as "".
        SPSingleton.get().putString(SpConfig.KEY_COURSE_SET, configValue == null ? "" : configValue);
    }
}
