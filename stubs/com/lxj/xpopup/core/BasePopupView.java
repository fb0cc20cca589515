// Stand-in for XPopup's core.BasePopupView (library not served): a full-screen FrameLayout shown in its own Dialog
// over the activity. It holds a content container (placed by the subclass type) into which getImplLayoutId() is
// inflated, and runs onCreate (once), onShow, onDismiss and destroy in that order.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.util.KeyboardUtils;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    /** The window the popup is shown in; made before onCreate. */
    public Dialog dialog;
    protected PopupAnimator popupContentAnimator;

    private final ContentLayout contentLayout;
    private boolean created;
    private boolean showing;
    private int keyboardHeight;
    /** Hidden part of the window when the popup first lays out (bars, not the keyboard). */
    private int keyboardBaseline = -1;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardWatcher;

    public BasePopupView(Context context) {
        super(context);
        contentLayout = new ContentLayout(context);
        contentLayout.setClickable(true);
        addView(contentLayout, contentLayoutParams());
    }

    /** Layout of the popup's own content, 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void onKeyboardHeightChange(int height) {
    }

    /** @return true when the back press was handled and the popup stays */
    protected boolean onBackPressed() {
        return false;
    }

    /** Called when the popup is destroyed (destroy()), after it left the screen. */
    protected void onDestroy() {
    }

    /** Decor view of the popup's window (the popup itself before the first show). */
    public View getWindowDecorView() {
        if (dialog != null && dialog.getWindow() != null) return dialog.getWindow().getDecorView();
        return this;
    }

    /** 0 means no limit. */
    protected int getMaxWidth() {
        return popupInfo == null ? 0 : popupInfo.maxWidth;
    }

    /** 0 means no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    protected int getAnimationDuration() {
        return 300;
    }

    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    /** The container that holds the inflated content. */
    public View getPopupContentView() {
        return contentLayout;
    }

    /** The inflated content (root of getImplLayoutId()). */
    public View getPopupImplView() {
        return contentLayout.getChildAt(0);
    }

    public Activity getActivity() {
        Context c = getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public boolean isShow() {
        return showing;
    }

    /** Where the content container sits in the full-screen popup. */
    FrameLayout.LayoutParams contentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.Gravity.CENTER);
    }

    ViewGroup contentLayout() {
        return contentLayout;
    }

    /** Called once the content is inflated, before onCreate. */
    void onContentReady(View implView) {
    }

    public BasePopupView show() {
        Activity activity = getActivity();
        if (showing || activity == null || activity.isFinishing()) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        if (dialog == null) {
            dialog = createDialog(activity);
        }
        contentLayout.setLayoutParams(contentLayoutParams());
        // hasBlurBg gets the same plain dim as hasShadowBg in this stub, while XPopup draws a
        // blurred copy of the screen behind the popup.
        setBackgroundColor(popupInfo.hasShadowBg || popupInfo.hasBlurBg ? 0x7F000000 : Color.TRANSPARENT);
        if (!created) {
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                View impl = LayoutInflater.from(getContext()).inflate(layoutId, contentLayout, false);
                contentLayout.addView(impl);
            }
            onContentReady(getPopupImplView());
            created = true;
            onCreate();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onCreated(this);
        }
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeShow(this);
        showing = true;
        Window window = dialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(popupInfo.moveUpToKeyboard
                    ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        dialog.show();
        watchKeyboard();
        popupContentAnimator = getPopupAnimator();
        // Without a subclass animator, the content shows and leaves at once in this stub. XPopup
        // instead plays a default animation that depends on the popup type, such as a scale for
        // centre popups or a slide for bottom ones.
        if (popupContentAnimator == null) {
            popupContentAnimator = new NoAnimator(contentLayout, getAnimationDuration());
        }
        popupContentAnimator.initAnimator();
        popupContentAnimator.animateShow();
        if (popupInfo.isRequestFocus) {
            setFocusableInTouchMode(true);
            requestFocus();
        }
        if (popupInfo.autoOpenSoftInput && popupInfo.autoFocusEditText) {
            final EditText edit = firstEditText(contentLayout);
            if (edit != null) {
                edit.requestFocus();
                edit.post(() -> {
                    InputMethodManager imm = (InputMethodManager) getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
                });
            }
        }
        onShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        return this;
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        if (popupInfo != null && popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeDismiss(this);
        KeyboardUtils.hideSoftInput(this);
        if (popupContentAnimator != null) popupContentAnimator.animateDismiss();
        unwatchKeyboard();
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (RuntimeException ignored) {
                // the activity's window is already gone
            }
        }
        onDismiss();
        if (popupInfo != null && popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        if (popupInfo != null && popupInfo.isDestroyOnDismiss) destroy();
    }

    /** Removes the popup's window and content; a later show() inflates and creates it again. */
    public void destroy() {
        if (showing) {
            dismiss();
            // dismiss() has already called destroy() when the popup destroys itself on dismiss
            if (popupInfo != null && popupInfo.isDestroyOnDismiss) return;
        }
        if (dialog != null) {
            dialog.setContentView(new View(getContext()));
            dialog = null;
        }
        contentLayout.removeAllViews();
        created = false;
        onDestroy();
    }

    private Dialog createDialog(Activity activity) {
        Dialog d = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        d.setCancelable(false);
        d.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        d.setOnKeyListener((dialogInterface, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) return false;
            if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                handleBack();
            }
            return true;
        });
        return d;
    }

    private void handleBack() {
        if (popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed(this)) return;
        if (onBackPressed()) return;
        if (popupInfo.dismissOnBackPressed) dismiss();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach this view missed the content: they are outside it.
        if (event.getAction() == MotionEvent.ACTION_UP && showing && popupInfo != null) {
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onClickOutside(this);
            if (popupInfo.dismissOnTouchOutside) dismiss();
        }
        return true;
    }

    private void watchKeyboard() {
        if (dialog == null || dialog.getWindow() == null || keyboardWatcher != null) return;
        final View decor = dialog.getWindow().getDecorView();
        keyboardWatcher = () -> {
            Rect r = new Rect();
            decor.getWindowVisibleDisplayFrame(r);
            int hidden = decor.getRootView().getHeight() - r.bottom;
            if (keyboardBaseline < 0) {
                keyboardBaseline = Math.max(0, hidden);
                return;
            }
            int height = Math.max(0, hidden - keyboardBaseline);
            if (height != keyboardHeight) {
                keyboardHeight = height;
                onKeyboardHeightChange(height);
                if (popupInfo != null && popupInfo.xPopupCallback != null) {
                    popupInfo.xPopupCallback.onKeyBoardStateChanged(this, height);
                }
            }
        };
        decor.getViewTreeObserver().addOnGlobalLayoutListener(keyboardWatcher);
    }

    private void unwatchKeyboard() {
        if (keyboardWatcher != null && dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardWatcher);
        }
        keyboardWatcher = null;
        keyboardHeight = 0;
        keyboardBaseline = -1;
    }

    private static EditText firstEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = firstEditText(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    /** Content container that keeps to getMaxWidth()/getMaxHeight(). */
    private class ContentLayout extends FrameLayout {
        ContentLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int maxW = BasePopupView.this.getMaxWidth();
            int maxH = BasePopupView.this.getMaxHeight();
            if (maxW > 0) widthMeasureSpec = limit(widthMeasureSpec, maxW);
            if (maxH > 0) heightMeasureSpec = limit(heightMeasureSpec, maxH);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        private int limit(int spec, int max) {
            int mode = MeasureSpec.getMode(spec);
            int size = MeasureSpec.getSize(spec);
            if (mode == MeasureSpec.UNSPECIFIED) return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
            return MeasureSpec.makeMeasureSpec(Math.min(size, max), mode);
        }
    }

    /** Default animator: the content appears and vanishes at once. */
    private static class NoAnimator extends PopupAnimator {
        NoAnimator(View target, int duration) {
            super(target, duration, PopupAnimation.NoAnimation);
        }

        @Override
        public void initAnimator() {
            targetView.setAlpha(1f);
        }

        @Override
        public void animateShow() {
        }

        @Override
        public void animateDismiss() {
        }
    }
}
