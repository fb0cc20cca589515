/*
 * Renders a flat list of MExpandItem rows whose item type picks one of three layouts. Each row's
 * data is read by casting it to the type that its layout expects.
 */
package com.pritatec.mlmanager.module.home.evaluate.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.EvaluateBean;
import com.pritatec.mlmanager.bean.MExpandItem;

import java.util.List;

/**
 * 评价问题设置：0 分组标题，1 问题（左滑删除），2 "添加问题"（data 为 "course" / "coach"）
 */
public class EvaSetMutiAdapter extends BaseMultiItemQuickAdapter<MExpandItem, BaseViewHolder> {

    public EvaSetMutiAdapter(Context context, List<MExpandItem> data) {
        super(data);
        addItemType(0, R.layout.item_logfilter_group);
        addItemType(1, R.layout.item_eva_set_question);
        addItemType(2, R.layout.item_eva_set_add);
    }

    @Override
    protected void convert(BaseViewHolder helper, MExpandItem item) {
        // Types other than 0, 1 and 2 match no case and bind nothing.
        switch (item.getItemType()) {
            case 0:
                // Group rows must carry a String as data, otherwise the cast throws.
                helper.setText(R.id.tv_group, (String) item.getData());
                break;
            case 1:
                // Question rows must carry an EvaLibBean.
                EvaluateBean.EvaLibBean bean = (EvaluateBean.EvaLibBean) item.getData();
                helper.setText(R.id.tv_content, bean.content);
                // The row (a RelativeLayout) opens the swipe menu, the text edits, btn_del deletes.
                helper.addOnClickListener(R.id.layout_content, R.id.tv_content, R.id.btn_del);
                break;
            // The add row registers no child clicks, so its clicks arrive as item clicks.
            case 2:
                helper.setText(R.id.tv_add, "+ 添加问题");
                break;
        }
    }
}
