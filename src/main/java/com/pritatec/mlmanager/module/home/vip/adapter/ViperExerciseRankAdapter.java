/*
 * Shows members in a ranked list, each row with a rank number, a name and a count in times.
 */
package com.pritatec.mlmanager.module.home.vip.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.UserRankBean;

public class ViperExerciseRankAdapter extends BaseQuickAdapter<UserRankBean, BaseViewHolder> {
    public ViperExerciseRankAdapter() {
        super(R.layout.item_exercise_rank);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserRankBean item) {
        // Adapter positions 1 to 3 get the first three medal images and show them; from position 4
        // on, the medal view is hidden.
        if (helper.getAdapterPosition() < 4) {
            if (helper.getAdapterPosition() == 1) {
                helper.setImageResource(R.id.iv_rank, R.drawable.rank_1);
            } else if (helper.getAdapterPosition() == 2) {
                helper.setImageResource(R.id.iv_rank, R.drawable.rank_2);
            } else if (helper.getAdapterPosition() == 3) {
                helper.setImageResource(R.id.iv_rank, R.drawable.rank_3);
            }
            helper.setGone(R.id.iv_rank, true);
        } else {
            helper.setGone(R.id.iv_rank, false);
        }
        // The rank number is the adapter position itself, so the row at position 5 reads "5".
        helper.setText(R.id.tv_num, helper.getAdapterPosition() + "");
        helper.setText(R.id.tv_name, item.trueName);
        helper.setText(R.id.tv_right, item.num + "次");
    }
}
