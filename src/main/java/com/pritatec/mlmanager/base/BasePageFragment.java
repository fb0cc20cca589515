/*
 * Loads a page lazily: onFragmentFirstVisible runs once, the first time the fragment is both
 * resumed and not hidden. That moment can come from onResume or from being shown in
 * onHiddenChanged. The host BaseActivity is kept on attach, and showMsg toasts only non-empty
 * messages while the fragment is attached.
 */
package com.pritatec.mlmanager.base;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 懒加载页面基类：页面第一次显示（第一次 onResume 且未隐藏）时调用 onFragmentFirstVisible。
 * ViewPager 的适配器只让当前页进入 resumed 状态，所以其它页要等切换过去才加载。
 */
public abstract class BasePageFragment extends Fragment implements IBaseView {

    /**
     * Cleared by the first dispatch so the callback fires only once, and reset in onDestroy so a
     * recreated instance loads again.
     */
    private boolean isFirstVisible = true;

    /** 所在的页面 */
    protected BaseActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchFirstVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment that is already resumed brings no new onResume, so the check
        // also runs here.
        if (!hidden && isResumed()) {
            dispatchFirstVisible();
        }
    }

    private void dispatchFirstVisible() {
        if (isFirstVisible && !isHidden()) {
            isFirstVisible = false;
            onFragmentFirstVisible();
        }
    }

    /**
     * 页面第一次对用户可见
     */
    protected void onFragmentFirstVisible() {
    }

    /**
     * 下拉刷新，子类重写后重新请求数据
     */
    public void onRefresh() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isFirstVisible = true;
    }

    @Override
    public void showMsg(String msg) {
        if (TextUtils.isEmpty(msg) || !isAdded()) {
            return;
        }
        ToastUtils.showShort(msg);
    }
}
