// Stand-in for XPopup's impl.LoadingPopupView (library not served): a centred spinner with an optional title, built in
// code when no layout is given.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {
    private final int layoutId;
    private CharSequence title;
    private TextView titleView;

    public LoadingPopupView(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    @Override
    protected int getImplLayoutId() {
        return layoutId;
    }

    public LoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        showTitle();
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (centerPopupContainer.getChildCount() == 0) {
            Context context = getContext();
            float density = getResources().getDisplayMetrics().density;
            int pad = (int) (20 * density);
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            box.setPadding(pad, pad, pad, pad);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xCC000000);
            bg.setCornerRadius(10 * density);
            box.setBackground(bg);
            box.addView(new ProgressBar(context));
            titleView = new TextView(context);
            titleView.setTextColor(Color.WHITE);
            titleView.setPadding(0, pad / 2, 0, 0);
            box.addView(titleView);
            centerPopupContainer.addView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            contentView = box;
        } else {
            // A custom layout's title is taken as the first TextView found depth-first in the
            // container, whereas XPopup's LoadingPopupView looks its title up by a fixed view id.
            titleView = findTextView(centerPopupContainer);
        }
        showTitle();
    }

    private void showTitle() {
        if (titleView == null) return;
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    private static TextView findTextView(View v) {
        if (v instanceof TextView) return (TextView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findTextView(g.getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }
}
