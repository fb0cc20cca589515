/*
 * Shows strings as rounded text chips built in code rather than inflated. The constructor passes 0
 * as the layout id, and onCreateDefViewHolder creates the TextView itself, so convert can cast
 * itemView straight to TextView.
 */
package com.pritatec.mlmanager.utils.ai;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.utils.DeviceUtil;

/**
 * AI 对话页的快捷问题：一行一个圆角标签，点击后发送该问题。
 */
public class ShortcutMenuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ShortcutMenuAdapter() {
        super(0);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        int h = DeviceUtil.dp2px(12);
        // The same value serves as vertical padding and as the margin on each side.
        int v = DeviceUtil.dp2px(6);
        textView.setPadding(h, v, h, v);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(Color.parseColor("#333333"));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // A 1 px border; the DeviceUtil.dp2px(14) radius rounds the chip's ends.
        bg.setStroke(1, Color.parseColor("#DDDDDD"));
        bg.setCornerRadius(DeviceUtil.dp2px(14));
        textView.setBackground(bg);
        // RecyclerView.LayoutParams because the chip is a direct RecyclerView child; wrap_content
        // sizes each chip to its text.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(v, v, v, v);
        textView.setLayoutParams(lp);
        return createBaseViewHolder(textView);
    }

    /**
     * Holders are reused, so the text is set on every bind.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ((TextView) helper.itemView).setText(item);
    }
}
