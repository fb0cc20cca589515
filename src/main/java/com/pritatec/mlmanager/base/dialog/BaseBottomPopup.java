/*
 * Abstract base for bottom-sheet XPopup popups that binds the subclass's content to a ViewBinding
 * and forwards toasts and loading indicators. onCreate sets mViewBinding from getViewBinding after
 * the library's own setup, and destroy clears it. Subclasses should therefore read the binding
 * only between those calls. Loading calls reach the host through getContext and do nothing unless
 * it is a ViewBindingActivity.
 */
package com.pritatec.mlmanager.base.dialog;

import android.content.Context;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.pritatec.mlmanager.base.ViewBindingActivity;

public abstract class BaseBottomPopup<VB extends ViewBinding> extends BottomPopupView {
    public BaseBottomPopup(Context context) {
        super(context);
    }

    /**
     * Holds null outside the onCreate–destroy span, so any use after dismissal must check for
     * null.
     */
    protected VB mViewBinding;

    @Override
    protected void onCreate() {
        super.onCreate();
        // Filled only after super.onCreate, so getViewBinding runs once the popup's own setup is
        // done.
        mViewBinding = getViewBinding();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Dropped after the superclass teardown so the popup no longer holds its bound views.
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
        // bottomPopupContainer's first child is the subclass content. When it is absent the popup
        // is dismissed, but the lookup still returns null to the caller.
        if (bottomPopupContainer.getChildAt(0) == null) {
            dismiss();
        }
        return bottomPopupContainer.getChildAt(0);
    }

    /**
     * 显示加载
     */
    public void showLoading() {
        // A context of any other type leaves this a no-op, with no loading shown.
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
     * Forwards str to the host's showLoading(String) under the same ViewBindingActivity check.
     */
    public void showLoading(String str) {
        if (getContext() instanceof ViewBindingActivity) {
            ViewBindingActivity tmp = (ViewBindingActivity) getContext();
            tmp.showLoading(str);
        }
    }
}
