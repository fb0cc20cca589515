/*
 * Sends signed form and multipart POST requests to the base URL from ServiceUrlUtils and delivers
 * the JSON replies to callers on the main thread. Each form post checks connectivity and makes
 * sure an app id is stored; if none is stored, it registers first and then replays the call. It
 * then builds identity headers and signs them together with the form fields: they are sorted into
 * a key=value string, wrapped in the app key and hashed with MD5, and every header is URL-encoded.
 * MyCallback reads each reply's errCode and retCode to show messages, log out, or start the
 * throttled permission and brand refreshes before passing the parsed object to a
 * FastResponseHandler.
 */
package com.pritatec.mlmanager.utils.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.BrandBean;
import com.pritatec.mlmanager.bean.PlaceBean;
import com.pritatec.mlmanager.module.MainActivity;
import com.pritatec.mlmanager.module.home.vip.protrol.CreateProtrolOrderActivity;
import com.pritatec.mlmanager.module.login.LoginActivity;
import com.pritatec.mlmanager.utils.DeviceUuidFactory;
import com.pritatec.mlmanager.utils.LogUtils;
import com.pritatec.mlmanager.utils.SPSingleton;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.loadingManager;
import com.mylhyl.circledialog.CircleDialog;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class NetTools {

    private final static String TAG = "NetTools";

    private static NetTools instance = null;

    private OkHttpClient client;

    /**
     * Creates the instance on first use, which also builds the OkHttp client and main-thread
     * handler; the static helpers in this class send through it.
     */
    public static NetTools shared() {
        if (instance == null) {
            instance = new NetTools();
        }
        return instance;
    }

    public NetTools() {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BODY level logs full request and response bodies, including every form field, for each
        // call made by this client.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // 日志中不输出登录凭证
        interceptor.redactHeader("mili-logintoken");
        // The 40-second connect, read and write timeouts apply to every call; when one expires,
        // OkHttp reports it through MyCallback.onFailure.
        client = new OkHttpClient().newBuilder()
                .addInterceptor(interceptor)
                .connectTimeout(40, TimeUnit.SECONDS)
                .readTimeout(40, TimeUnit.SECONDS)
                .writeTimeout(40, TimeUnit.SECONDS)
                .build();

        // Bound to the main looper so MyCallback can run response handlers on the UI thread; both
        // post methods pass this handler to MyCallback.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Short form with no activity and no loading indicator, so no alerts, prompts or server
     * messages reach the screen; imageParams is passed through as given.
     */
    public void post(String method, Map<String, String> params, Map<String, String> imageParams, IResponseHandler responseHandler) {
        post(null, method, params, imageParams, false, responseHandler);
    }

    /**
     * Builds one signed form request and sends it asynchronously; the result reaches
     * responseHandler through MyCallback, unless the method returns early before sending.
     */
    public void post(final BaseActivity baseActivity,
                     final String method,
                     final Map<String, String> params,
                     final Map<String, String> imageParams,
                     final boolean isLoading,
                     final IResponseHandler responseHandler) {
        Log.e("OkHttpClient", method + "  params: " + params);
        // When offline the method returns without sending and without calling responseHandler, so
        // the caller's callbacks never run; the alert appears only if an activity was given.
        if (!isNetworkAvailable(MyApplication.getInstance().getApplicationContext())) {
            if (baseActivity != null) {
                baseActivity.showAlert("网络连接异常，请检查网络设置");
            }
            return;
        }

        FormBody.Builder formBuilder = new FormBody.Builder();

        Map<String, String> headMap = new HashMap<>();
        Map<String, String> signMap = new HashMap<>();

        // The registration method is excluded so the registration request itself can go out
        // without an app id; any other method waits for registration and is replayed afterwards.
        if (StringUtil.isEmpty(MyApplication.getInstance().getAppId())
                && !method.equals("public.appRegister")) {
            /**
             * 重新注册一次appId
             */
            post("public.appRegister", null, null, new FastResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject object) {
                    JSONObject retData = object.getJSONObject("retData");
                    if (retData != null && retData.containsKey("appid")) {
                        String appId = retData.getString("appid");
                        // baseActivity may be null here, since the no-activity post overload
                        // passes null, so the message is only shown when it is present.
                        if (appId.equals("")) {
                            if (baseActivity != null) {
                                baseActivity.showMsg("获取AppId为空");
                            }
                            return;
                        }
                        MyApplication.getInstance().setAppId(appId);
                        // Replays the original call with its original arguments; now that getAppId
                        // is non-empty, it goes straight to sending.
                        NetTools.this.post(baseActivity, method, params, imageParams, isLoading, responseHandler);
                    } else if (baseActivity != null) {
                        baseActivity.showMsg("获取AppId失败");
                    }
                }

                @Override
                public void onFailure(int statusCode, String result) {
                }
            });
            // Stops here so the original request is never sent without an app id; it is sent only
            // from the replay above.
            return;
        }

        // The method name travels twice, as query parameter m and as the mili-method header, which
        // is also part of the signature.
        Request.Builder builder = new Request.Builder().url(ServiceUrlUtils.getBaseUrl() + "?m=" + method);

        // Stays empty if the package lookup fails, so the appversion header and the signature then
        // use an empty version.
        String versionName = "";
        try {
            PackageInfo packageInfo = MyApplication.getInstance().getApplicationContext().getPackageManager().getPackageInfo(MyApplication.getInstance().getApplicationContext().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        headMap.put("mili-method", method);
        headMap.put("mili-platform", "APP_ANDROID");
        headMap.put("mili-appid", MyApplication.getInstance().getAppId());
        headMap.put("mili-deviceid", getUUID());
        // Spaces are removed from the model, e.g. "Pixel 7" becomes "Pixel7".
        headMap.put("mili-devicename", android.os.Build.MODEL.replace(" ", ""));
        headMap.put("mili-appversion", versionName);
        headMap.put("mili-androidversion", android.os.Build.VERSION.RELEASE);
        headMap.put("mili-devicebrand", android.os.Build.BRAND);
        headMap.put("mili-operateuserid", MyApplication.getUserId_2());
        headMap.put("mili-placeid", MyApplication.getPlaceValue("id"));
        headMap.put("mili-brandid", MyApplication.getBrandValue("brandId"));
        // A base URL containing "test" sends the user's id as the login token; any other URL sends
        // the stored loginToken.
        if (ServiceUrlUtils.getBaseUrl().contains("test")) {
            headMap.put("mili-logintoken", MyApplication.getUserValue("id"));
        } else {
            headMap.put("mili-logintoken", MyApplication.getUserValue("loginToken"));
        }

        // For registration, vendor, clientVersion and ip go into both the form and the headers, so
        // they also enter the signature through signMap.
        if (method.equals("public.appRegister")) {
            formBuilder.add("vendor", "Android");
            formBuilder.add("clientVersion", versionName);
            formBuilder.add("ip", "");
            headMap.put("vendor", "Android");
            headMap.put("clientVersion", versionName);
            headMap.put("ip", "");
        }

        // Every header value must be non-null, because trim() is called on each one while it is
        // copied into the signature input.
        for (Map.Entry<String, String> entry : headMap.entrySet()) {
            signMap.put(entry.getKey(), entry.getValue().trim());
        }

        // Null parameter values are left out of both the body and the signature. A parameter whose
        // key matches a header name replaces that header's value in signMap only.
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    formBuilder.add(entry.getKey(), entry.getValue().trim());
                    signMap.put(entry.getKey(), entry.getValue().trim());
                }
            }
        }

        // Example: signMap {b=2, a=1} gives "a=1&b=2", which is wrapped as app_key + "a=1&b=2" +
        // app_key and hashed. mili-sign is added after hashing, so it is not part of its own
        // input.
        String signStr = getMapToString(signMap);
        String signFinalStr = MyApplication.app_key + signStr + MyApplication.app_key;
        headMap.put("mili-sign", MD5(signFinalStr));

        // Values are URL-encoded as UTF-8, so non-ASCII values can travel in headers and a space
        // becomes "+". A header whose encoding throws is skipped, while the signature still covers
        // its raw value.
        for (Map.Entry<String, String> entry : headMap.entrySet()) {
            try {
                String value = URLEncoder.encode(entry.getValue(), "UTF-8");
                builder.addHeader(entry.getKey(), value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        builder.addHeader("referer", "https://app-android.example/");

        Request request = builder.post(formBuilder.build()).build();

        // The indicator is shown only on request; MyCallback hides it in both onFailure and
        // onResponse.
        if (isLoading) {
            loadingManager.loadingManager(baseActivity, true);
        }

        // enqueue returns at once; MyCallback runs on an OkHttp worker thread and posts handler
        // calls to mainHandler.
        client.newCall(request).enqueue(new MyCallback(mainHandler, responseHandler, method, baseActivity));
    }

    private Handler mainHandler;

    /**
     * Uploads one file as an image/jpeg part under keyName, alongside signed text fields. Unlike
     * post, it does not register an app id and adds no registration fields, and the file's bytes
     * are not part of the signature.
     */
    public void postMultipartBody(final BaseActivity baseActivity,
                                  final String method,
                                  final Map<String, String> params,
                                  final String keyName,
                                  final String filePath,
                                  final boolean isLoading,
                                  final IResponseHandler responseHandler) {
        Log.e("OkHttpClient Multipart", method + "  params: " + params);
        if (!isNetworkAvailable(MyApplication.getInstance().getApplicationContext())) {
            if (baseActivity != null) {
                baseActivity.showAlert("网络连接异常，请检查网络设置");
            }
            return;
        }

        // filePath must be non-null; the file is read when OkHttp writes the request, so a missing
        // file only shows up later as a failed call.
        File picFile = new File(filePath);
        // 请求体对象
        RequestBody fileBody = RequestBody.create(picFile, MediaType.parse("image/jpeg"));

        // MultipartBody的创建是提交表单时使用
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // 设置类型 应该是表单类型
        builder.setType(MultipartBody.FORM);
        // 添加键值
        builder.addFormDataPart(keyName, picFile.getName(), fileBody);

        Map<String, String> headMap = new HashMap<>();
        Map<String, String> signMap = new HashMap<>();

        Request.Builder requestBuilder = new Request.Builder().url(ServiceUrlUtils.getBaseUrl() + "?m=" + method);

        String versionName = "";
        try {
            PackageInfo packageInfo = MyApplication.getInstance().getApplicationContext().getPackageManager().getPackageInfo(MyApplication.getInstance().getApplicationContext().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Builds the same header set as post, so both request types are signed the same way.
        headMap.put("mili-method", method);
        headMap.put("mili-platform", "APP_ANDROID");
        headMap.put("mili-appid", MyApplication.getInstance().getAppId());
        headMap.put("mili-deviceid", getUUID());
        headMap.put("mili-devicename", android.os.Build.MODEL.replace(" ", ""));
        headMap.put("mili-appversion", versionName);
        headMap.put("mili-androidversion", android.os.Build.VERSION.RELEASE);
        headMap.put("mili-devicebrand", android.os.Build.BRAND);
        headMap.put("mili-operateuserid", MyApplication.getUserId_2());
        headMap.put("mili-placeid", MyApplication.getPlaceValue("id"));
        headMap.put("mili-brandid", MyApplication.getBrandValue("brandId"));
        if (ServiceUrlUtils.getBaseUrl().contains("test")) {
            headMap.put("mili-logintoken", MyApplication.getUserValue("id"));
        } else {
            headMap.put("mili-logintoken", MyApplication.getUserValue("loginToken"));
        }

        for (Map.Entry<String, String> entry : headMap.entrySet()) {
            signMap.put(entry.getKey(), entry.getValue().trim());
        }

        // Only the text fields join signMap; the file part at the top of the builder is sent but
        // not signed.
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue().trim());
                    signMap.put(entry.getKey(), entry.getValue().trim());
                }
            }
        }

        String signStr = getMapToString(signMap);
        String signFinalStr = MyApplication.app_key + signStr + MyApplication.app_key;
        headMap.put("mili-sign", MD5(signFinalStr));

        for (Map.Entry<String, String> entry : headMap.entrySet()) {
            try {
                String value = URLEncoder.encode(entry.getValue(), "UTF-8");
                requestBuilder.addHeader(entry.getKey(), value);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        requestBuilder.addHeader("referer", "https://app-android.example/");

        // 创建请求对象
        Request request = requestBuilder.post(builder.build()).build();

        if (isLoading) {
            loadingManager.loadingManager(baseActivity, true);
        }

        // Uses the same callback path as post, so reply handling is identical for uploads.
        client.newCall(request).enqueue(new MyCallback(mainHandler, responseHandler, method, baseActivity));
    }

    /**
     * Produces the signature input: keys are sorted in String natural order, where uppercase sorts
     * before lowercase, and joined as key=value with "&". Example: {"mili-method":"a.b","Zk":" x
     * "} gives "Zk=x&mili-method=a.b". A null value becomes "null", and an empty map gives "".
     */
    public static String getMapToString(Map<String, String> paramMap) {
        //1. 获取Map中的所有key值的Set集合
        Set<String> keySet = paramMap.keySet();
        //2. 声明数组, 长度为map的长度(Set集合size), 用来接收key值存入
        //把Set集合转为String[]
        String[] keyArray = keySet.toArray(new String[keySet.size()]);
        //3. 调用Arrays方法，对数组进行字典序的排序(默认从小到大)
        Arrays.sort(keyArray);
        //创建StringBuilder对象，用于字符串拼接
        StringBuilder sb = new StringBuilder();
        //循环遍历数组, 数组是有序的
        for (int i = 0; i < keyArray.length; i++) {
            //keyArray[i]是数组中的每一个数据, 就是Map的key
            //添加到sb中
            sb.append(keyArray[i]).append("=");
            //取出key对应的value
            String valueStr = String.valueOf(paramMap.get(keyArray[i])).trim();
            //添加value值到sb中
            sb.append(valueStr);
            //不是最后一个数据, 在后面添加 & 连接符
            if (i != keyArray.length - 1) {
                sb.append("&");
            }
        }
        //拼接完毕之后，转换为String类型返回
        return sb.toString();
    }

    /**
     * Returns the MD5 of the string's UTF-8 bytes as 32 uppercase hex characters, or "" if hashing
     * fails.
     */
    public static String MD5(String str) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'A', 'B', 'C', 'D', 'E', 'F'};

        try {
            byte[] strTemp = str.getBytes("utf-8");
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] bt = mdTemp.digest();
            int j = bt.length;
            char strs[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte c = bt[i];
                // The byte is promoted to a sign-extended int before the shift, so & 0xf keeps
                // only the high nibble; e.g. byte 0xAB (-85) yields 'A' then 'B'.
                strs[k++] = hexDigits[c >>> 4 & 0xf];
                strs[k++] = hexDigits[c & 0xf];
            }

            return new String(strs);
        } catch (Exception e) {
            LogUtils.w("md5加密失败", e);
        }
        return "";
    }

    /**
     * 注册 register jpush id
     */
    public static void requestRegisterJpushId() {
        // getUserId_2 must not return null here; the request is skipped when there is no push
        // token or no user id.
        String userId = MyApplication.getUserId_2();
        if (StringUtil.isEmpty(MyApplication.jpush_token)
                || userId.equals("")) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("pushToken", MyApplication.jpush_token);
        map.put("puserId", MyApplication.getUserId_2());
        // Sent with no activity, so failures and server messages stay silent.
        shared().post(null, "public.appUpdate", map, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject object) {

                String retCode = object.getString("retCode");
                // Clearing the token after a 200 reply makes later calls return early until a new
                // token is stored.
                if (retCode.equals("200")) {
                    MyApplication.jpush_token = "";
                }
            }

            @Override
            public void onFailure(int statusCode, String result) {

            }
        });
    }

    /**
     * 更新权限
     */
    private Date updatePowerDate;

    /**
     * Runs when the user confirms the retCode 600 dialog. It reloads the place with refreshed
     * permissions, saves it, and restarts the task at MainActivity.
     */
    private void requestUpdatePower(BaseActivity baseActivity) {
        if (updatePowerDate != null) {
            // Elapsed whole seconds, truncated: a second call 9.9 s after the first gives 9 and is
            // skipped.
            long time = (new Date().getTime() - updatePowerDate.getTime()) / 1000;
            if (time < 10) {
                LogUtils.d("update power 时间不足10s");
                return;
            }
        }

        // The timestamp is set before sending, so a failed request still blocks retries for 10
        // seconds.
        updatePowerDate = new Date();

        Map<String, String> map = new HashMap<>();
        map.put("placeId", MyApplication.getPlaceId());
        map.put("isUpdatePower", "1");

        shared().post(null, "place.getPlaceDetail", map, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject object) {
                String retCode = object.getString("retCode");
                if (retCode.equals("200")) {
                    if (object.containsKey("retData")) {
                        String retData = object.getString("retData");
                        PlaceBean placeBeans = JSON.parseObject(retData, PlaceBean.class);

                        /**
                         * 处理登录逻辑
                         * */
                        MyApplication.savePlace(placeBeans);

                        // No restart happens on the login screen or when MainActivity is not in
                        // the stack; the place is saved in either case.
                        if (ActivityUtils.getTopActivity() instanceof LoginActivity) {
                            return;
                        }

                        if (!ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
                            return;
                        }

                        // The list is captured before MainActivity is launched, and the loop
                        // finishes the screens in that list with a slide-right exit.
                        List<Activity> allActivities = ActivityUtils.getActivityList();
                        // baseActivity is used directly here, so this path needs the activity that
                        // received the 600 reply.
                        Intent intent = new Intent(baseActivity, MainActivity.class);
                        baseActivity.pushNext(intent);
                        for (Activity act : allActivities) {
                            act.overridePendingTransition(0, R.anim.anim_to_right);
                            act.finish();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String result) {
                // A failed refresh request logs the user out.
                if (baseActivity != null) {
                    baseActivity.Logout();
                }
            }
        });
    }

    /**
     * 更新品牌信息
     */
    private Date updateBrandMsgDate;

    /**
     * Runs for retCode 700. It reloads the user's places, shows the loading indicator, and
     * replaces the stored brand with the returned entry whose brandId matches it; it is throttled
     * the same way as requestUpdatePower.
     */
    private void requestBrandMsg(BaseActivity baseActivity) {
        if (updateBrandMsgDate != null) {
            long time = (new Date().getTime() - updateBrandMsgDate.getTime()) / 1000;
            if (time < 10) {
                LogUtils.d("update brand 时间不足10s");
                return;
            }
        }
        updateBrandMsgDate = new Date();
        Map<String, String> map = new HashMap<>();
        map.put("puserId", MyApplication.getUserId_2());
        map.put("isUpdateBrand", "1");
        shared().post(baseActivity, "place.getSelfHavePlaces", map, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject object) {
                String retCode = object.getString("retCode");
                if (retCode.equals("200")) {
                    String retData = object.getJSONArray("retData").toJSONString();
                    List<BrandBean> brandBeans = JSONObject.parseArray(retData, BrandBean.class);
                    if (brandBeans != null && brandBeans.size() > 0) {
                        for (BrandBean b : brandBeans) {
                            // Only the first match is saved; if no entry matches, the stored brand
                            // is left unchanged.
                            if (b.brandId.equals(MyApplication.getBrand().brandId)) {
                                MyApplication.saveBrand(b);
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String result) {
                if (baseActivity != null) {
                    baseActivity.Logout();
                }
            }
        });
    }

    /**
     * Returns "" until the key_first_open preference is set, and also when DeviceUuidFactory
     * throws; otherwise it returns the device id cut to at most 32 characters.
     */
    public static String getUUID() {
        String firstOpenApp = SPSingleton.get().getString("key_first_open", "");
        if (firstOpenApp.equals("")) {
            return "";
        }

        try {
            // The + "" turns a null id into the text "null", which then passes the emptiness
            // check.
            String deviceUuidFactory = DeviceUuidFactory.getDeviceUuid(MyApplication.getInstance().getApplicationContext()) + "";
            if (!StringUtil.isEmpty(deviceUuidFactory)) {
                if (deviceUuidFactory.length() > 32) {
                    deviceUuidFactory = deviceUuidFactory.substring(0, 32);
                }
            }
            return deviceUuidFactory;
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 自定义回调函数解析数据
     */
    private class MyCallback implements Callback {

        // 主程线程
        private Handler mHandler;
        // 数据解析回调
        private IResponseHandler mResponseHandler;
        // 接口名
        private String mMethod;
        // 前Activity
        private BaseActivity mBaseActivity;

        public MyCallback(Handler mHandler, IResponseHandler handler, String mMethod, BaseActivity baseActivity) {
            this.mHandler = mHandler;
            this.mResponseHandler = handler;
            this.mMethod = mMethod;
            this.mBaseActivity = baseActivity;
        }

        /**
         * Called for transport failures such as timeouts or no connection. It offers a route
         * switch when an activity is attached, hides the indicator, and reports status 0 with an
         * empty message.
         */
        @Override
        public void onFailure(Call call, IOException e) {
            if (mBaseActivity != null) {
                // 切换线路
                mBaseActivity.showSwitchServiceAlert("网络连接异常，是否切换线路？");
            }
            loadingManager.loadingManager(mBaseActivity, false);

            // Both senders pass mainHandler, so the null branch, which calls on the OkHttp thread,
            // is not reached from this class.
            if (mHandler == null) {
                mResponseHandler.onFailure(0, "");
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mResponseHandler.onFailure(0, "");
                    }
                });
            }
        }

        @Override
        public void onResponse(Call call, final Response response) throws IOException {
            // Hides the indicator before any check so that every reply path clears it.
            loadingManager.loadingManager(mBaseActivity, false);

            // Non-2xx replies only show the HTTP code to an attached activity; responseHandler is
            // not called.
            if (!response.isSuccessful()) {
                if (mBaseActivity != null) {
                    mBaseActivity.showMsg("" + response.code() + "：网络连接异常，请稍后重新再试！");
                }
                return;
            }

            if (response.isSuccessful()) {
                // The body can be read only once, so it is kept as a string for parsing.
                String result = response.body().string();
                try {
                    // Checks run in order: errCode alert, then 500, 231, missing keys, 600, 700,
                    // 23001, then message display and success. Codes 500, 231, 600, 700 and 23001
                    // return before onSuccess.
                    JSONObject retObj = JSONObject.parseObject(result);

                    // With an activity attached, a reply without errCode makes getString return
                    // null, and the resulting exception ends in the catch below.
                    if (mBaseActivity != null && !retObj.getString("errCode").equals("200")) {
                        if (retObj.containsKey("errMsg") && !retObj.getString("errMsg").isEmpty()) {
                            String errMsg = retObj.getString("errMsg");
                            mBaseActivity.showAlert(errMsg);
                        }
                    }

                    // 500 means verification failed: on the login screen the reply is ignored,
                    // otherwise retMsg is shown and the user is logged out.
                    if (mBaseActivity != null && retObj.getString("retCode").equals("500")) {
                        /**验证未通过*/
                        if (ActivityUtils.getTopActivity().getClass().equals(LoginActivity.class)) {
                            return;
                        }
                        String retMsg = retObj.getString("retMsg");
                        if (!retMsg.isEmpty()) {
                            mBaseActivity.showMsg(retMsg);
                        }
                        /**退出登录*/
                        mBaseActivity.Logout();
                        return;
                    }

                    // 231 is passed to onFailure with code 231 and retMsg, posted to the main
                    // thread.
                    if (mBaseActivity != null && retObj.getString("retCode").equals("231")) {
                        /**
                         * application boot error
                         * */
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mResponseHandler.onFailure(231, retObj.getString("retMsg"));
                            }
                        });
                        return;
                    }

                    // Replies missing retCode or retData are dropped without calling
                    // responseHandler.
                    if (!retObj.containsKey("retCode") || !retObj.containsKey("retData")) {
                        return;
                    }

                    // 600 shows a non-cancelable dialog whose confirm button triggers
                    // requestUpdatePower; the dialog needs mBaseActivity's fragment manager.
                    if (retObj.getString("retCode").equals("600")) {
                        /**
                         * update power
                         * */
                        new CircleDialog.Builder()
                                .setTitle("提示")
                                .setWidth(0.7f)
                                .setText("您的权限已被更新，请点击确认按钮刷新权限")
                                .setCancelable(false)
                                .setCanceledOnTouchOutside(false)
                                .setPositive("确定", view -> requestUpdatePower(mBaseActivity))
                                .show(mBaseActivity.getSupportFragmentManager());
                        return;
                    }

                    // 700 starts the throttled brand refresh instead of calling the handler.
                    if (retObj.getString("retCode").equals("700")) {
                        requestBrandMsg(mBaseActivity);
                        return;
                    }

                    // 23001 shows the server's retMsg with a button that opens
                    // CreateProtrolOrderActivity.
                    if (retObj.getString("retCode").equals("23001")) {
                        new CircleDialog.Builder()
                                .setTitle("提示")
                                .setWidth(0.7f)
                                .setText(retObj.getString("retMsg"))
                                .setPositive("前往充值", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ActivityUtils.startActivity(CreateProtrolOrderActivity.class);
                                    }
                                })
                                .show(mBaseActivity.getSupportFragmentManager());
                        return;
                    }

                    // Other non-200 codes show retMsg as an alert, except for
                    // placeUserCard.checkCardUpgrade; a 200 reply with a retMsg shows it through
                    // showMsg.
                    if (mBaseActivity != null && !retObj.getString("retCode").equals("200")) {
                        if (retObj.containsKey("retMsg") && !retObj.getString("retMsg").isEmpty()) {
                            if (!mMethod.equals("placeUserCard.checkCardUpgrade")) {
                                String retMsg = retObj.getString("retMsg");
                                mBaseActivity.showAlert(retMsg);
                            }
                        }
                    } else if (mBaseActivity != null && retObj.getString("retCode").equals("200")) {
                        if (retObj.containsKey("retMsg") && !retObj.getString("retMsg").isEmpty()) {
                            String retMsg = retObj.getString("retMsg");
                            mBaseActivity.showMsg(retMsg);
                        }
                    }

                    // Only a FastResponseHandler receives successful replies; other
                    // IResponseHandler types get nothing here.
                    if (mResponseHandler instanceof FastResponseHandler) {
                        if (mHandler == null) {
                            ((FastResponseHandler) mResponseHandler).onSuccess(response.code(), retObj);
                        } else {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ((FastResponseHandler) mResponseHandler).onSuccess(response.code(), retObj);
                                }
                            });
                        }
                    }

                } catch (Exception e) {
                    // Any exception above, including parse errors, shows the method name from the
                    // request header and the error text; responseHandler is not called.
                    if (mBaseActivity != null) {
                        mBaseActivity.showAlert("系统解析异常：请联系管理人员\n" + call.request().header("mili-method") + "\n" + e.getLocalizedMessage());
                    }
                }
            }
        }
    }

    /**
     * Returns true only when an active network exists and reports itself available; with no
     * connectivity service or no active network it returns false.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        } else {
            // 获取NetworkInfo对象
            NetworkInfo networkInfos = connectivity.getActiveNetworkInfo();
            if (networkInfos != null && networkInfos.isAvailable()) {
                return true;
            }
        }
        return false;
    }
}
