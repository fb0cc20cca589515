/*
 * Counts courses by kind, with a title, a type code and an int courseNum, parsed from JSON one at
 * a time or as a list.
 */
package com.pritatec.mlmanager.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ViperLikeCourseBean implements Serializable {


    /**
     * title : 私教
     * courseNum : 2
     * type : 3
     */

    public String title;
    /**
     * courseNum is an int, so it reads 0 when the JSON leaves it out.
     */
    public int courseNum;
    public String type;

    public static ViperLikeCourseBean objectFromData(String str) {

        return new Gson().fromJson(str, ViperLikeCourseBean.class);
    }

    public static List<ViperLikeCourseBean> arrayFromData(String str) {

        Type listType = new TypeToken<ArrayList<ViperLikeCourseBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }
}
