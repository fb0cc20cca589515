/*
 * Binds system messages into item_sys_msg rows. Each row shows the title, the content and the raw
 * createDate string, plus an image loaded from msgParams.imageUrl.
 */
package com.pritatec.mlmanager.module.msg.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.RemindBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;

public class MsgSysAdater extends BaseQuickAdapter<RemindBean,BaseViewHolder> {


    /**
     * Passed to ImageLoaderManager, which needs a Context to load the row image.
     */
    private Context context;

    public MsgSysAdater(Context context) {
        super(R.layout.item_sys_msg);
        this.context=context;

    }

    @Override
    protected void convert(BaseViewHolder helper, RemindBean remindBean) {

        helper.setText(R.id.tv_title,remindBean.title);
        helper.setText(R.id.tv_content,remindBean.content);
        helper.setText(R.id.tv_time,remindBean.createDate);
        // Loads the remote image into the icon view with default_mili_5_2 as the default drawable.
        // msgParams must be non-null for every bean.
        ImageLoaderManager.loadImage(context,remindBean.msgParams.imageUrl,(ImageView)helper.getView(R.id.icon),R.drawable.default_mili_5_2);
    }
}
