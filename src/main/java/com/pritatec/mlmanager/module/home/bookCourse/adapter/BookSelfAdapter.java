/*
 * Colors a selectable time slot cell: a selected slot gets white text on a highlighted background,
 * otherwise grey text on a white background when canSelected is true or on a grey one when it is
 * not.
 */
package com.pritatec.mlmanager.module.home.bookCourse.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.TimeHandleBean;

public class BookSelfAdapter extends BaseQuickAdapter<TimeHandleBean, BaseViewHolder> {

    public BookSelfAdapter() {
        super(R.layout.item_self_time);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeHandleBean item) {
        helper.setText(R.id.tv_time, item.time);
        helper.setTextColor(R.id.tv_time, item.isSelected ?
                Color.parseColor("#ffffff") :
                Color.parseColor("#666666"));

        // isSelected wins over canSelected, so a selected slot is highlighted even if it is no
        // longer selectable.
        if (item.isSelected) {
            helper.setBackgroundColor(R.id.tv_time, Color.parseColor("#aab0ed"));
        } else {
            helper.setBackgroundColor(R.id.tv_time, item.canSelected ?
                    Color.parseColor("#ffffff") :
                    Color.parseColor("#dcdcdc"));
        }

    }
}
