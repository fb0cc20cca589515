/*
 * Describes a membership card type and its usage rules as public text fields: booking limits,
 * leave and stop allowances, validity terms and the places it covers. Nested types build the
 * card's course coverage. A CombineBean groups PlaceListBean entries, each PlaceListBean holds
 * CourseBean items, and fetchAllCourse flattens that tree into one list. CourseBean also carries
 * selection flags for list screens, since it implements MultiItemEntity.
 */
package com.pritatec.mlmanager.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CardNameBean implements Serializable {


    /**
     * Groups the courses a card supports under one placeId. courseData has no initializer and
     * stays null unless set.
     */
    public static class SupportCourseBean implements Serializable{
        public String placeId;
        public List<CourseBean> courseData;
    }

    /**
     * A card-to-course link row with the course's fee and type. It is distinct from the top-level
     * CourseBean class in the same package.
     */
    public static class CourseBean implements Serializable, MultiItemEntity {

        public  String id;
        public String placeId;
        public String  courseId;//课程ID
        public String courseName;
        public String  feeType;//类型（1次卡、2月卡、3季卡、4半年卡、5年卡）
        public String feeValue;//出售价格
        public String cardId;//会员卡ID
        public String cardName;
        public String cardType;//会员卡类型（1:次卡,2:月卡,3:季卡,4:半年卡,5:年卡）

        public String courseType;//课程类型（1:私教，2:自主训练，3:普通课）
        public String courseTypeStr;//课程类型（1:私教，2:自主训练，3:普通课）
        public String courseDifficult;//难度
        public String courseTypeName;//课程类型（1:私教，2:自主训练，3:普通课）

        public String placeName;//通用，默认 全场馆
        /**
         * The four flags hold UI state only. isCanSelect starts true, and the other three start
         * false.
         */
        public boolean isSelect = false;

        public boolean isCanSelect = true;
        public boolean isChecked = false;
        public boolean isOldChecked = false;



        /**
         * Always reports item type 1, so every instance shares one view type in a multi-type
         * adapter.
         */
        @Override
        public int getItemType() {
            return 1;
        }
    }

    public boolean isSelected;
    public String id;
    public String placeIds;
    public String cardCate;
    public String cardCateStr;
    public String cardCommon;
    public String reserveNumNotFinish;
    public String reserveCancelLimitTerm;
    public String reserveCancelLimitNum;
    public String intervalTimeNum;
    public String isGivePoint;
    public String upperLimitMonth;
    public String upperLimitWeek;
    public String isBuyPoint;
    public String upperLimitDay;

    public String intervalReserveTime = "";
    public String reserveAdvanceDay;
    public String mostAttendPeopleNum;
    /**
     * status, timeOption, timeWeek and timeData have defaults so that a new card starts with
     * usable values. timeWeek and timeData start as the JSON text of an empty array.
     */
    public String status = "1";
    public String puserId;
    public String cardName;
    public String cardNo;
    public String cardType;
    public String cardTypeStr;
    public String timeOption = "1";
    public String timeWeek = "[]";
    public String timeData = "[]";
    public String courseNum;
    public String stopNum;
    public String stopAddup;
    public String stopOption;
    public String useNum = "";
    public String cardNum;
    public String leaveNum;
    public String leaveOption;
    public String validTermOption = "";
    public String validTermNum = "";
    public String leaveAddup;
    public String priceOption;//超额售卖 1是2否
    public String autoOpenDay;
    public String delflag;
    public String isSyncShop = "";
    public String priceNum;
    public String validValue;
    public String feeValue;
    public String overDate;
    public String termTotalNum;
    public String createTime;
    public String userCardId;
    /**
     * Starts as an empty list, so a new card can be iterated at once. A JSON null would still
     * replace it with null.
     */
    public List<CombineBean> setmealList = new ArrayList<>();

    /**
     * placeNames and placeList have no initializer and stay null unless set.
     */
    public ArrayList<String> placeNames;
    public List<PlaceListBean> placeList;


    public static class TimeBean implements Serializable {
        public String start;
        public String end;
    }

    /**
     * One package entry on the card: its fee, validity and the places and courses it covers.
     */
    public static class CombineBean implements Serializable {
        public String setmealId;
        public String name;
        public String feeType;
        public String priceNum;
        public String paidMoney;
        public String validTermOption;
        public String validTermNum;
        public String validNum;
        public String validNumStr;
        public List<PlaceListBean> placeList = new ArrayList<>();


        /**
         * Walks placeList in order and appends each place's courseList, so an empty placeList
         * gives an empty list. Duplicates across places are kept. For example, two places with 2
         * and 3 courses yield a list of 5. Each place's courseList must be non-null, or addAll
         * throws NullPointerException.
         */
        public List<CourseBean> fetchAllCourse() {
            List<CourseBean> courseBeans = new ArrayList<>();
            for (PlaceListBean p : placeList) {
                courseBeans.addAll(p.courseList);
            }
            return courseBeans;
        }
    }

    /**
     * One place and the courses offered there. isSelect is UI state, and courseList starts empty
     * so fetchAllCourse can append it directly.
     */
    public static class PlaceListBean implements Serializable {
        /**
         * placeId : 1610
         * placeName : 新建场馆
         */

        public String placeId;
        public String placeName;
        public boolean isSelect = false;
        public List<CourseBean> courseList = new ArrayList<>();

    }


}
