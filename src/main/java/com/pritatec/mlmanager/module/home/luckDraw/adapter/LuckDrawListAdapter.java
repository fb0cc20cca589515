/*
 * Binds a two-level lucky-draw activity list. Each entry is either a GroupItem carrying an
 * ActivityBean, drawn with the header layout, or a ChildItem, drawn with the footer layout. The
 * view type registered in the constructor picks the layout. convert fills the header with the
 * title, the dates and the prize count. It only registers taps on the header's menu, delete and
 * edit views and on the footer's share, look and preview views; the owning screen handles them
 * through the adapter's child-click listener.
 */
package com.pritatec.mlmanager.module.home.luckDraw.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.bean.ChildItem;
import com.pritatec.mlmanager.bean.GroupItem;

import java.util.List;

/**
 * 首页-营销-幸运抽奖-列表
 */

public class LuckDrawListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_LEVEL_HEADER = 0;
    public static final int TYPE_LEVEL_ITEM = 1;

    public LuckDrawListAdapter(List data) {
        super(data);
        addItemType(TYPE_LEVEL_HEADER, R.layout.item_luck_draw);
        addItemType(TYPE_LEVEL_ITEM, R.layout.item_luck_draw_footer);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_HEADER:
                if (item instanceof GroupItem) {
                    // The group's payload is cast straight to ActivityBean, so any other payload
                    // type throws ClassCastException.
                    ActivityBean activityBean = (ActivityBean) ((GroupItem) item).getData();
                    helper.setText(R.id.tv_name, activityBean.title);
                    helper.setGone(R.id.tv_is_show, activityBean.status.equals("1"));
                    helper.setText(R.id.tv_start_time, "活动开始时间:" + activityBean.startDate);
                    helper.setText(R.id.tv_end_time, "活动结束时间:" + activityBean.endDate);
                    helper.setText(R.id.tv_count, "共 " + activityBean.prizeData.size() + " 样奖品");
                    helper.addOnClickListener(R.id.menulayout, R.id.btn_del, R.id.btn_edit);
                }
                break;
            case TYPE_LEVEL_ITEM:
                if (item instanceof ChildItem) {
                    final ChildItem childItem = (ChildItem) item;
                    //处理子项逻辑
                    helper.addOnClickListener(R.id.tv_share, R.id.tv_look, R.id.tv_preview);
                }
                break;
        }
    }
}
