/*
 * Finds the current process name by looking up this process's pid in ActivityManager's list of
 * running app processes. isMainProcess compares that name with the package name to tell the main
 * process from the others.
 */
package com.pritatec.mlmanager.utils;

import android.app.ActivityManager;
import android.content.Context;

public class ProcessUtils {

    /**
     * 当前进程名
     */
    public static String getCurrentProcessName(Context context) {
        context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // If the list is null or empty, or no entry matches the pid, the name stays "".
        if (manager != null && manager.getRunningAppProcesses() != null && !manager.getRunningAppProcesses().isEmpty()) {
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    processName = process.processName;
                }
            }
        }
        return processName;
    }

    /**
     * 判断是否为主进程
     */
    public static boolean isMainProcess(Context context) {
        String processName = getCurrentProcessName(context);
        // processName is never null here, so a lookup that found nothing gives "" and the process
        // counts as not main.
        return processName != null ? processName.equals(context.getPackageName()) : true;
    }
}
