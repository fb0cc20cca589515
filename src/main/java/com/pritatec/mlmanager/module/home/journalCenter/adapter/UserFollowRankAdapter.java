/*
 * Shows one row of the user follow ranking: a medal image for the first three positions, the rank
 * number, the avatar, the name, and the follower count. The rank is taken from the row's adapter
 * position, so the list must already be sorted before it is set.
 */
package com.pritatec.mlmanager.module.home.journalCenter.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.UserRankBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;

public class UserFollowRankAdapter extends BaseQuickAdapter<UserRankBean, BaseViewHolder> {
    public UserFollowRankAdapter() {
        super(R.layout.item_user_follow_rank);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserRankBean item) {
        // Positions 0 to 2 get the rank_1 to rank_3 images. In this helper, setGone with true
        // makes the view visible and false hides it, so rows from the fourth on show no medal.
        if (helper.getAdapterPosition() < 3) {
            if (helper.getAdapterPosition() == 0) {
                helper.setImageResource(R.id.iv_rank, R.drawable.rank_1);
            } else if (helper.getAdapterPosition() == 1) {
                helper.setImageResource(R.id.iv_rank, R.drawable.rank_2);
            } else if (helper.getAdapterPosition() == 2) {
                helper.setImageResource(R.id.iv_rank, R.drawable.rank_3);
            }
            helper.setGone(R.id.iv_rank, true);
        } else {
            helper.setGone(R.id.iv_rank, false);
        }
        ImageLoaderManager.loadImage(mContext,item.avatarUrl, (ImageView) helper.getView(R.id.icon),R.drawable.default_mili);
        // The number shown is the adapter position plus one, so the first row reads "1".
        helper.setText(R.id.tv_num, (helper.getAdapterPosition() + 1)+"");
        helper.setText(R.id.tv_name, item.trueName);
        // The count is placed inside fixed text, so a num of 12 is shown as "被12人关注".
        helper.setText(R.id.tv_right, "被"+item.num+"人关注");

    }
}
