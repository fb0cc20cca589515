/*
 * Wraps any object as an expandable list entry for the adapter library, with a selection flag; its
 * item type and level are fixed constants.
 */
package com.pritatec.mlmanager.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RoomBottomItem extends AbstractExpandableItem implements MultiItemEntity {

    public Object o;
    public int span;

    public boolean isSelected = false;

    /**
     * Returns the object stored through setData or o; callers must cast it.
     */
    public Object getData() {
        return o;
    }

    public void setData(Object o) {
        this.o = o;
    }

    @Override
    public int getItemType() {
        // Every instance reports view type 3.
        return 3;
    }

    @Override
    public int getLevel() {
        return 1;
    }
}
