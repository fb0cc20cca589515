/*
 * Binds each NewsBean to an item_wechat_banner row. It loads the cover through ImageLoaderManager
 * with the context kept from construction, then fills the title, the display period and the status
 * text.
 */
package com.pritatec.mlmanager.module.home.place.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.NewsBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;

/**
 * 微信轮播图列表：封面、标题、展示时间、状态
 */
public class WechatBannerListAdatper extends BaseQuickAdapter<NewsBean, BaseViewHolder> {

    private final Context context;

    public WechatBannerListAdatper(Context context) {
        super(R.layout.item_wechat_banner);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        ImageLoaderManager.loadImage(context, item.imageUrl, (ImageView) helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_title, item.title);
        // The period is empty when startDate is null. Otherwise it reads "start ~ end", and the
        // end part is empty when endDate is null. For example, start "a" with no end gives "a ~ ".
        String date = item.startDate == null ? "" : item.startDate + " ~ " + (item.endDate == null ? "" : item.endDate);
        helper.setText(R.id.tv_date, date);
        helper.setText(R.id.tv_status, item.statusStr);
    }
}
