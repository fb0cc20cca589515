/*
 * Shows sign-up channels as a single-choice list. Tapping a row makes it the selected channel and
 * redraws every row, so only that row's state icon is marked.
 */
package com.pritatec.mlmanager.module.login;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.SignChannelBean;

/**
 * 注册渠道
 */

public class SignChannelAdapter extends BaseQuickAdapter<SignChannelBean, BaseViewHolder> {
    /**
     * Stays null until a row is tapped, so getSelectedChannel can return null.
     */
    private SignChannelBean selectedChannel;

    public SignChannelBean getSelectedChannel() {
        return selectedChannel;
    }

    public SignChannelAdapter(int mLayoutResId) {
        super(mLayoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignChannelBean item) {
        helper.setText(R.id.tv_name, item.getName());
        ImageView imageView = helper.getView(R.id.iv_state);
        // Matching uses SignChannelBean's equals, so any row whose bean equals the selected one is
        // drawn as selected.
        if (selectedChannel != null && selectedChannel.equals(item)) {
            imageView.setSelected(true);
        } else {
            imageView.setSelected(false);
        }
        helper.itemView.setOnClickListener(v -> {
            selectedChannel = item;
            notifyDataSetChanged();
        });
    }
}
