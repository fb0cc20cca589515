/*
 * Binds a draggable grid of GoodBean.GoodImageBean images, where an item flagged isEmpty acts as
 * the "add" tile. Taps on the image and on the delete icon go out as child clicks, so the screen
 * that owns the adapter decides what each one does.
 */
package com.pritatec.mlmanager.module.home.vip.bodySet.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.GoodBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.StringUtil;

import java.util.List;

public class BodyEditImageAdapter extends BaseItemDraggableAdapter<GoodBean.GoodImageBean,BaseViewHolder> {

    /**
     * When set to 2, the delete icon is removed from real images. It is read on every bind, so
     * only rows bound after a change show the new value.
     */
    public int status = 0;

    public BodyEditImageAdapter(List<GoodBean.GoodImageBean> data) {
        super(R.layout.item_product_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodBean.GoodImageBean item) {
        helper.addOnClickListener(R.id.iv_icon).addOnClickListener(R.id.iv_del);

        // The add tile loads an empty path, so the placeholder drawable is what shows, and it
        // never offers delete.
        if (item.isEmpty) {
            helper.setVisible(R.id.iv_del,false);
            ImageLoaderManager.loadImage(mContext,"",(ImageView) helper.getView(R.id.iv_icon),R.drawable.detail_image_add); //默认图
        } else {
            // A non-empty local imagePath wins over imageSubUrl. This lets a newly picked image
            // show before it has a server address.
            if (!StringUtil.isEmpty(item.imagePath)) {
                ImageLoaderManager.loadImage(mContext,item.imagePath,(ImageView) helper.getView(R.id.iv_icon));
            } else {
                ImageLoaderManager.loadImage(mContext,item.imageSubUrl,(ImageView) helper.getView(R.id.iv_icon));
            }

            helper.setGone(R.id.iv_del,status != 2);

        }

    }

}
