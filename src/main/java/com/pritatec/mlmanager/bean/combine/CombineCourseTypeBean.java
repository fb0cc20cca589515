/*
 * Groups one course type's CardNameBean.CourseBean list into a single expandable adapter item.
 * Gson helpers build one item or a list from JSON. Equality and hashing cover every field, the two
 * check flags included, so flipping a flag changes both results.
 */
package com.pritatec.mlmanager.bean.combine;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritatec.mlmanager.bean.CardNameBean;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CombineCourseTypeBean extends AbstractExpandableItem<CardNameBean.CourseBean> implements Serializable, MultiItemEntity {

    public String courseType;
    public String courseTypeName;
    public List<CardNameBean.CourseBean> courseList;
    /**
     * Both flags start false. Because they take part in equals and hashCode, changing one while
     * the object is a HashSet member or HashMap key makes it unreachable by lookup.
     */
    public boolean isChecked = false;
    public boolean isOldChecked = false;


    @Override
    public int getItemType() {
        // Always 0, so every instance reports the same item type and level, and the adapter treats
        // all of them alike.
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    public static CombineCourseTypeBean objectFromData(String str) {

        return new Gson().fromJson(str, CombineCourseTypeBean.class);
    }

    public static List<CombineCourseTypeBean> arrayFromData(String str) {

        // The anonymous TypeToken subclass keeps the ArrayList element type that erasure would
        // drop, so Gson builds CombineCourseTypeBean elements instead of generic maps.
        Type listType = new TypeToken<ArrayList<CombineCourseTypeBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CombineCourseTypeBean that = (CombineCourseTypeBean) o;
        return isChecked == that.isChecked && isOldChecked == that.isOldChecked && Objects.equals(courseType, that.courseType) && Objects.equals(courseTypeName, that.courseTypeName) && Objects.equals(courseList, that.courseList);
    }

    @Override
    public int hashCode() {
        return Objects.hash(courseType, courseTypeName, courseList, isChecked, isOldChecked);
    }
}
