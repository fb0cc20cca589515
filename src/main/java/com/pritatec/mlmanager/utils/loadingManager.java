/*
 * Shows or hides the loading indicator of the given BaseActivity, and does nothing for a null or
 * finishing activity.
 */
package com.pritatec.mlmanager.utils;

import com.pritatec.mlmanager.base.BaseActivity;

/**
 * 网络请求时的加载框：交给发起请求的页面显示或关闭；没有页面时不做任何事。
 */
public class loadingManager {

    public static void loadingManager(BaseActivity activity, boolean isShow) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (isShow) {
            activity.showLoading();
        } else {
            activity.stopLoading();
        }
    }
}
