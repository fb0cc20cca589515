/*
 * Holds a named, selectable group of course background images. list stays null until set.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CourseBgSectionBean implements Serializable {
    public String name;
    public boolean isSelect = false;

    public static class CourseBgBean implements Serializable {
        public String imageUrl;
    }

    public ArrayList<CourseBgBean> list;
}
