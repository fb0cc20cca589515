/*
 * Binds one grid tile per GoodImageBean. Placeholder beans show the add drawable with the delete
 * icon hidden, while real beans load their local imagePath if set, or else imageUrl, with delete
 * visible. Both the image and the delete view report clicks to the activity's child-click
 * listener, which tells them apart by view id.
 */
package com.pritatec.mlmanager.module.superShop.product;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.GoodBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.StringUtil;

public class ProductDetailImageAdapter extends BaseQuickAdapter<GoodBean.GoodImageBean, BaseViewHolder> {
    private Context context;
    public ProductDetailImageAdapter(Context context) {
        super(R.layout.item_product_image);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodBean.GoodImageBean item) {
        // Registered on every tile, including the placeholder; there the delete icon is made
        // invisible, so it cannot be tapped.
        helper.addOnClickListener(R.id.iv_icon, R.id.iv_del);
        if (item.isEmpty){
            helper.setVisible(R.id.iv_del, false);
            ImageLoaderManager.loadImage(context, "", (ImageView) helper.getView(R.id.iv_icon), R.drawable.detail_image_add);
        }else {
            // The local path wins, so a just-picked image shows from disk until confirm uploads
            // it.
            if (!StringUtil.isEmpty(item.imagePath)){
                ImageLoaderManager.loadImage(context, item.imagePath, (ImageView) helper.getView(R.id.iv_icon));
            }else {
                ImageLoaderManager.loadImage(context, item.imageUrl, (ImageView) helper.getView(R.id.iv_icon));
            }
            helper.setVisible(R.id.iv_del, true);
        }
    }
}
