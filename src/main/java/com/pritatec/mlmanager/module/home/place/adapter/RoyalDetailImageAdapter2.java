/*
 * Same editable image grid as RoyalDetailImageAdapter, bound into the item_product_image layout.
 * isEmpty items are the add placeholder with no delete button, and real items show their picture
 * plus a delete button. Image and delete taps both reach the screen as child clicks, and the
 * screen decides from the bound item what each tap does.
 */
package com.pritatec.mlmanager.module.home.place.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.GoodBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.StringUtil;

public class RoyalDetailImageAdapter2 extends BaseQuickAdapter<GoodBean.GoodImageBean, BaseViewHolder> {

    private Context context;

    public RoyalDetailImageAdapter2(Context context) {
        super(R.layout.item_product_image);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodBean.GoodImageBean item) {

        helper.addOnClickListener(R.id.iv_icon,R.id.iv_del);

        if (item.isEmpty) {
            helper.setVisible(R.id.iv_del, false);
            ImageLoaderManager.loadImage(context, "", (ImageView) helper.getView(R.id.iv_icon), R.drawable.detail_image_add);
        }else {
            // When imagePath is set it wins over imageUrl; otherwise the URL is loaded.
            if (!StringUtil.isEmpty(item.imagePath)) {
                ImageLoaderManager.loadImage(context, item.imagePath, (ImageView) helper.getView(R.id.iv_icon));
            }else {
                ImageLoaderManager.loadImage(context, item.imageUrl, (ImageView) helper.getView(R.id.iv_icon));
            }

            helper.setVisible(R.id.iv_del, true);
        }
    }
}
