/*
 * Binds a message menu row with its label and icon, and shows the top spacer only on the first row
 * and the bottom spacer only on the last.
 */
package com.pritatec.mlmanager.module.fragment.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.MsgBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;

public class MsgAdapter extends BaseQuickAdapter<MsgBean, BaseViewHolder> {

    private Context context;

    public MsgAdapter(Context context) {
        super(R.layout.item_msg);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgBean item) {

        helper.setText(R.id.tv_msg_item, item.label);
        ImageView tv_change = helper.getView(R.id.iv_msg_item);
        ImageLoaderManager.loadImage(context, item.image, tv_change);

        int pos = helper.getAdapterPosition();
        helper.setGone(R.id.room_top, pos == 0);
        // Shown only when pos is above size − 2, which is the last row; with 5 items that is
        // position 4.
        helper.setGone(R.id.room_bottom, pos > (getData().size() - 2));

    }
}
