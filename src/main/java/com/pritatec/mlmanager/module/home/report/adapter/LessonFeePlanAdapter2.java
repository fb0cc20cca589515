/*
 * Binds each reservation in a fee plan list to item_fee_detial_2, showing date, avatar, name, card
 * label, fee, start time and status. All field bindings sit in one try block. The connector lines
 * are toggled after that block, so they are still set when a binding throws.
 */
package com.pritatec.mlmanager.module.home.report.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.LessonPlanBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.StringUtil;

public class LessonFeePlanAdapter2 extends BaseQuickAdapter<LessonPlanBean.ReserveBean, BaseViewHolder> {

    public LessonFeePlanAdapter2() {
        super(R.layout.item_fee_detial_2);
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonPlanBean.ReserveBean item) {
        try {
            String date = "";
            if (!StringUtil.isEmpty(item.scheduleDate)) {
                // Keeps scheduleDate from its sixth character on. A value shorter than five
                // characters throws here, and the catch then skips the remaining fields of this
                // row.
                date = item.scheduleDate.substring(5, item.scheduleDate.length());
            }

            helper.setText(R.id.tv_date, date);
            ImageLoaderManager.loadImage(mContext, item.avatarUrl, (ImageView) helper.getView(R.id.iv_user_head));
            helper.setText(R.id.tv_name, item.trueName);
            // A null, empty or "0" userCardId means no card, so the localized no-card label
            // replaces cardName.
            if (ObjectUtils.isEmpty(item.userCardId) || item.userCardId.equals("0")) {
                helper.setText(R.id.tv_private_center, mContext.getString(R.string.noCardReservationLabel));
            } else {
                helper.setText(R.id.tv_private_center, item.cardName);
            }
            helper.setText(R.id.tv_fee, "¥" + item.lessonFee);
            helper.setText(R.id.tv_time, item.scheduleStartTime);
            helper.setText(R.id.tv_status, item.statusStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // setGone takes a visible flag, so the top line is hidden only on the first row and the
        // bottom line only on the last. Both positions come from indexOf on the data list.
        helper.setGone(R.id.line_top, getData().indexOf(item) != 0);
        helper.setGone(R.id.line_bottom, getData().indexOf(item) != getData().size() - 1);

    }
}
