/*
 * A top-level expandable list row holding ChildItem children. It always reports item type 0 and
 * level 0, and it carries one arbitrary payload object through getData and setData.
 */
package com.pritatec.mlmanager.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GroupItem extends AbstractExpandableItem<ChildItem> implements MultiItemEntity {

    private Object o;
    public String key="";

    public Object getData(){
        return o;
    }

    public void setData(Object o){
        this.o = o;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
