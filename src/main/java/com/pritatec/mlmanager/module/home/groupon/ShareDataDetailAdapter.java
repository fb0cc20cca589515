/*
 * Binds one member's share row on the same item layout as the summary list, but relabels the
 * amount column as 积分 and fills it with the member's point total instead of money, next to the
 * viewer and view counts.
 */
package com.pritatec.mlmanager.module.home.groupon;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;

public class ShareDataDetailAdapter extends BaseQuickAdapter<ActivityBean.ShareDataBean, BaseViewHolder> {

    public ShareDataDetailAdapter() {
        super(R.layout.item_share_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean.ShareDataBean item) {

        helper.setText(R.id.tv_title, item.trueName);
        helper.setText(R.id.textView11, "积分");
        // Unlike the summary list, points are shown without a currency sign.
        helper.setText(R.id.tv_content, item.totalPoint);
        helper.setText(R.id.tv_sub_title3, "浏览人数" + item.sharePeoleNum);
        helper.setText(R.id.tv_sub_title, "浏览量" + item.shareTotlNum);


        ImageLoaderManager.loadImage(mContext, item.avatarUrl,
                (ImageView) helper.getView(R.id.iv_icon), R.drawable.default_mili);
    }
}
