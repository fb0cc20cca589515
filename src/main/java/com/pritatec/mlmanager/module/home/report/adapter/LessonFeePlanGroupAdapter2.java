/*
 * Binds each reservation to item_fee_group_2, showing the name, card label, the avatar with the
 * default_mili drawable, and a count prefixed by "x". Unlike the status variant, tv_count here
 * shows the count field instead of statusStr.
 */
package com.pritatec.mlmanager.module.home.report.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.LessonPlanBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;

public class LessonFeePlanGroupAdapter2 extends BaseQuickAdapter<LessonPlanBean.ReserveBean, BaseViewHolder> {

    public LessonFeePlanGroupAdapter2() {
        super(R.layout.item_fee_group_2);
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonPlanBean.ReserveBean item) {
        helper.setText(R.id.tv_name, item.trueName);
        // A null, empty or "0" userCardId shows the no-card label instead of cardName.
        if (ObjectUtils.isEmpty(item.userCardId) || item.userCardId.equals("0")) {
            helper.setText(R.id.tv_card, mContext.getString(R.string.noCardReservationLabel));
        } else {
            helper.setText(R.id.tv_card, item.cardName);
        }
        ImageLoaderManager.loadImage(mContext, item.avatarUrl, (ImageView) helper.getView(R.id.iv_icon), R.drawable.default_mili);
        // The concatenation turns a count of 3 into the text "x3".
        helper.setText(R.id.tv_count, "x" + item.count);
    }
}
