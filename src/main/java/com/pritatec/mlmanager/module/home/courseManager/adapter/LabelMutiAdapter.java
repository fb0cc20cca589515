/*
 * Shows labels as a grouped list: type 0 rows are group headers with the group's name, and type 1
 * rows are label chips whose background shows whether the ChildItem is selected. A chip tap is
 * routed to the item-child click listener with the ChildItem stored as the view's tag, so the
 * handler can reach the item that was tapped.
 */
package com.pritatec.mlmanager.module.home.courseManager.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.ChildItem;
import com.pritatec.mlmanager.bean.GroupItem;
import com.pritatec.mlmanager.bean.LabelBean;

import java.util.ArrayList;
import java.util.List;

public class LabelMutiAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    ArrayList<String> selectArr = new ArrayList<>();

    public LabelMutiAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.textview);
        addItemType(1, R.layout.checkbox);
    }

    /**
     * A null argument keeps the previous list.
     */
    public void setLabelData(ArrayList<String> selectArr) {
        if (selectArr != null)
            this.selectArr = selectArr;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Dispatch is by class, not by item type: anything that is not a GroupItem is treated as a
        // ChildItem.
        if (item instanceof GroupItem) {
            LabelBean bean = (LabelBean) ((GroupItem) item).getData();
            helper.setText(R.id.tv_group, bean.lableName);
        } else {
            ChildItem childItem = (ChildItem) item;
            LabelBean.ChildListBean bean = (LabelBean.ChildListBean) (childItem).getData();
            helper.setText(R.id.box_label, bean.lableName);
            helper.setTag(R.id.box_label, childItem);
            // Selected chips get the light blue background, the others the gray one.
            if (childItem.isSelected) {
                helper.setBackgroundRes(R.id.box_label, R.drawable.shape_roundconer_lightbluebg_6px);
            } else {
                helper.setBackgroundRes(R.id.box_label, R.drawable.shape_roundconer_graybg2_6px);
            }
            helper.addOnClickListener(R.id.box_label);
        }
    }
}
