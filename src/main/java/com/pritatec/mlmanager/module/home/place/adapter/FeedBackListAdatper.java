/*
 * Lists feedback entries with title and body, then the submitter's name in brackets followed by
 * the trimmed creation time.
 */
package com.pritatec.mlmanager.module.home.place.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.FeedbackBean;

public class FeedBackListAdatper extends BaseQuickAdapter<FeedbackBean, BaseViewHolder> {

    public FeedBackListAdatper() {
        super(R.layout.item_feedback_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackBean item) {

        helper.setText(R.id.tv_content, item.title);
        helper.setText(R.id.tv_detail, item.content);
        helper.setText(R.id.tv_time, "(" + item.trueName + ")" + item.createDate.substring(5));
        // The bottom line is shown only on the last row; with 5 items, only position 4 gets it.
        helper.setGone(R.id.bottom_line, getData().size() - 1 == helper.getAdapterPosition());
    }

}
