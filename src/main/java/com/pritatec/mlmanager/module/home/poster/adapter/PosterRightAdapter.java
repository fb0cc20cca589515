/*
 * Shows each poster of a section as a grid item: the preview image is loaded from previewUrl into
 * iv_icon, and the iv_select mark is visible only while the poster's isSelect flag is true.
 */
package com.pritatec.mlmanager.module.home.poster.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.PosterSectionBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;

public class PosterRightAdapter extends BaseQuickAdapter<PosterSectionBean.PosterBean, BaseViewHolder> {

    public PosterRightAdapter() {
        super(R.layout.item_poster);
    }

    @Override
    protected void convert(BaseViewHolder helper, PosterSectionBean.PosterBean item) {
        ImageLoaderManager.loadImage(mContext,item.previewUrl,(ImageView) helper.getView(R.id.iv_icon));
        helper.setGone(R.id.iv_select,item.isSelect);
    }
}
