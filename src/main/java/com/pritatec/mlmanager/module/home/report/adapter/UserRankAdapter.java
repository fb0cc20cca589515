/*
 * Binds each user's reservation count to a ranking row, showing the name with an optional grey
 * nickname and a rank number taken from the row's adapter position.
 */
package com.pritatec.mlmanager.module.home.report.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.UserRankBean;

public class UserRankAdapter extends BaseQuickAdapter<UserRankBean, BaseViewHolder> {


    public UserRankAdapter() {
        super(R.layout.item_course_rank);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserRankBean item) {
        // A nickname is appended in light grey after the true name; without one, the plain name is
        // set directly.
        if (ObjectUtils.isNotEmpty(item.nickName)) {
            SpanUtils.with((TextView) helper.getView(R.id.tv_name))
                    .append(item.trueName)
                    .append("(" + item.nickName + ")")
                    .setForegroundColor(Color.parseColor("#c7c7c7"))
                    .create();
        } else {
            helper.setText(R.id.tv_name, item.trueName);
        }
        // The rank shown is the adapter position plus 3, so position 0 reads 3 and position 1
        // reads 4.
        helper.setText(R.id.tv_num, "" + (helper.getAdapterPosition() + 3));
        // The count is followed by 次, so 12 becomes "12次".
        helper.setText(R.id.tv_right2, item.reserveNum + "次");
    }
}
