/*
 * Renders an order list as a flat sequence of four row kinds: a header and two footer kinds that
 * carry an OrderBean, and product rows that carry a GoodBean, each tied to its own layout in the
 * constructor. convert branches on getItemType and casts getData to the bean that kind carries, so
 * whoever builds the list must pair each type with the matching bean or the cast fails. The
 * BOTTOM_OPERATE footer differs from BOTTOM only in registering clicks on its two action views,
 * which reach the host screen through the adapter's child-click listener.
 */
package com.pritatec.mlmanager.module.superShop.product;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.ProductSkuBean;
import com.pritatec.mlmanager.bean.GoodBean;
import com.pritatec.mlmanager.bean.MExpandItem;
import com.pritatec.mlmanager.bean.OrderBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;

import java.util.List;

public class OrderListAdapter extends BaseMultiItemQuickAdapter<MExpandItem, BaseViewHolder> {
    /**
     * These values must match what each MExpandItem's getItemType returns, because convert
     * compares against these constants.
     */
    public static final int TOP = 0;
    public static final int CENTER = 1;
    public static final int BOTTOM = 2;
    public static final int BOTTOM_OPERATE = 3;

    /**
     * Held only for image loading in product rows.
     */
    Context mContext;
    /**
     * The data list becomes the adapter's backing list, and each addItemType call binds one type
     * constant to its layout; an item whose type was never registered here has no layout to
     * inflate.
     */
    public OrderListAdapter(Context context, List<MExpandItem> data) {
        super(data);
        this.mContext = context;
        addItemType(TOP, R.layout.item_order_header);
        addItemType(CENTER, R.layout.item_order_good);
        addItemType(BOTTOM, R.layout.item_order_bottom);
        addItemType(BOTTOM_OPERATE, R.layout.item_order_bottom2);
    }

    @Override
    protected void convert(BaseViewHolder helper, MExpandItem item) {
        if (item.getItemType() == TOP){
            OrderBean orderBean = (OrderBean) item.getData();
            helper.setText(R.id.tv_order_no, "订单号"+orderBean.orderSn);

            // Only statuses "1" and "2" get their own colours and every other value falls to the
            // grey default; the visible label comes from statusStr, so the colour and the text are
            // chosen independently.
            if (orderBean.status.equals("1")){
                helper.setTextColor(R.id.tv_status, Color.parseColor("#f4892b"));
            }else if (orderBean.status.equals("2")){
                helper.setTextColor(R.id.tv_status, Color.parseColor("#aab0ed"));
            }else {
                helper.setTextColor(R.id.tv_status, Color.parseColor("#595959"));
            }
            helper.setText(R.id.tv_status, orderBean.statusStr);
        }

        if (item.getItemType() == CENTER){
            GoodBean goodBean = (GoodBean) item.getData();
            helper.setText(R.id.tv_name, goodBean.productName);
            // Example: buyNum 2, price 10 and sellPoints 5 produce "x2  ¥10 + 5" followed by the
            // points label.
            helper.setText(R.id.tv_num, "x"+goodBean.buyNum+"  ¥"+
                    goodBean.price+" + "+goodBean.sellPoints+"积分");
            ImageLoaderManager.loadImage(mContext, goodBean.imageUrl,
                    (ImageView) helper.getView(R.id.iv_icon));

            // With this holder, setGone(id, false) hides the view and true shows it. The text is
            // also cleared because holders are recycled and could otherwise still hold the
            // previous row's spec string.
            if(ObjectUtils.isEmpty(goodBean.attrList)){
                helper.setGone(R.id.tv_sku, false);
                helper.setText(R.id.tv_sku, "");
            }else {
                helper.setGone(R.id.tv_sku, true);
                StringBuilder attStr = new StringBuilder();
                attStr.append("商品规格：");
                // Each attribute adds "parent:child " after the prefix, so two attributes
                // Colour/Red and Size/L give "Colour:Red Size:L " with the trailing space kept.
                for (ProductSkuBean skuBean: goodBean.attrList) {
                    attStr.append(skuBean.parentAttrName+":"+skuBean.childAttrName+" ");
                }
                helper.setText(R.id.tv_sku, attStr);
            }
        }

        if (item.getItemType() == BOTTOM){
            OrderBean orderBean = (OrderBean) item.getData();
            // The creation date is followed by the buyer name in parentheses.
            helper.setText(R.id.tv_time, orderBean.createDate + "("+orderBean.trueName+")");
            helper.setText(R.id.tv_price, "¥"+orderBean.paidMoney+" + "+
                    orderBean.paidPoints+"积分");
            // Both branches set the visibility because a recycled holder may still show a remark
            // from an earlier order.
            if (ObjectUtils.isNotEmpty(orderBean.remark)){
                helper.setGone(R.id.tv_remark, true);
                helper.setText(R.id.tv_remark, orderBean.remark);
            }else {
                helper.setGone(R.id.tv_remark, false);
            }
        }
        if (item.getItemType() == BOTTOM_OPERATE){
            OrderBean orderBean = (OrderBean) item.getData();
            helper.setText(R.id.tv_time, orderBean.createDate + "("+orderBean.trueName+")");
            helper.setText(R.id.tv_price, "¥"+orderBean.paidMoney+" + "+
                    orderBean.paidPoints+"积分");
            // These two views are registered on every bind so that their taps go to the adapter's
            // OnItemChildClickListener with this row's position.
            helper.addOnClickListener(R.id.tv_convert, R.id.tv_cancel);
            if (ObjectUtils.isNotEmpty(orderBean.remark)){
                helper.setGone(R.id.tv_remark, true);
                helper.setText(R.id.tv_remark, orderBean.remark);
            }else {
                helper.setGone(R.id.tv_remark, false);
            }
        }
    }
}
