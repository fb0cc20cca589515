/*
 * Shows a modal confirm dialog with a title, a subtitle and two checkbox-like toggles, and reports
 * both toggle states to a callback when the user confirms. A single shared instance holds the
 * dialog, its views and the current flags, so only one such dialog is meant to be live at a time.
 * showData stores the callback and context, then calls initData to inflate and wire the view. It
 * then fills the texts and the first toggle, shows the dialog and sizes its window. Cancel closes
 * the dialog without calling back.
 */
package com.pritatec.mlmanager.customview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.liaoinstan.springview.utils.DensityUtil;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.easypopu.EasyPopup;

public class AlertSelectView {
    /**
     * Lazily created singleton that every caller shares, so a second showData call replaces the
     * callback and context of the first.
     */
    private static AlertSelectView instance;
    AlertDialog dialog;
    private CallbackInterface mResponseHandler;
    private TextView tvTitle, tvSub, btnSure, btnCancel;
    private RelativeLayout layoutSelect, rl_select_delete_points;
    private LinearLayout layout_delete_points;
    private ImageView ivSelect, iv_select_delete_points;
    private Context context;
    EasyPopup pickerPopu;
    /**
     * State of the first toggle. showData seeds it from its sel argument and each tap on
     * layoutSelect flips it.
     */
    boolean isSelected;
    /**
     * State of the delete-points toggle. initData resets it to true, so it starts checked on each
     * new dialog whatever the previous answer was.
     */
    private boolean isDeletePoint = true;


    public static AlertSelectView shared() {

        if (instance == null) {
            instance = new AlertSelectView();
        }
        return instance;
    }


    private void initData() {
        // pickerPopu is never assigned in this class, so this test always passes and each showData
        // call inflates a fresh dialog and rebinds all views and listeners.
        if (pickerPopu == null) {
            dialog = new AlertDialog.Builder(context, R.style.AlertDialog2).create();
            View mView = LayoutInflater.from(context).inflate(R.layout.popu_alert_select, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            mView.setLayoutParams(params);
            dialog.setView(mView);
            // Back presses and outside taps cannot close the dialog; only the two buttons do.
            dialog.setCancelable(false);
            tvTitle = (TextView) mView.findViewById(R.id.tv_title);
            tvSub = (TextView) mView.findViewById(R.id.tv_sub);
            btnSure = (TextView) mView.findViewById(R.id.btn_sure);
            btnCancel = (TextView) mView.findViewById(R.id.btn_cancel);
            layoutSelect = (RelativeLayout) mView.findViewById(R.id.layout_select);
            ivSelect = (ImageView) mView.findViewById(R.id.iv_select);
            layout_delete_points = (LinearLayout) mView.findViewById(R.id.layout_delete_points);
            rl_select_delete_points = (RelativeLayout) mView.findViewById(R.id.rl_select_delete_points);
            iv_select_delete_points = (ImageView) mView.findViewById(R.id.iv_select_delete_points);
            isDeletePoint = true;
            // Keeps the icon in step with the isDeletePoint=true set just above.
            iv_select_delete_points.setImageResource(R.drawable.muti_selected);

            btnSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Dismisses first, then reports both flags to the callback passed to the
                    // latest showData call.
                    mResponseHandler.callbackfun(isSelected, isDeletePoint);
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            layoutSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isSelected = !isSelected;
                    // The icon mirrors the new state: the checked drawable when true, the gray
                    // unchecked drawable when false.
                    ivSelect.setImageResource(isSelected ? R.drawable.muti_selected : R.drawable.muti_no_selected_gray);
                }
            });
            rl_select_delete_points.setOnClickListener(v -> {
                isDeletePoint = !isDeletePoint;
                iv_select_delete_points.setImageResource(isDeletePoint ? R.drawable.muti_selected : R.drawable.muti_no_selected_gray);
            });
        }
    }

    public void showData(Activity context, String title, String sub, Boolean sel, CallbackInterface callback) {
        mResponseHandler = callback;
        this.context = context;
        initData();
        tvTitle.setText(title);
        tvSub.setText(sub);
        // sel is a boxed Boolean that is unboxed here and below, so a null value throws.
        isSelected = sel;
        ivSelect.setImageResource(sel ? R.drawable.muti_selected : R.drawable.muti_no_selected_gray);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        // Set after show(), since AlertDialog applies its own window size when shown. The width is
        // the screen width minus 100dp, so 1080px at 3x density gives 1080 - 300 = 780px, and the
        // height wraps the content.
        dialogWindow.setLayout(this.context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(100), ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    /**
     * Receives both toggle states, and only after the user taps the confirm button.
     */
    public interface CallbackInterface {
        void callbackfun(boolean isSelected, boolean isDeletePoint);
    }


}
