/*
 * Binds one seckill activity per row of item_acitivity: its name, card name and value, sale or
 * off-shelf badge, prices and image. It registers the row's buttons as child-click targets, so the
 * list screen's child-click listener receives them.
 */
package com.pritatec.mlmanager.module.home.secondKill;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;

public class SecondKillListAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {

    private Context context;

    public SecondKillListAdapter(Context context){
        super(R.layout.item_acitivity);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean activityBean) {
        helper.setText(R.id.tv_activity_name,activityBean.productName);
        // The row reads card fields directly, so each bean must carry a non-null card.
        helper.setText(R.id.tv_name,activityBean.card.cardName);
        helper.setText(R.id.tv_value,activityBean.card.validValueStr);
        // setGone shows the view when the condition is true. Status "1" shows the sale badge and
        // "0" the off-shelf badge. Any other status hides both.
        helper.setGone(R.id.tv_sale,activityBean.status.equals("1"));
        helper.setGone(R.id.tv_down,activityBean.status.equals("0"));
        helper.setText(R.id.tv_price,"秒杀价 ¥" + activityBean.price);
        helper.setText(R.id.tv_right_top,"¥" + activityBean.marketPrice);
        ImageView icon = helper.getView(R.id.icon);
        ImageLoaderManager.loadImage(context, activityBean.imageUrl, icon,R.drawable.default_mili);
        // Only these ids reach the list screen's onItemChildClick. A tap elsewhere in the row
        // produces no child click.
        helper.addOnClickListener(R.id.menulayout,R.id.btn_del,R.id.btn_edit,R.id.tv_action_0,R.id.tv_action_1,R.id.tv_action_2);
    }
}
