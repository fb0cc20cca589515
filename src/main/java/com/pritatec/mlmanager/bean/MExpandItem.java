/*
 * A second-level row for an expandable multi-type list. It reports its type field as the item type
 * and always reports level 1. It also carries a payload object plus span, index and selection
 * flags for layout.
 */
package com.pritatec.mlmanager.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MExpandItem extends AbstractExpandableItem implements MultiItemEntity {

    public int span;                     //占几个位置
    public Object o;
    public boolean isSelected = false;  //是否选中
    public boolean isTop = false;  //是tab
    public boolean isBottom = false;  //是bottom
    public boolean isRightBottomCorner = false;  //是否右下角
    public boolean isLeftBottomCorner = false;  //是否左下角
    /**
     * It defaults to 2 and is returned by getItemType, so changing it switches the row's view
     * type.
     */
    public int type = 2;
    public int index = 0;
    public boolean isSelectAll=false;

    @Override
    public int getItemType() {
        return type;
    }

    public Object getData() {
        return o;
    }

    public void setData(Object o) {
        this.o = o;
    }


    @Override
    public int getLevel() {
        return 1;
    }
}
