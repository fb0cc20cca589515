/*
 * Binds each ActivityBean to an item_acitivity row and registers the child views whose taps
 * ShareListActivity handles.
 */
package com.pritatec.mlmanager.module.home.activityShare;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;

public class ShareListAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {
    private Context context;

    public ShareListAdapter(Context context) {
        super(R.layout.item_acitivity);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, ActivityBean item) {

        helper.setText(R.id.tv_activity_name, item.productName);
        // setGone shows the view when the flag is true, so tv_sale appears for status "1" and
        // tv_down for status "0"; status must not be null.
        helper.setGone(R.id.tv_sale, item.status.equals("1"));
        helper.setGone(R.id.tv_down, item.status.equals("0"));

        // substring(5) drops the first five characters, for example "yyyy-MM-dd" becomes "MM-dd";
        // both date strings need at least five characters.
        helper.setText(R.id.tv_name, "开始:" + item.sellStartDate.substring(5));
        helper.setText(R.id.tv_value, "结束:" + item.sellEndDate.substring(5));

        // tv_action_2 is hidden on every row.
        helper.setGone(R.id.tv_action_2, false);

        // Shows the signup count when applyStatus is "1" and a fixed text otherwise.
        helper.setText(R.id.tv_price, item.applyStatus.equals("1") ? "已报名" + item.applyNum + "人" : "无需报名");


        helper.setText(R.id.tv_right_top, "");
        helper.setText(R.id.tv_action_0, "查看数据");
        ImageLoaderManager.loadImage(this.context, item.imageUrl,
                (ImageView) helper.getView(R.id.icon),
                R.drawable.default_mili_5_2);

        // Only these ids reach the activity's child-click listener.
        helper.addOnClickListener(R.id.menulayout, R.id.btn_del, R.id.btn_edit, R.id.tv_action_0, R.id.tv_action_1);
    }
}
