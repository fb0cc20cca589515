/*
 * Connects a presenter to a view-binding screen: onCreate asks the subclass for a presenter
 * through getPresenter, attaches this screen and runs initData once. Each onResume, the first
 * included, then calls refreshData, and onDestroy detaches. If getPresenter returns null, none of
 * these hooks run.
 */
package com.pritatec.mlmanager.base;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

public abstract class BaseMvpActivity<VB extends ViewBinding,P extends BasePresenter> extends ViewBindingActivity<VB> {

    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = getPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
            initData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            refreshData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    public abstract P getPresenter();

    protected void initData() {
    }

    protected void refreshData() {
    }
}
