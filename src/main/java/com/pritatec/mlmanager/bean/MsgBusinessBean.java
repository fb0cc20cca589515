/*
 * Parses business statistics from JSON with Gson: user, card-sending and experience totals, each
 * with incpn and two counts, plus two lists of per-type totals. Nested strings default to empty,
 * while the three total objects stay null when the JSON lacks them.
 */
package com.pritatec.mlmanager.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MsgBusinessBean implements Serializable{

    public UserTotalDTO userTotal;
    public SendCardTotalDTO sendCardTotal;
    public ExpeTotalDTO expeTotal;
    /**
     * Both lists start empty, so a response without these keys still yields lists that can be
     * iterated.
     */
    public List<CourseTypeListDTO> courseTypeList=new ArrayList<>();
    public List<CourseTypeListDTO> musterList=new ArrayList<>();


    /**
     * Creates a new Gson on each call and maps JSON keys to the public field names.
     */
    public static MsgBusinessBean objectFromData(String str) {
        return new Gson().fromJson(str, MsgBusinessBean.class);
    }


    public static class UserTotalDTO {
        public String incpn="";
        public String cuUserNum="";
        public String coUserNum="";
    }

    /**
     * Splits card-sending totals into a price group and a count group. Each group has incpn and
     * two values.
     */
    public static class SendCardTotalDTO {

        public CardPriceDTO cardPrice;
        public CardNumDTO cardNum;

        public static class CardPriceDTO {
            public String incpn="";
            public String cuPriceNum="";
            public String coPriceNum="";
        }

        public static class CardNumDTO {
            public String incpn="";
            public String cuCardNum="";
            public String coCardNum="";
        }
    }

    public static class ExpeTotalDTO {

        public String incpn="";
        public String cuExpeNum="";
        public String coExpeNum="";
    }

    /**
     * One per-type entry that adds cancelled and signed-in counts, all defaulting to empty
     * strings.
     */
    public static class CourseTypeListDTO {

        public String type="";
        public String totalNum="";
        public String title="";
        public String cancelNum="";     //取消人数
        public String signNum="";       //签到人数
    }
}
