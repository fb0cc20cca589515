/*
 * Builds a bottom-sheet dialog in code: a rounded panel with an optional title, a scrollable list
 * of option rows with dividers between them, and a separate cancel row. Builder gathers options
 * and the dismiss listener into a Parameter, and create wraps that Parameter. The Dialog is built
 * on the first show and reused after that. Options, cancel, a touch outside and dismiss all close
 * the sheet through the Dialog, so the dismiss listener runs on every close.
 */
package com.pritatec.mlmanager.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pritatec.mlmanager.R;

/**
 * 底部弹出的选项菜单（仿 iOS ActionSheet）：标题、若干选项和“取消”。
 */
public class UIActionSheet {

    /** 选项点击回调；也是 Runnable，addOption 可直接传 Runnable 或 lambda */
    public interface OnOptionClickListener extends Runnable {
        /**
         * run forwards here, so a listener handed to addOption as a Runnable reaches this method
         * when its row is tapped.
         */
        void onOptionClickListener();

        @Override
        default void run() {
            onOptionClickListener();
        }
    }

    public interface UIActionSheetDismissListener {
        void onDismiss();
    }

    private final Context mContext;
    private final Parameter mParameter;
    private Dialog mDialog;

    private UIActionSheet(Context context, Parameter parameter) {
        this.mContext = context;
        this.mParameter = parameter;
    }

    /**
     * The views are built only once, so options added to the same Builder after the first show are
     * not shown.
     */
    public void show() {
        if (mDialog == null) {
            mDialog = buildDialog();
        }
        mDialog.show();
    }

    /**
     * Does nothing before the first show or once the dialog has closed.
     */
    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    private TextView createItem(String text, int color) {
        TextView item = new TextView(mContext);
        item.setText(text);
        item.setTextColor(color);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setGravity(Gravity.CENTER);
        item.setBackgroundColor(Color.WHITE);
        // Fixed row height; the window height estimate in buildDialog is based on it.
        item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(50)));
        return item;
    }

    private View createDivider() {
        View divider = new View(mContext);
        divider.setBackgroundColor(Color.parseColor("#EEEEEE"));
        // One pixel high whatever the density.
        divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return divider;
    }

    private Dialog buildDialog() {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#F5F5F5"));
        float radius = DeviceUtil.dp2px(10);
        // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the two top corners are rounded.
        bg.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        root.setBackground(bg);
        // Clips the children to the rounded background so the white rows cannot cover the top
        // corners.
        root.setClipToOutline(true);

        LinearLayout options = new LinearLayout(mContext);
        options.setOrientation(LinearLayout.VERTICAL);
        if (!TextUtils.isEmpty(mParameter.mTitle)) {
            TextView title = createItem(mParameter.mTitle, mParameter.mTitleTextColor);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            options.addView(title);
            options.addView(createDivider());
        }
        for (int i = 0; i < mParameter.mOptions.size(); i++) {
            final Option option = mParameter.mOptions.get(i);
            TextView item = createItem(option.mText, option.mColor);
            // The dialog closes before the row's action runs; a row added without a listener only
            // closes the sheet.
            item.setOnClickListener(v -> {
                dialog.dismiss();
                if (option.mListener != null) {
                    option.mListener.run();
                }
            });
            options.addView(item);
            if (i < mParameter.mOptions.size() - 1) {
                options.addView(createDivider());
            }
        }
        ScrollView scrollView = new ScrollView(mContext);
        scrollView.addView(options);
        // Zero height with weight 1 gives the scroll view whatever space the cancel row leaves, so
        // a long list scrolls while cancel stays visible.
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        TextView cancel = createItem("取消", Color.parseColor("#333333"));
        cancel.setId(R.id.ui_action_sheet_cancel);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(50));
        cancelParams.topMargin = DeviceUtil.dp2px(8);
        root.addView(cancel, cancelParams);
        cancel.setOnClickListener(v -> dialog.dismiss());

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(d -> {
            if (mParameter.mSheetDismissListener != null) {
                mParameter.mSheetDismissListener.onDismiss();
            }
        });

        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the panel's rounded corners show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.UIActionSheetAnimation);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            int maxHeight = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.7f);
            // Estimates dp2px(51) for each title or option row, plus dp2px(58) for the cancel
            // part, whose row is dp2px(50) high with a dp2px(8) top margin. For example, 3 options
            // and no title give 3 * dp2px(51) + dp2px(58). The window is fixed at the cap only
            // when the estimate passes 70 percent of the screen height; otherwise it wraps its
            // content.
            int wanted = DeviceUtil.dp2px(51) * (mParameter.mOptions.size() + (TextUtils.isEmpty(mParameter.mTitle) ? 0 : 1)) + DeviceUtil.dp2px(58);
            lp.height = wanted > maxHeight ? maxHeight : WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        return dialog;
    }

    public static class Builder {

        private final Context mContext;
        /**
         * Passed to create by reference, so every sheet made by one Builder shares this Parameter
         * and its option list.
         */
        private final Parameter mParameter = new Parameter();

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder addOption(String text, int color, Runnable listener) {
            mParameter.mOptions.add(new Option(text, color, listener));
            return this;
        }

        public Builder addOption(String text, int color) {
            return addOption(text, color, null);
        }

        public Builder setOnDismissListener(UIActionSheetDismissListener listener) {
            mParameter.mSheetDismissListener = listener;
            return this;
        }

        public UIActionSheet create() {
            return new UIActionSheet(mContext, mParameter);
        }

        /**
         * Returns the shown sheet so the caller can dismiss it later.
         */
        public UIActionSheet show() {
            UIActionSheet sheet = create();
            sheet.show();
            return sheet;
        }
    }
}
