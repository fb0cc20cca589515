/*
 * Lists brands registered through a share. Each row shows the brand name and logo, plus a status
 * that depends on whether a reward was given. Rows with an empty giveType show the registered
 * status and no gift. Other rows show the reward status and giveStr.
 */
package com.pritatec.mlmanager.module.home.brand.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.BrandBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;

public class BrandShareAdater extends BaseQuickAdapter<BrandBean,BaseViewHolder>{
    private Context context;
    public BrandShareAdater(Context context) {
        super(R.layout.item_brand_share);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandBean bean) {
        helper.setText(R.id.tv_name, bean.brandName);
        // tv_gift is cleared in the registered branch so that a recycled row does not keep a
        // previous brand's gift text; a null giveType throws.
        if (bean.giveType.equals("")){
            helper.setText(R.id.tv_status,"已注册");
            helper.setText(R.id.tv_gift,"");
        }else {
            helper.setText(R.id.tv_status,"获得奖励");
            helper.setText(R.id.tv_gift,bean.giveStr);
        }
        ImageView imageView=helper.getView(R.id.iv_brand);
        ImageLoaderManager.loadImage(mContext,bean.logoImage,imageView,R.drawable.default_mili);
    }
}
