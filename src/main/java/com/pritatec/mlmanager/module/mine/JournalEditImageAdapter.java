/*
 * Binds each image-list entry to a draggable grid cell laid out by item_product_image. The
 * placeholder shows the add drawable with its delete button hidden; other entries load their local
 * path if set, otherwise their URL, with the delete button shown.
 */
package com.pritatec.mlmanager.module.mine;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.GoodBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.StringUtil;

import java.util.List;

public class JournalEditImageAdapter extends BaseItemDraggableAdapter<GoodBean.GoodImageBean, BaseViewHolder> {

    public JournalEditImageAdapter(List<GoodBean.GoodImageBean> data) {
        super(R.layout.item_product_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodBean.GoodImageBean item) {
        // Registers clicks on the image and delete views so they reach the activity's child click
        // listener along with the cell position.
        helper.addOnClickListener(R.id.iv_icon,R.id.iv_del);

        if (item.isEmpty){
            helper.setVisible(R.id.iv_del,false);
            ImageLoaderManager.loadImage(mContext, "", (ImageView) helper.getView(R.id.iv_icon), R.drawable.detail_image_add);
        }else {
            if (!StringUtil.isEmpty(item.imagePath)) {
                ImageLoaderManager.loadImage(mContext,item.imagePath, (ImageView) helper.getView(R.id.iv_icon));
            }else {
                ImageLoaderManager.loadImage(mContext, item.imageUrl, (ImageView) helper.getView(R.id.iv_icon));
            }

            helper.setVisible(R.id.iv_del,true);
        }
    }

}
