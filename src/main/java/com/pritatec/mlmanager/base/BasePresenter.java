/*
 * Keeps the attached view twice, once as the cast to BaseActivity, which throws unless the view
 * extends it; detachView keeps both references.
 */
package com.pritatec.mlmanager.base;

public class BasePresenter<V extends IBaseView>{

    protected V mView;
    protected BaseActivity mActivity;

    public void attachView(V view) {
        mView = view;
        mActivity = (BaseActivity) view;
    }

    public V getView() {
        return mView;
    }

    public void detachView() {
    }
}
