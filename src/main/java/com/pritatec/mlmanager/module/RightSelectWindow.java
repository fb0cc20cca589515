/*
 * Builds a dimmed drop-down popup listing the given strings, one row per string, and reports the
 * tapped row's text to a listener. Row layouts are chosen by position so the ends can look
 * different: a single string gets its own layout, otherwise the rows use top, center and bottom
 * layouts. The popup is built once in the constructor; show anchors it below a view and dismiss
 * hides it.
 */
package com.pritatec.mlmanager.module;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.easypopu.EasyPopup;

/**
 * des 右侧下来列表选择框
 *
 */
public class RightSelectWindow {

    private EasyPopup chooseRightWindow;

    /**
     * An empty strs gives a popup with no rows; a null array would throw when init reads its
     * length.
     */
    public RightSelectWindow(Context mContext, ViewGroup rootView, OnItemClickListener itemClick, String... strs) {
        init(mContext, rootView, itemClick, strs);
    }

    private void init(Context mContext, ViewGroup rootView, OnItemClickListener itemClick, String[] strs) {
        //窗口
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.popu_right_string_select, null);
        // Three strings give top, center and bottom rows; two give top and bottom with no center.
        for (int i = 0; i < strs.length; i++) {
            View item;
            if (strs.length == 1) {
                item = LayoutInflater.from(mContext).inflate(R.layout.item_right_string_select_num1, null);
            } else if (i == 0) {
                item = LayoutInflater.from(mContext).inflate(R.layout.item_right_string_select_top, null);
            } else if (i == strs.length - 1) {
                item = LayoutInflater.from(mContext).inflate(R.layout.item_right_string_select_bottom, null);
            } else {
                item = LayoutInflater.from(mContext).inflate(R.layout.item_right_string_select_center, null);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            item.setLayoutParams(params);
            TextView tvItem = (TextView) item.findViewById(R.id.tv_item);
            tvItem.setText(strs[i]);
            tvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With a null listener a tap does nothing, not even closing the popup;
                    // otherwise the popup is dismissed before the callback runs.
                    if (itemClick != null) {
                        chooseRightWindow.dismiss();
                        // The listener gets the row's displayed text, not its index, so rows with
                        // duplicate strings cannot be told apart.
                        itemClick.onItemClick(((TextView) view).getText().toString());
                    }
                }
            });
            contentView.addView(item);
        }

        chooseRightWindow = EasyPopup.create()
                .setDimColor(Color.BLACK) //背景颜色（默认屏幕颜色）
                .setDimValue(0.5f)    //背景色透明度，范围为0~1  例如 0.5
                .setBackgroundDimEnable(true) //背景变暗+
                .setContext(mContext)
                .setContentView(contentView)
                .apply();
        if (rootView != null) {
            chooseRightWindow.setDimView(rootView);
        }
        //需要根据内容变化的一定要开启
        chooseRightWindow.setNeedReMeasureWH(true);
        chooseRightWindow.apply();
    }

    public void show(View anchorView, int offX, int offY) {
        chooseRightWindow.showAsDropDown(anchorView, offX, offY);
    }

    public void show(View anchorView) {
        chooseRightWindow.showAsDropDown(anchorView, 0, 0);
    }

    public void dismiss() {
        chooseRightWindow.dismiss();
    }

    public interface OnItemClickListener {
        void onItemClick(String str);
    }
}
