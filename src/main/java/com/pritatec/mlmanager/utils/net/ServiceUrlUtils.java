/*
 * Picks which server base URL the app talks to from two flags, debug and CN region, kept in the
 * application's mmkv store with defaults false and true. Each switch method writes the flags and
 * then calls upServiceUrl, which caches the matching ServiceUrl entry in a static field read by
 * getBaseUrl and getServiceUrl. restartMainActivity relaunches MainActivity after a switch.
 */
package com.pritatec.mlmanager.utils.net;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.module.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class ServiceUrlUtils {

    private static final String KEY_URL_IS_DEBUG = "key_app_is_test"; //当前是测试环境
    private static final String KEY_URL_IS_CN = "key_url_is_cn"; // 当前是中国区域

    /**
     * Starts as the CN release entry and is not reconciled with the stored flags until
     * upServiceUrl runs, so getBaseUrl returns this default until then.
     */
    private static ServiceUrl BASE_PUBLIC_URL = ServiceUrl.URL_CN_RELEASE;

    public static boolean switchEnvironment(){
        boolean isDebug = !isDebug();
        MyApplication.getInstance().mmkv.encode(KEY_URL_IS_DEBUG,isDebug);
        upServiceUrl();
        return isDebug;
    }

    public static boolean isDebug(){
        return MyApplication.getInstance().mmkv.decodeBool(KEY_URL_IS_DEBUG,false);
    }

    public static boolean isCN(){
        return MyApplication.getInstance().mmkv.decodeBool(KEY_URL_IS_CN,true);
    }

    public static void upServiceUrl(){
        boolean isDebug = isDebug();
        boolean isCN = isCN();
        // The first entry in declaration order whose two flags both match wins; if none matches,
        // the previous selection stays.
        for(ServiceUrl serv : ServiceUrl.values()){
            if(serv.isDebug == isDebug && serv.isCN == isCN){
                BASE_PUBLIC_URL = serv;
                break;
            }
        }
    }

    public static String getBaseUrl(){
        return BASE_PUBLIC_URL.url;
    }

    public static ServiceUrl getServiceUrl(){
        return BASE_PUBLIC_URL;
    }

    /**用于服务器区域切换列表源*/
    public static List<ServiceUrl> getRegionServiceUrlList(){
        List<ServiceUrl> list = new ArrayList<>();
        if(isDebug()){
            list.add(ServiceUrl.URL_CN_DEBUG);
            list.add(ServiceUrl.URL_GLOBAL_DEBUG);
        }else{
            list.add(ServiceUrl.URL_CN_RELEASE);
            list.add(ServiceUrl.URL_GLOBAL_RELEASE);
        }
        return list;
    }

    /**
     * Copies both flags from the chosen entry, so this can also change debug mode.
     */
    public static void switchRegion(ServiceUrl url){
        MyApplication.getInstance().mmkv.encode(KEY_URL_IS_DEBUG,url.isDebug);
        MyApplication.getInstance().mmkv.encode(KEY_URL_IS_CN,url.isCN);
        upServiceUrl();
    }

    public static boolean switchRegion(){
        boolean isCN = !isCN();
        MyApplication.getInstance().mmkv.encode(KEY_URL_IS_CN,isCN);
        upServiceUrl();
        return isCN;
    }

    /**重新启动MainActivity，使其reFresh*/
    public static void restartMainActivity(BaseActivity mActivity, boolean finish) {
        // The activity list is captured before pushNext is called, and every activity in it, the
        // caller included, is then finished with a right-exit animation; without MainActivity in
        // the stack only the caller may finish.
        if (ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
            List<Activity> activityList = ActivityUtils.getActivityList();
            mActivity.pushNext(new Intent(mActivity, MainActivity.class));
            for(Activity activity : activityList){
                activity.overridePendingTransition(0, R.anim.anim_to_right);
                activity.finish();
            }
        } else {
            if (finish) mActivity.finish();
        }
    }
}
