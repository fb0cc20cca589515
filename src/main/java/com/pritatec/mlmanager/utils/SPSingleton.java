/*
 * Wraps one private SharedPreferences file, named by SP_NAME, behind a lazily built instance tied
 * to the application context. Writes use apply, so they change the in-memory values at once and
 * reach disk in the background.
 */
package com.pritatec.mlmanager.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pritatec.mlmanager.base.MyApplication;

/**
 * SharedPreferences 单例，存放简单的开关和字符串（首次打开、推送 id、测试登录等）。
 * 登录用户、品牌和场馆的数据由 MyApplication 保存，这里的 getUserValue/getPlaceValue 只是转调。
 */
public class SPSingleton {

    private static final String SP_NAME = "mili_sp";

    private static SPSingleton instance;

    private final SharedPreferences sp;
    private final Context app;

    private SPSingleton(Context context) {
        // get compares this stored context with the current application context on every call.
        app = context.getApplicationContext();
        sp = app.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SPSingleton get() {
        // A new instance is built when MyApplication's context is not the one this instance was
        // made with; synchronized keeps concurrent callers from building two at once.
        if (instance == null || instance.app != MyApplication.getInstance().getApplicationContext()) {
            instance = new SPSingleton(MyApplication.getInstance());
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public String getUserValue(String key) {
        return MyApplication.getUserValue(key);
    }

    public String getPlaceValue(String key) {
        return MyApplication.getPlaceValue(key);
    }
}
