/*
 * Wraps any object as a level-1 row of an expandable multi-type list. It holds the data, the view
 * type, a selection flag and a stored position.
 */
package com.pritatec.mlmanager.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ChildItem extends AbstractExpandableItem implements MultiItemEntity {

    public Object o;
    public int type = 1;


    public boolean isSelected = false;
    /**
     * Keeps the row's earlier position, so it can be recovered after the list is reordered or
     * filtered.
     */
    public int index = 0;//把原本的index暂存入数据中
    public String key = "";

    public Object getData() {
        return o;
    }

    public void setData(Object o) {
        this.o = o;
    }

    /**
     * Always returns 1, marking every ChildItem as one level below the top in the expandable
     * hierarchy.
     */
    @Override
    public int getLevel() {
        return 1;
    }

    /**
     * Returns the mutable type field, which starts at 1. Changing it changes which view the
     * adapter uses.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
