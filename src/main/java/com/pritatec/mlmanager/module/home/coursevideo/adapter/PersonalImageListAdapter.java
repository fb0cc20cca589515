/*
 * Binds a list of plain image address strings to rows of item_personal_image. Each bind passes the
 * string and the row's iv_image to ImageLoaderManager, with no placeholder drawable given.
 */
package com.pritatec.mlmanager.module.home.coursevideo.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.utils.ImageLoaderManager;

/**
 * 个人主页的图片列表，每行一张图片（图片地址）
 */
public class PersonalImageListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PersonalImageListAdapter() {
        super(R.layout.item_personal_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageLoaderManager.loadImage(mContext, item, (ImageView) helper.getView(R.id.iv_image));
    }
}
