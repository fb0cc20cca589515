/*
 * Abstract base for centred XPopup popups that holds a subclass-supplied ViewBinding and shortcuts
 * for toasts and loading indicators. The binding is created in onCreate after the library setup
 * and set to null in destroy, so it is valid only between them. Loading requests go to the host
 * through getContext and are ignored unless that context is a ViewBindingActivity.
 */
package com.pritatec.mlmanager.base.dialog;

import android.content.Context;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.pritatec.mlmanager.base.ViewBindingActivity;

/**
 * 类名：居中基类
 */
public abstract class BaseCenterPopup<VB extends ViewBinding> extends CenterPopupView {
    public BaseCenterPopup(Context context) {
        super(context);
    }

    /**
     * Null until onCreate runs and again after destroy; subclasses must not read it outside that
     * span.
     */
    protected VB mViewBinding;

    @Override
    protected void onCreate() {
        super.onCreate();
        // Runs after super.onCreate, giving one binding per onCreate call.
        mViewBinding = getViewBinding();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Released after super.destroy so the dismissed popup keeps no bound views.
        mViewBinding = null;
    }

    public abstract VB getViewBinding();


    /**
     * 调取Toast
     *
     * @param message
     */
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * 调取Toast
     *
     * @param strId
     */
    public void showMessage(int strId) {
        ToastUtils.showShort(strId);
    }

    /**
     * 获取子类的contentView
     *
     * @return
     */
    public View getContentView() {
        // contentView is the superclass field for the inflated content. When it is null the popup
        // is dismissed, and null is still returned, so callers must check the result.
        if (contentView == null) {
            dismiss();
        }
        return contentView;
    }

    /**
     * 显示加载
     */
    public void showLoading() {
        // Does nothing when the popup's context is not a ViewBindingActivity, for example an
        // application context.
        if (getContext() instanceof ViewBindingActivity) {
            ViewBindingActivity tmp = (ViewBindingActivity) getContext();
            tmp.showLoading();
        }
    }

    /**
     * 停止加载
     */
    public void stopLoading() {
        if (getContext() instanceof ViewBindingActivity) {
            ViewBindingActivity tmp = (ViewBindingActivity) getContext();
            tmp.stopLoading();
        }
    }

    /**
     * Passes str to the host's showLoading(String) under the same type check.
     */
    public void showLoading(String str) {
        if (getContext() instanceof ViewBindingActivity) {
            ViewBindingActivity tmp = (ViewBindingActivity) getContext();
            tmp.showLoading(str);
        }
    }
}
