/*
 * Binds one distribution-reward row: the recipient's name and avatar, the reward creation date as
 * given, and a single text that joins whichever award parts are present.
 */
package com.pritatec.mlmanager.module.home.groupon;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.StringUtil;

public class SharePrizeAdapter extends BaseQuickAdapter<ActivityBean.ShareDataBean, BaseViewHolder> {

    public SharePrizeAdapter() {
        super(R.layout.item_share_prize);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean.ShareDataBean item) {

        helper.setText(R.id.tv_title, item.trueName);

        // Each non-empty part is appended with a trailing space, in the order money, card, points.
        // For example, awardMoney 5, no card and awardPoint 10 give "¥5 10 ", and a row with no
        // awards shows an empty text.
        String content = "";
        if (!StringUtil.isEmpty(item.awardMoney)){
            content += "¥" + item.awardMoney + " ";
        }
        if (!StringUtil.isEmpty(item.awardCardName)){
            content += item.awardCardName + " ";
        }
        if (!StringUtil.isEmpty(item.awardPoint)){
            content += item.awardPoint + " ";
        }

        helper.setText(R.id.tv_content, content);
        helper.setText(R.id.tv_sub_title, item.createDate);

        ImageLoaderManager.loadImage(mContext, item.avatarUrl,
                (ImageView) helper.getView(R.id.iv_icon), R.drawable.default_mili);
    }
}
