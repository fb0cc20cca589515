/*
 * Binds each GoodBean to an item_product row for the product list. In select mode the swipe menu
 * is locked and a checkbox shows each item's isSelect flag. Otherwise each row shows its status
 * tags, stock and sales counts, a price or points label, and its sale period. Missing stock and
 * sales counts are written back into the bean as "0". The clickable child ids it registers are the
 * ones the hosting activity's child-click listener switches on.
 */
package com.pritatec.mlmanager.module.superShop.product;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.GoodBean;
import com.pritatec.mlmanager.customview.SwipeMenuLayout;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.StringUtil;

public class ProductListAdapter extends BaseQuickAdapter<GoodBean, BaseViewHolder> {

    private Context context;
    private boolean isSelect = false;

    public ProductListAdapter(Context context) {
        super(R.layout.item_product);
        this.context = context;
    }

    /**
     * Rebinds every visible row, because isSelect changes swipe, checkbox and bar visibility.
     */
    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder vh, GoodBean item) {

        SwipeMenuLayout view = (SwipeMenuLayout) vh.getView(R.id.swipe_menu_layout);
        // Select mode also hides the bottom bar and divider line.
        if (isSelect) {//设置是否可以滑动
            view.setSwipeEnable(false);
            vh.setGone(R.id.ivSelect,true);
            if(item.isSelect){
                vh.setImageResource(R.id.ivSelect,R.drawable.select_theme);
            }else {
                vh.setImageResource(R.id.ivSelect,R.drawable.no_select_gray);
            }
            vh.setGone(R.id.llBottomBar,false);
            vh.setGone(R.id.viewLine,false);
        } else {
            view.setSwipeEnable(true);
            vh.setGone(R.id.ivSelect,false);
        }
        vh.setText(R.id.tv_name, item.productName);

        // Row views are recycled, so all three tags are hidden first and then only the ones that
        // apply are shown.
        vh.setGone(R.id.tv_top, false);
        vh.setGone(R.id.tv_sale, false);
        vh.setGone(R.id.tv_down, false);


        if (item.top.equals("1"))
            vh.setGone(R.id.tv_top, true);

        // Status "1" shows the on-sale tag, and any other value shows the off-shelf tag.
        if (item.status.equals("1"))
            vh.setGone(R.id.tv_sale, true);
        else {
            vh.setGone(R.id.tv_down, true);
        }

        // This changes the bean itself, so later reads of stockNum and sellNum see "0" rather than
        // empty.
        if (ObjectUtils.isEmpty(item.stockNum))
            item.stockNum = "0";
        if (ObjectUtils.isEmpty(item.sellNum))
            item.sellNum = "0";

        vh.setText(R.id.tv_num, "库存：" + item.stockNum + "  已售：" + item.sellNum);
        // The branch depends on StringUtil.isEmptyOrZero. Both values present gives "¥price +
        // points积分", only points gives "points积分", and anything else falls back to "¥" plus price.
        if (!StringUtil.isEmptyOrZero(item.price) && !StringUtil.isEmptyOrZero(item.sellPoints)) {
            vh.setText(R.id.tv_price, "¥" + item.price + " + " + item.sellPoints + "积分");
        } else if (!StringUtil.isEmptyOrZero(item.sellPoints)) {
            vh.setText(R.id.tv_price, item.sellPoints + "积分");
        } else {
            vh.setText(R.id.tv_price, "¥" + item.price);
        }

        vh.setGone(R.id.tv_time, false);
        // If either date is set, the row gets the limited-time tag and a range. A missing end
        // renders as an empty string from dateFormatTransform.
        if (StringUtil.isEmpty(item.sellStartDate) && StringUtil.isEmpty(item.sellEndDate)) {
            vh.setText(R.id.tv_date, "时间：不限制");
        } else {
            vh.setGone(R.id.tv_time, true);
            vh.setText(R.id.tv_time, "限时商品");
            vh.setText(R.id.tv_date, "时间：" + dateFormatTransform(item.sellStartDate) + " ~ " + dateFormatTransform(item.sellEndDate));
        }
        ImageLoaderManager.loadImage(context, item.imageUrl, (ImageView) (vh.getView(R.id.icon)), R.drawable.default_mili);

        // These ids feed the activity's onItemChildClick dispatch.
        vh.addOnClickListener(R.id.menulayout, R.id.btn_del, R.id.btn_edit, R.id.btn_look, R.id.tv_action_0, R.id.tv_action_1,R.id.ivSelect);

    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" and reprints it without seconds, and returns "" for empty
     * input.
     */
    private String dateFormatTransform(String before) {
        if (ObjectUtils.isEmpty(before))
            return "";
        long millis = TimeUtils.string2Millis(before, "yyyy-MM-dd HH:mm:ss");
        return TimeUtils.millis2String(millis, "yyyy-MM-dd HH:mm");
    }

}
