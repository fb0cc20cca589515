/*
 * Abstract base for attach-style XPopup popups that gives subclasses a ViewBinding, toasts and
 * loading indicators. The library calls onCreate, which fills mViewBinding from getViewBinding.
 * destroy then clears it, so the binding can be used only between those two calls. The loading
 * methods reach the host screen through getContext and do nothing when that context is not a
 * ViewBindingActivity.
 */
package com.pritatec.mlmanager.base.dialog;

import android.content.Context;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.AttachPopupView;
import com.pritatec.mlmanager.base.ViewBindingActivity;

public abstract class BaseAttachPopup<VB extends ViewBinding> extends AttachPopupView {
    public BaseAttachPopup(Context context) {
        super(context);
    }

    /**
     * Null before onCreate and again after destroy, so subclasses must not touch it outside that
     * window.
     */
    protected VB mViewBinding;

    @Override
    protected void onCreate() {
        super.onCreate();
        // Assigned only after the superclass setup has run, once per onCreate call.
        mViewBinding = getViewBinding();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Cleared after the superclass teardown, so later reads of mViewBinding see null.
        mViewBinding = null;
    }

    /**
     * Called once from onCreate; a subclass can use getContentView() to find the view it binds.
     */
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
        // The attach container's first child is the inflated content. If it is missing, the popup
        // is dismissed, yet null is still returned, so callers must check the result.
        if (attachPopupContainer.getChildAt(0) == null) {
            dismiss();
        }
        return attachPopupContainer.getChildAt(0);
    }

    /**
     * 显示加载
     */
    public void showLoading() {
        // Only a ViewBindingActivity host offers showLoading; any other context turns this call
        // into a no-op.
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
     * Same host check as showLoading(), passing str through to the activity's showLoading(String).
     */
    public void showLoading(String str) {
        if (getContext() instanceof ViewBindingActivity) {
            ViewBindingActivity tmp = (ViewBindingActivity) getContext();
            tmp.showLoading(str);
        }
    }
}
