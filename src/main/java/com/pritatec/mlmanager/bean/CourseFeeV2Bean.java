/*
 * Holds a course's fee settings and serves as the middle level of an expandable list. It is an
 * AbstractExpandableItem typed over CourseFeeSettingBean, so its extra fee steps can be attached
 * as sub-items beneath it. Gson helpers parse one bean or a list from JSON text.
 */
package com.pritatec.mlmanager.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CourseFeeV2Bean extends AbstractExpandableItem<CourseFeeSettingBean> implements Serializable , MultiItemEntity {

    public String courseName;
    public String courseType;
    public String courseId;
    public String lessonFee;
    public int itemType;
    /**
     * Starts empty so extra fees can be added at once. Nothing here copies it into the expandable
     * sub-items.
     */
    public List<CourseFeeSettingBean> moreFeeList = new ArrayList<>();

    public static CourseFeeV2Bean objectFromData(String str) {

        return new Gson().fromJson(str, CourseFeeV2Bean.class);
    }

    /**
     * A TypeToken keeps the element type so the result holds CourseFeeV2Bean objects. A new Gson
     * is created on each call.
     */
    public static List<CourseFeeV2Bean> arrayCourseFeeV2BeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<CourseFeeV2Bean>>() {}.getType();

        return new Gson().fromJson(str, listType);
    }


    /**
     * Returns itemType as the level, so the hierarchy depth and the view type are always the same
     * number. Changing one changes both.
     */
    @Override
    public int getLevel() {
        return itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
