/*
 * Parses one JSON object holding per-name counts in totals and ReserveRecordBean entries in list.
 * TotalsDTO can also be parsed alone or as an array.
 */
package com.pritatec.mlmanager.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class UserLineupsBean {


    /**
     * totals : [{"num":2,"name":"三人篮球"},{"num":2,"name":"Vlog"},{"num":2,"name":"团课"},{"num":2,"name":"私教"}]
     * list : []
     */

    public List<TotalsDTO> totals;
    public List<ReserveRecordBean> list;

    public static UserLineupsBean objectFromData(String str) {

        return new Gson().fromJson(str, UserLineupsBean.class);
    }



    /**
     * One count entry. num is a String although the sample sends a number; Gson reads numeric
     * tokens into strings, so 2 arrives as "2".
     */
    public static class TotalsDTO {
        /**
         * num : 2
         * name : 三人篮球
         */

        public String num;
        public String name;

        public static TotalsDTO objectFromData(String str) {

            return new Gson().fromJson(str, TotalsDTO.class);
        }

        public static List<TotalsDTO> arrayTotalsDTOFromData(String str) {

            Type listType = new TypeToken<ArrayList<TotalsDTO>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }
    }
}
