/*
 * Three-level address data: a top record with its id, name, pinyin and coordinates holds cityList
 * entries, each holding its own cityList of leaf entries.
 */
package com.pritatec.mlmanager.wheelpicker.model;

import java.util.List;

public class CityInfo {
    public String id;
    public String name;
    public String pinYin;
    public int gisGcj02Lng;
    public int gisGcj02Lat;
    public int gisBd09Lng;
    public int gisBd09Lat;
    public List<CityListBeanX> cityList;

    public static class CityListBeanX {
        public String id;
        public String name;
        public List<CityListBean> cityList;

        public static class CityListBean {
            public String id;
            public String name;

            /**
             * Leaf entries render by toString as their name alone.
             */
            @Override
            public String toString() {
                return name;
            }
        }
    }
}
