/*
 * Shows each IndustryBean as a round button in a single-selection list and reports selection
 * changes to a listener. The selected bean is held in mSelectBean, and every rebind compares each
 * row against it to choose theme or white colors. Any change of selection redraws the whole list.
 * Tapping the selected button clears the selection, and tapping any other button selects it.
 */
package com.pritatec.mlmanager.module.home.coursevideo.adapter;

import android.graphics.Color;
import android.view.View;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.video.IndustryBean;
import com.pritatec.mlmanager.utils.ComClickUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class CategoryAdapter extends BaseQuickAdapter<IndustryBean, BaseViewHolder> {

    /**
     * Clicks call this without a null check, so setOnSelectListener must run before any button is
     * tapped.
     */
    private OnSelectListener onSelectListener;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public CategoryAdapter() {
        super(R.layout.item_video_category);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndustryBean item) {
        QMUIRoundButton btnName = helper.getView(R.id.btnName);
        btnName.setText(item.name);

        if (mSelectBean != null && mSelectBean.equals(item)) {
            btnName.setBackgroundColor(ColorUtils.getColor(R.color.colorTheme));
            btnName.setTextColor(Color.WHITE);
        } else {
            btnName.setBackgroundColor(Color.WHITE);
            btnName.setTextColor(ColorUtils.getColor(R.color.colorText));
        }

        ComClickUtils.setOnClickListener(btnName, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the current selection deselects it and reports null with position -1.
                // Otherwise the new item is stored first, so the listener receives it together
                // with the row's layout position.
                if (mSelectBean != null && mSelectBean.equals(item)) {
                    mSelectBean = null;
                    notifyDataSetChanged();
                    onSelectListener.onSelect(null, -1);
                } else {
                    setSelectItem(item);
                    onSelectListener.onSelect(mSelectBean, helper.getLayoutPosition());
                }
            }
        });
    }

    private IndustryBean mSelectBean;

    public void setSelectItem(IndustryBean mSelectBean) {
        this.mSelectBean = mSelectBean;
        notifyDataSetChanged();
    }

    public interface OnSelectListener {
        void onSelect(IndustryBean selectBean, int position);
    }
}
