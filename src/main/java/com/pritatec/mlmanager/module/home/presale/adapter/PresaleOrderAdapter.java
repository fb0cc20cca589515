/*
 * Binds a flat list of presale orders in which header rows show the order number and status text,
 * and body rows show the buyer, amounts, time and avatar. Each row's data is cast to OrderBean
 * according to its item type.
 */
package com.pritatec.mlmanager.module.home.presale.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.MExpandItem;
import com.pritatec.mlmanager.bean.OrderBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;

import java.util.List;

/**
 * 预售订单
 */
public class PresaleOrderAdapter extends BaseMultiItemQuickAdapter<MExpandItem, BaseViewHolder> {
    {
        // Only the TOP and CENTER types get layouts here; no layout is registered in this adapter
        // for the other declared types.
        addItemType(TOP, R.layout.item_order_header);
        addItemType(CENTER, R.layout.item_order_presale);
    }



    Context mContext;

    public static final int TOP = 0;
    public static final int CENTER = 1;
    public static final int BOTTOM = 2;
    public static final int BOTTOM_OPERATE = 3;

    public PresaleOrderAdapter(Context context, List<MExpandItem> data) {
        super(data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MExpandItem item) {

        if (item.getItemType() == TOP) {//订单头部
            OrderBean bean = (OrderBean) item.getData();
            helper.setText(R.id.tv_order_no, "No." + bean.orderSn);
            helper.setText(R.id.tv_status, bean.orderStatusText);
        } else if (item.getItemType() == CENTER) {
            OrderBean bean = (OrderBean) item.getData();
            helper.setText(R.id.tv_name, bean.trueName);
            // Status "1" shows the deposit alone. Status "2" shows the deposit plus the balance,
            // as in "¥100+ ¥900", marked as finished by hand when lastPay is "0". Other statuses
            // set no amount.
            if (bean.orderStatus.equals("1")){//定金
                helper.setText(R.id.tv_money, "¥" + bean.presaleDeposit);
            }else if (bean.orderStatus.equals("2")){
                helper.setText(R.id.tv_money, "¥" + bean.presaleDeposit+"+ ¥"+bean.presaleLastPrice+(bean.lastPay.equals("0")?"(手动完结)":""));
            }

            // The pay-over button shows only for deposit-only orders, and its taps go to the host
            // as a child click.
            helper.setGone(R.id.tv_pay_over,bean.orderStatus.equals("1"));
            helper.setText(R.id.tv_time, bean.createDate);
            ImageLoaderManager.loadImage(mContext, bean.avatarUrl, (ImageView) helper.getView(R.id.iv_icon));
            helper.addOnClickListener(R.id.tv_pay_over);
        }
    }


}
