/*
 * Base activity that gets its layout from a subclass-supplied ViewBinding and may register with
 * EventBus. It then calls initView and initEvent once, in onCreate. onDestroy drops the binding
 * and unregisters.
 */
package com.pritatec.mlmanager.base;

import android.content.Context;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import org.greenrobot.eventbus.EventBus;

/**
 * view binding
 */
public abstract class ViewBindingActivity<VB extends ViewBinding> extends BaseActivity implements IBaseView {

    public Context mContext;

    public VB mViewBinding;

    /**
     * 布局
     */
    public abstract VB getViewBinding();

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
     * 是否要注册EventBus
     *
     * @return
     */
    protected boolean isRegisterEvent() {
        // A subclass that returns true needs at least one @Subscribe method, because EventBus
        // refuses to register a class without one.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化上下文
        mContext = this;
        // getViewBinding must return a non-null binding. Its root becomes the content view before
        // initView runs, so subclasses can use mViewBinding there.
        mViewBinding = getViewBinding();
        setContentView(mViewBinding.getRoot());

        //注册EventBus
        if (isRegisterEvent()) {
            EventBus.getDefault().register(this);
        }

        initView();

        initEvent();
    }

    @Override
    protected void onDestroy() {
        //清空布局文件
        mViewBinding = null;
        //注销订阅
        if (EventBus.getDefault().isRegistered(this)) {
            // This is checked with isRegistered rather than isRegisterEvent, so a registration
            // made some other way is removed as well.
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
