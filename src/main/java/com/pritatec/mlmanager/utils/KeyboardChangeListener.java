/*
 * Detects the soft keyboard by watching the content view's visible window height on every layout
 * pass. The largest height seen is kept as the keyboard-free height, and its difference to the
 * current height is taken as the keyboard height. Listeners hear only about changes. destroy must
 * be called to unregister from the view tree.
 */
package com.pritatec.mlmanager.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘显示和隐藏：比较窗口可见区域与根布局的高度差。
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View mContentView;
    private int mOriginHeight;
    private int mPreHeight;
    private KeyBoardListener mKeyBoardListen;

    public interface KeyBoardListener {
        /**
         * @param isShow         键盘是否显示
         * @param keyboardHeight 键盘高度
         */
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

    public KeyboardChangeListener(Activity activity) {
        mContentView = activity.findViewById(android.R.id.content);
        if (mContentView != null) {
            mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    public void setKeyBoardListener(KeyBoardListener keyBoardListen) {
        this.mKeyBoardListen = keyBoardListen;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        mContentView.getWindowVisibleDisplayFrame(rect);
        int currHeight = rect.bottom - rect.top;
        // If tracking starts with the keyboard already open, the first height is too small, and it
        // is replaced once a taller frame appears.
        if (mOriginHeight == 0 || currHeight > mOriginHeight) {
            mOriginHeight = currHeight;
        }
        // Repeated layouts at the same height are ignored. A change that happens before a listener
        // is set is still recorded here and is not reported later.
        if (mPreHeight == currHeight) {
            return;
        }
        mPreHeight = currHeight;
        int keyboardHeight = mOriginHeight - currHeight;
        // 高度差超过可见区域的 1/4 才算键盘弹出
        boolean isShow = keyboardHeight > mOriginHeight / 4;
        if (mKeyBoardListen != null) {
            mKeyBoardListen.onKeyboardChange(isShow, isShow ? keyboardHeight : 0);
        }
    }

    public void destroy() {
        if (mContentView != null) {
            mContentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
