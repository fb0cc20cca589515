/*
 * Binds each group-buy activity into a list row: names, card value, a status marker, the tier
 * prices and market price, and an image loaded with the context from the constructor. Six views
 * are registered as child-click targets for the hosting screen.
 */
package com.pritatec.mlmanager.module.home.groupon;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;

public class GrouponListAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {

    private Context context;

    public GrouponListAdapter(Context context) {
        super(R.layout.item_acitivity);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean item) {

        helper.setText(R.id.tv_activity_name, item.productName);

        helper.setText(R.id.tv_name, item.card.cardName);
        helper.setText(R.id.tv_value, item.card.validValueStr);

        // A label is shown only when its condition holds: the first for status "1", the second for
        // "0". Any other status hides both.
        helper.setGone(R.id.tv_sale, item.status.equals("1"));
        helper.setGone(R.id.tv_down, item.status.equals("0"));

        String getString = "";
        // Two tiers of 2 at 9.9 and 5 at 8 give "2人/¥9.9; 5人/¥8; ", and an empty list leaves the
        // text empty.
        for (ActivityBean.GroupDataModel model : item.tuanDataList) {
            getString = getString + model.peopleNum + "人/¥" + model.tuanPrice + "; ";
        }
        helper.setText(R.id.tv_price, getString);
        helper.setText(R.id.tv_right_top, "¥" + item.marketPrice);

        ImageLoaderManager.loadImage(context, item.imageUrl, (ImageView) helper.getView(R.id.icon), R.drawable.default_mili);

        helper.addOnClickListener(
                R.id.menulayout
                , R.id.btn_del
                , R.id.btn_edit
                , R.id.tv_action_0
                , R.id.tv_action_1
                , R.id.tv_action_2
        );
    }
}
