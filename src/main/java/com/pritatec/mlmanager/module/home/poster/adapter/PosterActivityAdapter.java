/*
 * Binds each ActivityBean to one row of the poster activity list. A row shows the product name,
 * card value and name, the market price in the top corner, a sale marker, a price line chosen by
 * product category, and the product image. The constructor's context is kept only for the image
 * loader, and the base adapter calls convert once per row it binds.
 */
package com.pritatec.mlmanager.module.home.poster.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;

public class PosterActivityAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {

    private Context context;
    public PosterActivityAdapter(Context context) {
        super(R.layout.item_acitivity_poster);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean item) {
        helper.setText(R.id.tv_activity_name,item.productName);
        helper.setText(R.id.tv_value,item.card.validValueStr);
        helper.setText(R.id.tv_right_top,"¥"+item.marketPrice);
        helper.setText(R.id.tv_name,item.card.cardName);
        // setGone shows tv_sale only when status is "1" and hides it otherwise.
        helper.setGone(R.id.tv_sale,item.status.equals("1"));
        switch (item.productCategory){
            case "1":helper.setText(R.id.tv_price,"积分:"+item.sellPoints);
                break;
            case "2":helper.setText(R.id.tv_price,"秒杀价 ¥"+item.price);
                break;
            case "3":helper.setText(R.id.tv_price,"最低售价 ¥"+item.price);
                break;
            // Category "6" reuses the value and price slots for the deposit and the deduction, and
            // blanks the market price set above.
            case "6":
                helper.setText(R.id.tv_right_top,"");
                helper.setText(R.id.tv_value,"定金 ¥"+item.presaleDeposit);
                helper.setText(R.id.tv_price,"抵扣 ¥"+item.presaleDecPrice);
                break;
            case "4":
                String str = "";
                // Each group adds "people人/¥price; ", so groups (2, 9.9) and (5, 8) give "2人/¥9.9;
                // 5人/¥8; " with a trailing separator.
                for (ActivityBean.GroupDataModel groupDataModel: item.tuanDataList) {
                    str += groupDataModel.peopleNum+"人/¥"+groupDataModel.tuanPrice+"; ";
                }
                helper.setText(R.id.tv_price,str);
                break;
        }


        ImageLoaderManager.loadImage(context,item.imageUrl,(ImageView) helper.getView(R.id.icon)
                ,R.drawable.default_mili);
    }
}
