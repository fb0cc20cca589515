/*
 * Binds one sharer's summary row: the name, the total amount with a ¥ sign, the unique-viewer and
 * total-view counts with their labels, and the avatar loaded into the icon.
 */
package com.pritatec.mlmanager.module.home.groupon;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;

public class ShareDataAdapter extends BaseQuickAdapter<ActivityBean.ShareDataBean, BaseViewHolder> {

    public ShareDataAdapter() {
        super(R.layout.item_share_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean.ShareDataBean item) {

        helper.setText(R.id.tv_title, item.trueName);
        // The amount is shown as received after the ¥ sign, so a value of 12.5 reads ¥12.5; no
        // formatting is applied here.
        helper.setText(R.id.tv_content, "¥" + item.totalMoney);
        helper.setText(R.id.tv_sub_title3, "浏览人数" + item.sharePeoleNum);
        helper.setText(R.id.tv_sub_title, "浏览量" + item.shareTotlNum);


        ImageLoaderManager.loadImage(mContext, item.avatarUrl,
                (ImageView) helper.getView(R.id.iv_icon), R.drawable.default_mili);
    }
}
