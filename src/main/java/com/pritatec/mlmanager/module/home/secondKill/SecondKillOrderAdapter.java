/*
 * Renders an order list that mixes two row types: a TOP header showing the order number and a
 * colored status, and a CENTER row showing the buyer, time, paid amount and avatar. Both row types
 * read an OrderBean from MExpandItem.getData. The item type picks both the layout and the fields
 * bound.
 */
package com.pritatec.mlmanager.module.home.secondKill;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.MExpandItem;
import com.pritatec.mlmanager.bean.OrderBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;

import java.util.List;

public class SecondKillOrderAdapter extends BaseMultiItemQuickAdapter<MExpandItem, BaseViewHolder> {

    /**
     * Item types passed to addItemType. Each MExpandItem must report one of these, or convert
     * binds nothing.
     */
    public final static int TOP = 0;
    public final static int CENTER = 1;

    /**
     * The list may hold both row types. Each item's getData must return an OrderBean, since both
     * branches cast to it.
     */
    public SecondKillOrderAdapter(List data) {
        super(data);
        addItemType(TOP, R.layout.item_order_header);
        addItemType(CENTER, R.layout.item_secondkill_order);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MExpandItem item) {

        if (item.getItemType() == TOP) {
            final OrderBean o = (OrderBean) item.getData();
            helper.setText(R.id.tv_order_no, "NO." + o.orderSn);
            // Status "1" is shown in orange and "2" in lavender. Any other value, including
            // unknown ones, uses dark grey.
            if(o.status.equals("1")){
                helper.setTextColor(R.id.tv_status, Color.parseColor("#f4892b"));
            } else if(o.status.equals("2")) {
                helper.setTextColor(R.id.tv_status, Color.parseColor("#aab0ed"));
            } else {
                helper.setTextColor(R.id.tv_status, Color.parseColor("#595959"));
            }
            helper.setText(R.id.tv_status,o.statusStr);
        } else if (item.getItemType() == CENTER) {
            final OrderBean o = (OrderBean) item.getData();
            helper.setText(R.id.tv_name,o.trueName);
            helper.setText(R.id.tv_time,o.createDate);
            helper.setText(R.id.tv_status,o.statusStr);
            // The status text is set but the view is then hidden, so CENTER rows never display it.
            helper.setGone(R.id.tv_status,false);
            helper.setText(R.id.tv_price,"¥" + o.paidMoney);
            ImageView icon = helper.getView(R.id.icon);
            ImageLoaderManager.loadImage(mContext, o.avatarUrl, icon);

        }
    }

}
