/*
 * Binds each presale activity to a card row showing its name, card, deposit, deduction and image,
 * with four fixed action labels; every tap target is passed to the host screen as a child click.
 */
package com.pritatec.mlmanager.module.home.presale.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;

public class PresaleListAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {

    public PresaleListAdapter(Context context) {
        super(R.layout.item_acitivity);
        this.context = context;
    }

    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean item) {
        helper.setText(R.id.tv_activity_name, item.productName);
        helper.setText(R.id.tv_name, item.card.cardName);
        helper.setText(R.id.tv_value, "定金 ¥" + item.presaleDeposit);
        // setGone shows the view when the flag is true, so the sale tag appears for status "1" and
        // the down tag for status "0".
        helper.setGone(R.id.tv_sale, item.status.equals("1"));
        helper.setGone(R.id.tv_down, item.status.equals("0"));
        helper.setText(R.id.tv_price, "抵扣 ¥" + item.presaleDecPrice);
        helper.setText(R.id.tv_right_top, "");
        // The fourth action is always shown.
        helper.setGone(R.id.tv_action_3, true);
        helper.setText(R.id.tv_action_0, "查看订单");
        helper.setText(R.id.tv_action_1, "预售追踪");
        helper.setText(R.id.tv_action_2, "分享");
        helper.setText(R.id.tv_action_3, "到店签到");
        //加载图片
        ImageLoaderManager.loadImage(context, item.imageUrl, (ImageView) helper.getView(R.id.icon), R.drawable.default_mili);
        // These ids reach the host's item-child-click listener, which decides what each tap does.
        helper.addOnClickListener(R.id.menulayout, R.id.btn_del, R.id.btn_edit, R.id.tv_action_0, R.id.tv_action_1, R.id.tv_action_2, R.id.tv_action_3);
    }
}
