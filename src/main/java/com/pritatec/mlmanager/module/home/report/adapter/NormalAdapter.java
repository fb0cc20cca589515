/*
 * Binds each CommentBean to the item_normal_list layout, putting its content text into tv_title.
 * The adapter keeps no state of its own and binds only this one view.
 */
package com.pritatec.mlmanager.module.home.report.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.CommentBean;

public class NormalAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {
    public NormalAdapter() {
        super(R.layout.item_normal_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        helper.setText(R.id.tv_title, item.content);
    }
}
