/*
 * Lists shared products with name, sale start time, earned intimacy, cover image and view
 * statistics. The share button has its text cleared and is styled gray on white, and it is
 * registered as a child click target.
 */
package com.pritatec.mlmanager.module.home.place.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;

public class StaffIntimateAdapter extends BaseQuickAdapter<ActivityBean.ShareDataBean, BaseViewHolder> {

    public StaffIntimateAdapter() {
        super(R.layout.item_share_task);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean.ShareDataBean item) {

        helper.setText(R.id.tv_title, item.productName);
        helper.setText(R.id.tv_time, item.sellStartDate);
        TextView shareBtn = (TextView) helper.getView(R.id.tv_share);
        shareBtn.setText("");
        shareBtn.setBackgroundResource(R.drawable.corner4_white);
        shareBtn.setTextColor(Color.parseColor("#999999"));
        // Example: totalIntimate 12 gives "+12 亲密度".
        helper.setText(R.id.tv_intimate, "+"+item.totalIntimate+" 亲密度");
        ImageLoaderManager.loadImage(mContext, item.imageUrl, (ImageView) helper.getView(R.id.icon), R.drawable.default_mili_5_2, 4);
        helper.addOnClickListener(R.id.tv_share);
        // Two lines: total views first, then the number of distinct viewers.
        helper.setText(R.id.tv_msg, "浏览量:" + item.shareTotlNum + "\n浏览人数:" + item.sharePeoleNum);
    }
}
