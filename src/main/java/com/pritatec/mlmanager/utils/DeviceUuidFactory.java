/*
 * Produces one id per install that stays fixed. The first call reads it from SharedPreferences or
 * creates and stores it, and every later call returns the cached static value.
 */
package com.pritatec.mlmanager.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 设备唯一标识：优先由 ANDROID_ID 生成，取不到时生成随机 UUID；结果保存在本地，之后保持不变。
 */
public class DeviceUuidFactory {

    private static final String PREFS_FILE = "device_id.xml";
    private static final String PREFS_DEVICE_ID = "device_id";

    /**
     * volatile lets the double-checked lock in getDeviceUuid publish the value to other threads,
     * so no locking is needed after the first call.
     */
    private static volatile String uuid;

    public static String getDeviceUuid(Context context) {
        if (uuid == null) {
            synchronized (DeviceUuidFactory.class) {
                if (uuid == null) {
                    SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
                    String id = prefs.getString(PREFS_DEVICE_ID, null);
                    if (id == null) {
                        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        // 9774d56d682e549c 是部分设备共用的错误 ANDROID_ID
                        if (androidId != null && !androidId.isEmpty() && !"9774d56d682e549c".equals(androidId)) {
                            // nameUUIDFromBytes is deterministic, so the same ANDROID_ID yields
                            // the same id even after the stored preference is lost.
                            id = UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
                        } else {
                            id = UUID.randomUUID().toString();
                        }
                        // Removing the dashes leaves 32 hex characters.
                        id = id.replace("-", "");
                        // apply writes asynchronously, while the static field already holds the id
                        // for this process.
                        prefs.edit().putString(PREFS_DEVICE_ID, id).apply();
                    }
                    uuid = id;
                }
            }
        }
        return uuid;
    }
}
