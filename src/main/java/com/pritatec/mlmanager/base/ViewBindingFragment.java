/*
 * Base fragment that inflates its view through a subclass-supplied ViewBinding and runs initView,
 * initEvent and initData once per view lifetime. fetchData guards that sequence with mIsInitData.
 * It runs from onViewCreated unless isLazyLoad returns true; otherwise it runs at the first
 * onResume. onDestroyView clears the flag, the binding and any EventBus registration, so a
 * recreated view is initialized again. Loading calls are forwarded to the host when it is a
 * BaseActivity, and the navigation helpers add a slide-in animation.
 */
package com.pritatec.mlmanager.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.pritatec.mlmanager.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 基类
 */
public abstract class ViewBindingFragment<VB extends ViewBinding> extends BasePageFragment implements IBaseView {

    /**
     * Set in onCreateView and nulled in onDestroyView, so it is valid only while the view exists.
     */
    protected VB mViewBinding;

    protected Context mContext = null;

    //权限请求码
    public static final int RC_PERMISSION_CODE = 99;

    //是否初始化界面或者其它业务逻辑
    protected boolean mIsInitData;

    /**
     * 获取布局文件
     */
    protected abstract VB getViewBinding(LayoutInflater inflater, ViewGroup container);

    /**
     * 初始化
     */
    protected void initView() {
    }

    /**
     * 初始化事件
     */
    protected void initEvent() {
    }

    /**
     * 初始化数据
     */
    protected void initData() {
    }

    /**
     * 是否要注册EventBus
     *
     * @return
     */
    protected boolean isRegisterEvent() {
        // Returning true requires at least one @Subscribe method, because EventBus refuses to
        // register a class without one.
        return false;
    }

    protected boolean isLazyLoad() {
        // Returning true defers the first initialization from onViewCreated to the next onResume.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewBinding = getViewBinding(inflater, container);
        mContext = inflater.getContext();
        return mViewBinding.getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //注册EventBus
        if (isRegisterEvent() && !EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check avoids a second register call, which EventBus rejects with an
            // exception.
            EventBus.getDefault().register(this);
        }

        if (!isLazyLoad()) {
            fetchData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, but fetchData returns at once after the first call, so the
        // work repeats only after onDestroyView.
        fetchData();
    }

    private void fetchData() {
        if (mIsInitData) {
            return;
        }
        initView();

        initEvent();

        initData();

        // The flag is set only after all three steps have returned.
        mIsInitData = true;
    }

    /**
     * 显示加载
     */
    public void showLoading() {
        showLoading("");
    }

    public void showLoading(String message) {
        // The call is ignored when there is no host, when the host is finishing, or when the host
        // is not a BaseActivity.
        if (getActivity() == null) {
            return;
        }
        if (getActivity().isFinishing()) {
            return;
        }

        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoading(message);
        }
    }

    /**
     * 停止加载
     */
    public void stopLoading() {
        if (getActivity() == null) {
            return;
        }
        if (getActivity().isFinishing()) {
            return;
        }

        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).stopLoading();
        }
    }

    /**
     * 显示信息
     *
     * @param msg 信息
     */
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * 显示信息
     *
     * @param msgRes 信息资源id
     */
    public void showMessage(int msgRes) {
        ToastUtils.showShort(msgRes);
    }


    /**
     * 从右侧向左边跳转
     *
     * @param intent       意图
     * @param requestCode  请求码
     */
    public void pushNextWithResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        // overridePendingTransition must follow startActivity for the right-to-left enter
        // animation to apply. 0 leaves the exit animation unchanged.
        getActivity().overridePendingTransition(R.anim.anim_from_right, 0);
    }


    /**
     * 从右侧向左边跳转
     *
     * @param intent 意图
     */
    public void pushNext(Intent intent) {
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.anim_from_right, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting the flag means a new view, such as one restored from the back stack, runs
        // initView, initEvent and initData again.
        mIsInitData = false;
        //清空布局文件
        mViewBinding = null;
        //注销订阅
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


}
