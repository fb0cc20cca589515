/*
 * Binds one member order per row of the detail list: buyer name, time, mobile number, paid amount
 * prefixed with "¥", and an avatar image.
 */
package com.pritatec.mlmanager.module.home.groupon;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;

public class GrouponOrderDetailAdapter extends BaseQuickAdapter<ActivityBean.ActivityOrderItemBean, BaseViewHolder> {


    public GrouponOrderDetailAdapter() {
        super(R.layout.item_groupon_order_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean.ActivityOrderItemBean item) {

        helper.setText(R.id.tv_name, item.trueName);
        helper.setText(R.id.tv_time, item.createDate);
        helper.setText(R.id.tv_phone, item.userMobile);
        helper.setText(R.id.tv_price, "¥" + item.paidMoney);

        // Uses the context held by the base adapter. This loadImage overload takes no placeholder,
        // unlike the call in the activity list adapter.
        ImageLoaderManager.loadImage(mContext, item.avatarUrl, (ImageView) helper.getView(R.id.icon));
    }
}
