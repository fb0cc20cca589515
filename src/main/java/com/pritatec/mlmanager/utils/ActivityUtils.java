/*
 * Keeps app-wide references to two activities through one eagerly created instance. The current
 * activity is held weakly and handed out only as a BaseActivity, while the update-view activity is
 * held strongly until it is replaced.
 */
package com.pritatec.mlmanager.utils;

import android.app.Activity;

import com.pritatec.mlmanager.base.BaseActivity;

import java.lang.ref.WeakReference;

//跟踪当前activity和打开activity
public class ActivityUtils {


    private static ActivityUtils mInstance = new ActivityUtils();
    private ActivityUtils (){}
    private WeakReference<Activity> mCurrentActivityWeakRef;
    //获取activity工具类的实例
    public  static ActivityUtils getInstance() {

        return mInstance;
    }

    //获取当前的activity
    public BaseActivity getCurrentActivity() {
        Activity currentActivity = null;
        // Returns null when nothing was set, when the activity has been garbage collected, or when
        // it is not a BaseActivity.
        if (mCurrentActivityWeakRef!=null && mCurrentActivityWeakRef.get() instanceof BaseActivity){
            currentActivity = mCurrentActivityWeakRef.get();
            return (BaseActivity) currentActivity;
        }
        return null;
    }
    //设置当前的activity

    public void setCurrentActivity(Activity activity) {
        mCurrentActivityWeakRef =  new WeakReference<>(activity);
    }



    private Activity updateViewActivity;

    public void setUpdateViewActivity(Activity activity) {
        this.updateViewActivity = activity;
    }

    public Activity getUpdateViewActivity() {
        return updateViewActivity;
    }

}
