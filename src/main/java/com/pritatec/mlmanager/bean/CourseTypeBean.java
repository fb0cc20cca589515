/*
 * Holds one course type with a title and display flag, and acts as the top level of an expandable
 * list with CourseFeeV2Bean children. Gson helpers parse one bean or a list. Equality depends only
 * on type, title and isDisplay, so children and itemType play no part in it.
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
import java.util.Objects;

public class CourseTypeBean extends AbstractExpandableItem<CourseFeeV2Bean> implements Serializable , MultiItemEntity {


    /**
     * type : 1
     * title : 常规课
     */

    public String type;
    public String title;
    public String isDisplay;
    public int itemType;


    public static CourseTypeBean objectFromData(String str) {
        return new Gson().fromJson(str, CourseTypeBean.class);
    }

    public static List<CourseTypeBean> arrayFromData(String str) {

        Type listType = new TypeToken<ArrayList<CourseTypeBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }
    /**
     * A no-argument constructor is kept so Gson can build instances; the other constructor sets
     * only title.
     */
    public CourseTypeBean(){}
    public CourseTypeBean(String title){
        this.title=title;
    }

    /**
     * Two beans built with new CourseTypeBean of the same title are equal, since type and
     * isDisplay are null in both. Differing children or itemType never make two beans unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CourseTypeBean that = (CourseTypeBean) o;
        return Objects.equals(type, that.type) && Objects.equals(title, that.title) && Objects.equals(isDisplay, that.isDisplay);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals. Changing type, title or isDisplay while the bean
        // is in a hash set breaks lookup.
        return Objects.hash(type, title, isDisplay);
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Like CourseFeeV2Bean, this returns itemType as the level, tying depth to view type.
     */
    @Override
    public int getLevel() {
        return itemType;
    }
}
