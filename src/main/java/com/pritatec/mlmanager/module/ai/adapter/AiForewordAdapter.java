/*
 * Shows foreword entries as titled chips, one item_ai_foreword view per AiForewordBean.ListDTO.
 */
package com.pritatec.mlmanager.module.ai.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.AiForewordBean;

public class AiForewordAdapter extends BaseQuickAdapter<AiForewordBean.ListDTO, BaseViewHolder> {
    public AiForewordAdapter() {
        super(R.layout.item_ai_foreword);
    }

    @Override
    protected void convert(BaseViewHolder helper, AiForewordBean.ListDTO item) {
        helper.setText(R.id.tvTitle, item.title);
        ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();

        // Only applies when laid out by a FlexboxLayoutManager; a shrink factor of 0 keeps each
        // chip at its natural width, so a long title moves to the next line instead of squeezing
        // its neighbours.
        if (layoutParams instanceof FlexboxLayoutManager.LayoutParams) {
            FlexboxLayoutManager.LayoutParams flexboxLayoutParams = (FlexboxLayoutManager.LayoutParams) layoutParams;
            flexboxLayoutParams.setFlexShrink(0);  // 设置 flexShrink 为 0
        }
    }
}
