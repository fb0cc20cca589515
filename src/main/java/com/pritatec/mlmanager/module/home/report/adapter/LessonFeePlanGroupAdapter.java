/*
 * Binds each reservation to item_fee_group, showing the avatar, name, card label and status text.
 * The avatar load passes default_mili as an extra drawable argument. setCourseType only stores a
 * string in courseType, which starts as "1".
 */
package com.pritatec.mlmanager.module.home.report.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.LessonPlanBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;

public class LessonFeePlanGroupAdapter extends BaseQuickAdapter<LessonPlanBean.ReserveBean, BaseViewHolder> {
    String courseType = "1";

    public LessonFeePlanGroupAdapter() {
        super(R.layout.item_fee_group);
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonPlanBean.ReserveBean item) {
        ImageLoaderManager.loadImage(mContext, item.avatarUrl, (ImageView) helper.getView(R.id.iv_icon), R.drawable.default_mili);
        helper.setText(R.id.tv_name, item.trueName);
        // ObjectUtils.isEmpty covers both null and empty. Together with the "0" check, it picks
        // the localized no-card label over cardName.
        if (ObjectUtils.isEmpty(item.userCardId) || item.userCardId.equals("0")) {
            helper.setText(R.id.tv_card, mContext.getString(R.string.noCardReservationLabel));
        } else {
            helper.setText(R.id.tv_card, item.cardName);
        }
        helper.setText(R.id.tv_count, item.statusStr);
    }
}
