/*
 * Binds each order to an item_share_order row (name, points, mobile, creation time and avatar with
 * a default image) and registers the menulayout and btn_del taps that ShareOrderActivity handles.
 */
package com.pritatec.mlmanager.module.home.activityShare;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.StringUtil;

public class ShareOrderAdapter extends BaseQuickAdapter<ActivityBean.ActivityOrderBean, BaseViewHolder> {
    public ShareOrderAdapter() {
        super(R.layout.item_share_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean.ActivityOrderBean item) {
        helper.setText(R.id.tv_title, item.trueName);
        // Non-empty points get a plus sign, so "5" shows as "+5"; empty points show nothing.
        helper.setText(R.id.tv_point, StringUtil.isEmpty(item.point)?"":"+"+item.point);
        helper.setText(R.id.tv_phone, item.userMobile);
        helper.setText(R.id.tv_time, item.createDate);


        ImageLoaderManager.loadImage(this.mContext, item.avatarUrl, (ImageView) helper.getView(R.id.iv_icon),
                R.drawable.default_mili);

        helper.addOnClickListener(R.id.menulayout, R.id.btn_del);
    }
}
