/*
 * Holds one extra fee step, a count and its fee, as a multi-type list item whose view type starts
 * at 3.
 */
package com.pritatec.mlmanager.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class CourseFeeSettingBean implements Serializable, MultiItemEntity {
    public String num = "";
    public String fee = "";
    public int itemType = 3;


    @Override
    public int getItemType() {
        return itemType;
    }
}
