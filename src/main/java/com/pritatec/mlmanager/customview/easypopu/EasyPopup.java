/*
 * Wraps a PopupWindow behind chained setters that only record settings. apply() turns the settings
 * into a window: it creates the window once and updates it on later calls, and the show methods
 * run it themselves if it never ran. The size comes from setWidth, from the content view's layout
 * params, or from wrap content, and it can be measured again just before showing. When dimming is
 * on, each show adds a colored drawable to a view group's overlay, and the window's dismiss
 * listener removes it before calling the caller's own listener.
 */
package com.pritatec.mlmanager.customview.easypopu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * PopupWindow set up in builder style: EasyPopup.create().setContentView(ctx, layout)
 * .setBackgroundDimEnable(true).setDimValue(0.5f).apply(), then showAtLocation/showAsDropDown.
 * Size: wrap content, setWidth, or the layout params of a view given to setContentView(View).
 * While shown it can dim the dim view (default: the anchor's root view).
 */
public class EasyPopup {

    private Context context;
    private View contentView;
    private PopupWindow popupWindow;
    /**
     * Width and height start as WRAP_CONTENT and may also hold MATCH_PARENT or a pixel size;
     * apply() and the re-measure step in prepareShow() both read them.
     */
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Marks a size that was set explicitly, so takeSizeFrom() never overwrites it with the content
     * view's layout params, whichever of the two calls comes first.
     */
    private boolean widthSet;
    private boolean heightSet;
    private boolean focusAndOutsideEnable = true;
    /**
     * -1 means no style was chosen, and apply() then leaves the window's own animation style
     * untouched.
     */
    private int animationStyle = -1;
    private boolean backgroundDimEnable;
    private float dimValue = 0.7f;
    private int dimColor = Color.BLACK;
    private ViewGroup dimView;
    private boolean needReMeasureWH;
    private PopupWindow.OnDismissListener onDismissListener;

    /**
     * The overlay target and drawable of the dim layer now shown. applyDim sets both and clearDim
     * clears both, so a non-null pair means a dim layer is attached.
     */
    private ViewGroup dimTarget;
    private ColorDrawable dimDrawable;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * Takes the view's context when none was set, and uses its layout params as the size unless
     * the width was already fixed by setWidth.
     */
    public EasyPopup setContentView(View view) {
        this.contentView = view;
        if (context == null && view != null) {
            context = view.getContext();
        }
        if (view != null && view.getLayoutParams() != null) {
            takeSizeFrom(view.getLayoutParams());
        }
        return this;
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        this.context = context;
        // 宽高默认包裹内容，需要时用 setWidth
        this.contentView = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    /**
     * Copies the layout-param width and height (pixel sizes or MATCH_PARENT/WRAP_CONTENT), but
     * only for dimensions that were not set explicitly.
     */
    private void takeSizeFrom(ViewGroup.LayoutParams lp) {
        if (!widthSet) {
            width = lp.width;
        }
        if (!heightSet) {
            height = lp.height;
        }
    }

    /**
     * Unlike the other setters, this one resizes an already built window at once; the rest take
     * effect only on the next apply().
     */
    public EasyPopup setWidth(int width) {
        this.width = width;
        widthSet = true;
        if (popupWindow != null) {
            popupWindow.setWidth(width);
        }
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        this.focusAndOutsideEnable = enable;
        return this;
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        this.backgroundDimEnable = enable;
        return this;
    }

    /**
     * Clamped to 0..1, so 1.5 becomes 1 and -0.2 becomes 0.
     */
    public EasyPopup setDimValue(float dimValue) {
        this.dimValue = Math.max(0f, Math.min(1f, dimValue));
        return this;
    }

    public EasyPopup setDimColor(int dimColor) {
        this.dimColor = dimColor;
        return this;
    }

    public EasyPopup setDimView(ViewGroup dimView) {
        this.dimView = dimView;
        return this;
    }

    public EasyPopup setNeedReMeasureWH(boolean needReMeasureWH) {
        this.needReMeasureWH = needReMeasureWH;
        return this;
    }

    public EasyPopup setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    /**
     * Builds (or updates) the window from the settings; call again after changing them.
     */
    public EasyPopup apply() {
        // With no content view, an empty FrameLayout is used so the popup can still be built; it
        // is an error only when the context is missing too.
        if (contentView == null) {
            if (context == null) {
                throw new IllegalStateException("EasyPopup: content view not set");
            }
            contentView = new FrameLayout(context);
        }
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView, width, height, focusAndOutsideEnable);
            // The listener reads onDismissListener at dismiss time, so a listener set after
            // apply() is still called; the dim is removed before it.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    clearDim();
                    if (onDismissListener != null) {
                        onDismissListener.onDismiss();
                    }
                }
            });
        } else {
            // A rebuild keeps the same PopupWindow and its dismiss listener and only swaps the
            // content and size.
            popupWindow.setContentView(contentView);
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
        }
        // 有背景时点外部才能关闭
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // One flag controls both focus and outside touch, so with it off, touches outside the
        // popup do not close it.
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        return this;
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with ClassCastException where
     * the result is assigned.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        if (contentView == null) {
            return null;
        }
        return (T) contentView.findViewById(id);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Does nothing for a null parent or while already showing; the dim goes on the parent's
        // root view unless setDimView chose another view.
        if (parent == null || !prepareShow()) {
            return;
        }
        popupWindow.showAtLocation(parent, gravity, x, y);
        applyDim(parent);
    }

    public void showAsDropDown(View anchor, int offX, int offY) {
        if (anchor == null || !prepareShow()) {
            return;
        }
        popupWindow.showAsDropDown(anchor, offX, offY);
        applyDim(anchor);
    }

    /**
     * Only a showing window is dismissed, and its listener then clears the dim.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private boolean prepareShow() {
        if (popupWindow == null) {
            apply();
        }
        // Returning false makes a second show call while visible a no-op, so no second dim layer
        // is added.
        if (popupWindow.isShowing()) {
            return false;
        }
        // Measuring here gives a wrap-content window its real size before it is shown. Only
        // WRAP_CONTENT dimensions take the measured value; pixel sizes stay as set, and
        // MATCH_PARENT is left to the window.
        if (needReMeasureWH) {
            contentView.measure(measureSpec(width), measureSpec(height));
            if (width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                popupWindow.setWidth(contentView.getMeasuredWidth());
            }
            if (height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                popupWindow.setHeight(contentView.getMeasuredHeight());
            }
        }
        return true;
    }

    /**
     * A pixel size such as 300 becomes an EXACTLY spec of 300. WRAP_CONTENT and MATCH_PARENT are
     * negative and become UNSPECIFIED, so the content reports its natural size.
     */
    private int measureSpec(int size) {
        if (size >= 0) {
            return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        }
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    private void applyDim(View anchor) {
        if (!backgroundDimEnable) {
            return;
        }
        // Any earlier dim layer is removed first, so only one drawable is attached at a time.
        clearDim();
        ViewGroup target = dimView;
        if (target == null && anchor.getRootView() instanceof ViewGroup) {
            target = (ViewGroup) anchor.getRootView();
        }
        if (target == null) {
            return;
        }
        dimDrawable = new ColorDrawable(dimColor);
        dimDrawable.setBounds(0, 0, target.getWidth(), target.getHeight());
        // With the default 0.7, the alpha is (int)(255 * 0.7) = 178.
        dimDrawable.setAlpha((int) (255 * dimValue));
        ViewGroupOverlay overlay = target.getOverlay();
        overlay.add(dimDrawable);
        dimTarget = target;
    }

    /**
     * When no dim is attached it only resets the fields, so both applyDim and the dismiss listener
     * can call it at any time.
     */
    private void clearDim() {
        if (dimTarget != null && dimDrawable != null) {
            dimTarget.getOverlay().remove(dimDrawable);
        }
        dimTarget = null;
        dimDrawable = null;
    }
}
