/*
 * Uses the same item_evaluate layout and binding pattern as the course summary list, but fills it
 * from the coach fields coachTrueName and coachAvatarUrl of EvaluateBean.
 */
package com.pritatec.mlmanager.module.home.evaluate.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.EvaluateBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;

/**
 * 教练评价列表：教练头像、姓名、评价次数、综合评分
 */
public class EvaluateCoachAdapter extends BaseQuickAdapter<EvaluateBean, BaseViewHolder> {

    public EvaluateCoachAdapter() {
        super(R.layout.item_evaluate);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateBean item) {
        // Only the name and avatar differ from EvaluateAdapter; the count and score lines are
        // built the same way.
        helper.setText(R.id.tv_name, item.coachTrueName);
        helper.setText(R.id.tv_count, item.scoreNum + "次评价");
        helper.setText(R.id.tv_score, item.compoundScore + "分");
        ImageLoaderManager.loadImage(mContext, item.coachAvatarUrl, (ImageView) helper.getView(R.id.iv_icon), R.drawable.default_mili);
    }
}
