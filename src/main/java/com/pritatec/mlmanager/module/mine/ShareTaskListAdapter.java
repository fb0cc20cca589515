/*
 * Binds share-task rows from ActivityBean items and picks one of two row styles by a flag fixed at
 * construction. Completed tasks show view totals and the intimacy earned. Pending tasks show a
 * share button and a prompt.
 */
package com.pritatec.mlmanager.module.mine;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;

public class ShareTaskListAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {
    /**
     * Set only in the constructor, so every row of one adapter takes the same branch in convert.
     */
    private boolean isComplete;

    public ShareTaskListAdapter(boolean isComplete) {
        super(R.layout.item_share_task);
        this.isComplete = isComplete;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean item) {
        helper.setText(R.id.tv_title, item.productName);
        helper.setText(R.id.tv_time, item.sellStartDate);
        TextView tvShare = helper.getView(R.id.tv_share);
        // The completed branch blanks the share button's text and greys it, so it reads as done
        // while still receiving clicks.
        if (isComplete) {
            tvShare.setText("");
            helper.setText(R.id.tv_msg, "浏览量:" + item.shareTotlNum + "\n浏览人数:" + item.sharePeoleNum);
            tvShare.setBackgroundResource(R.drawable.corner4_white);
            tvShare.setTextColor(Color.parseColor("#999999"));
            helper.setText(R.id.tv_intimate, "+" + item.totalIntimate + " 亲密度");
        } else {
            tvShare.setText("分享");
            tvShare.setBackgroundResource(R.drawable.shape_roundconer_whitebg_share_15px);
            tvShare.setTextColor(Color.parseColor("#E1C080"));
            helper.setText(R.id.tv_time, item.sellStartDate);
            helper.setText(R.id.tv_intimate, "完成分享可获取亲密度 +1");
        }
        ImageLoaderManager.loadImage(mContext, item.imageUrl, (ImageView) helper.getView(R.id.icon), R.drawable.default_mili_5_2, 4);
        // Registered in both branches, so the host's child-click listener gets taps on tv_share
        // for completed and pending rows alike.
        helper.addOnClickListener(R.id.tv_share);
    }
}
