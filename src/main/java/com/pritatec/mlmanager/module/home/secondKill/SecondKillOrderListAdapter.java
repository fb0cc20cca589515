/*
 * Binds order rows of four kinds to their layouts, choosing by the MExpandItem type. The TOP,
 * BOTTOM and BOTTOM_OPERATE rows expect an OrderBean as data and CENTER expects a GoodBean, so the
 * caller must build items with matching types and data. BOTTOM_OPERATE rows also expose their
 * convert and cancel buttons to the adapter's child-click listener.
 */
package com.pritatec.mlmanager.module.home.secondKill;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.GoodBean;
import com.pritatec.mlmanager.bean.MExpandItem;
import com.pritatec.mlmanager.bean.OrderBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;

import java.util.List;

public class SecondKillOrderListAdapter extends BaseMultiItemQuickAdapter<MExpandItem, BaseViewHolder> {
    /**
     * Type codes compared with MExpandItem.getItemType(). The constructor maps each one to a
     * layout.
     */
    public static final int TOP = 0;
    public static final int CENTER = 1;
    public static final int BOTTOM = 2;
    public static final int BOTTOM_OPERATE = 3;

    Context mContext;

    /**
     * The context is kept only for loading product images in CENTER rows.
     */
    public SecondKillOrderListAdapter(Context mContext, List data) {
        super(data);

        this.mContext = mContext;
        addItemType(TOP, R.layout.item_order_header);
        addItemType(CENTER, R.layout.item_order_good);
        addItemType(BOTTOM_OPERATE, R.layout.item_order_bottom2);
        addItemType(BOTTOM, R.layout.item_order_bottom);

    }

    @Override
    protected void convert(BaseViewHolder helper, MExpandItem item) {
        if (item.getItemType() == TOP) {
            OrderBean orderBean = (OrderBean) item.getData();
            helper.setText(R.id.tv_order_no, "订单号" + orderBean.orderSn);

            // Status "1" and "2" each get their own color, and any other status gets the third.
            if (orderBean.status.equals("1")) {
                helper.setTextColor(R.id.tv_status, Color.parseColor("#f4892b"));
            } else if(orderBean.status.equals("2")) {
                helper.setTextColor(R.id.tv_status, Color.parseColor("#aab0ed"));
            } else {
                helper.setTextColor(R.id.tv_status, Color.parseColor("#595959"));
            }

            helper.setText(R.id.tv_status, orderBean.statusStr);

        } else if (item.getItemType() == CENTER) {
            // The cast requires CENTER items to carry a GoodBean; an OrderBean here would throw.
            GoodBean goodBean = (GoodBean) item.getData();
            helper.setText(R.id.tv_name, goodBean.productName);
            // For example, buyNum 2, price 9.9 and sellPoints 100 give "x2  ¥9.9 + 100积分".
            helper.setText(R.id.tv_num, "x" + goodBean.buyNum + "  ¥" + goodBean.price  + " + " + goodBean.sellPoints + "积分");
            ImageLoaderManager.loadImage(mContext, goodBean.imageUrl, (ImageView) helper.getView(R.id.iv_icon));
        } else if (item.getItemType() == BOTTOM) {
            OrderBean orderBean = (OrderBean) item.getData();
            helper.setText(R.id.tv_time, orderBean.createDate + "(" + orderBean.trueName + ")");

            helper.setText(R.id.tv_price, "¥" + orderBean.paidMoney + " + " + orderBean.paidPoints + "积分");

        } else if (item.getItemType() == BOTTOM_OPERATE) {
            OrderBean orderBean = (OrderBean) item.getData();
            helper.setText(R.id.tv_time, orderBean.createDate + "(" + orderBean.trueName + ")");

            helper.setText(R.id.tv_price, "¥" + orderBean.paidMoney + " + " + orderBean.paidPoints + "积分");

            // Only these rows register child clicks, so only they report taps on convert and
            // cancel to an OnItemChildClickListener.
            helper.addOnClickListener(R.id.tv_convert);
            helper.addOnClickListener(R.id.tv_cancel);
        }
    }
}
