/*
 * Binds an editable image grid. An item marked isEmpty acts as a placeholder: it shows the add
 * drawable with the delete button hidden. Real items show their picture with the delete button
 * visible. Both the image and the delete view report child clicks, so the screen decides from the
 * item whether a tap means adding, viewing or removing.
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

public class RoyalDetailImageAdapter extends BaseQuickAdapter<GoodBean.GoodImageBean, BaseViewHolder> {

    private Context context;

    public RoyalDetailImageAdapter(Context context) {
        super(R.layout.item_royal_image);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodBean.GoodImageBean item) {

        helper.addOnClickListener(R.id.iv_icon,R.id.iv_del);

        if (item.isEmpty) {
            helper.setVisible(R.id.iv_del, false);
            ImageLoaderManager.loadImage(context, "", (ImageView) helper.getView(R.id.iv_icon), R.drawable.detail_image_add);
        }else {
            // A non-empty imagePath is shown in preference to imageUrl.
            if (!StringUtil.isEmpty(item.imagePath)) {
                ImageLoaderManager.loadImage(context, item.imagePath, (ImageView) helper.getView(R.id.iv_icon));
            }else {
                ImageLoaderManager.loadImage(context, item.imageUrl, (ImageView) helper.getView(R.id.iv_icon));
            }

            helper.setVisible(R.id.iv_del, true);
        }
    }
}
